/*
 * A RelativeLayout that stores its background resource id and has SubjectHelper reapply it on
 * every toString call and every setBackgroundResource call.
 */
package com.briririo.baselib.client.common.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.briririo.baselib.R;
import com.briririo.baselib.framework.util.SubjectHelper;

public class RelativeLayoutSubject extends RelativeLayout {

	/**
	 * Zero means no background resource is tracked.
	 */
	private int backgroundId = 0;

	public RelativeLayoutSubject(Context context) {
		super(context);
	}

	public RelativeLayoutSubject(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.control);
		// Reads android:background from the inflating XML; 0 when not present.
		backgroundId = ta.getResourceId(R.styleable.control_android_background,
				0);
		ta.recycle();
	}

	private void resetBackgroud() {
		if (backgroundId > 0) {
			SubjectHelper.getInstance().resetBackgroud(this, backgroundId);
		}
	}

	@Override
	public String toString() {
		resetBackgroud();
		return super.toString();
	}

	@Override
	public void setBackgroundResource(int resid) {
		backgroundId = resid;
		// A zero id clears the background through the base setter, because resetBackgroud ignores
		// ids that are not positive.
		if (resid == 0) {
			super.setBackgroundResource(0);
		}
		resetBackgroud();
	}
}
