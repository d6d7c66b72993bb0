/*
 * A ListView that remembers its list selector resource id and reapplies it through SubjectHelper
 * whenever toString is called.
 */
package com.briririo.baselib.client.common.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.briririo.baselib.R;
import com.briririo.baselib.framework.util.SubjectHelper;

public class ListViewSubject extends ListView {

	/**
	 * Zero means no selector to reapply.
	 */
	private int listSelector = 0;

	public ListViewSubject(Context context) {
		super(context);
	}

	public ListViewSubject(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.control);
		// Read from android:listSelector; 0 when absent.
		listSelector = ta.getResourceId(
				R.styleable.control_android_listSelector, 0);
		ta.recycle();
	}

	/**
	 * Attributes are not read here, so listSelector stays 0 and toString adds nothing for views
	 * built this way.
	 */
	public ListViewSubject(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void resetSelector() {
		if (listSelector > 0) {
			SubjectHelper.getInstance().resetSelector(this,listSelector);
		}
	}

	@Override
	public String toString() {
		resetSelector();
		return super.toString();
	}
}
