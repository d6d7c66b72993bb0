/*
 * A LinearLayout that stores its background resource id and reapplies it through SubjectHelper on
 * toString or setBackgroundResource. One layout, picked out by its android:id, gets the background
 * applied as soon as it is inflated.
 */
package com.briririo.baselib.client.common.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.briririo.baselib.R;
import com.briririo.baselib.framework.util.SubjectHelper;

public class LinearLayoutSubject extends LinearLayout {

	private int backgroundId = 0;

	public LinearLayoutSubject(Context context) {
		super(context);
	}

	public LinearLayoutSubject(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.control);
		backgroundId = a.getResourceId(R.styleable.control_android_background,
				0);
		// The view's own android:id is read so one specific layout can be picked out.
		int idId = a.getResourceId(R.styleable.control_android_id, 0);
		a.recycle();
		// Only the ll_date_parent layout gets its background at inflation; the others wait for a
		// toString walk or a setBackgroundResource call.
		if (idId == R.id.ll_date_parent){
			resetBackgroud();
		}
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
		// Zero clears the background directly; positive ids are applied by SubjectHelper.
		if (resid == 0) {
			super.setBackgroundResource(0);
		}
		resetBackgroud();
	}
}
