/*
 * An ImageView that tracks two resource ids, its background and its image source, and reapplies
 * both through SubjectHelper when toString runs. Setting either resource by id also routes it
 * through SubjectHelper.
 */
package com.briririo.baselib.client.common.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.briririo.baselib.R;
import com.briririo.baselib.framework.util.SubjectHelper;

public class ImageViewSubject extends ImageView {

	private int backgroundId = 0;
	
	/**
	 * Image resource id; 0 means no image to reapply.
	 */
	private int srcId = 0;

	public ImageViewSubject(Context context) {
		super(context);
	}

	public ImageViewSubject(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.control);
		backgroundId = a.getResourceId(R.styleable.control_android_background,
				0);
		// Reads android:src alongside the background; each defaults to 0 when not set.
		srcId = a.getResourceId(R.styleable.control_android_src,0 );
		a.recycle();
	}

	private void resetBackgroud() {
		if (backgroundId > 0) {
			SubjectHelper.getInstance().resetBackgroud(this, backgroundId);
		}
	}
	
	private void resetImage() {
		if (srcId > 0) {
			SubjectHelper.getInstance().resetImage(this, srcId);
		}
	}

	@Override
	public String toString() {
		resetBackgroud();
		// The background is reset before the image.
		resetImage();
		return super.toString();
	}

	@Override
	public void setBackgroundResource(int resid) {
		backgroundId = resid;
		// Id 0 clears the background through the base setter; other ids go only to SubjectHelper.
		if (resid == 0) {
			super.setBackgroundResource(0);
		}
		resetBackgroud();
	}

	@Override
	public void setImageResource(int resId) {
		// The base setter is never called, so the image changes only through SubjectHelper; id 0
		// leaves the current image as it is.
		srcId = resId;
		resetImage();
	}
}
