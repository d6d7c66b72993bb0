/*
 * Makes the RadioButtons anywhere inside a RelativeLayout act as one group that can also be
 * unchecked. initRadioButtons walks the child tree, registers each button and gives it the
 * unchecked color, and every click then runs buttonClick. Clicking the checked button unchecks it;
 * clicking another checks it and unchecks the rest, with mCheckedButton holding the current choice
 * or null.
 */
package com.briririo.baselib.client.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.briririo.baselib.R;

import java.util.LinkedList;

/**
 * RelativeLayout实现的RadioButton,正常的点击切换且支持反选
 *
 */
public class RelativeRadioGroup extends RelativeLayout implements View.OnClickListener {
	/** 当前选中的radiobutton */
	private RadioButton mCheckedButton;

	/** 组中所有的radiobutton */
	private LinkedList<RadioButton> mRadioButtonList = new LinkedList<RadioButton>();

	public RelativeRadioGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RelativeRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RelativeRadioGroup(Context context) {
		super(context);
	}

	/** 遍历子View，为所有radiobutton设置点击监听 */
	public void initRadioButtons() {
		// Call after the children exist, such as after inflation; buttons added later are not
		// registered.
		setOnCheckedListeners(this);
	}

	private void setOnCheckedListeners(ViewGroup vg) {
		int childCount = vg.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = vg.getChildAt(i);
			// Nested ViewGroups are searched recursively, so buttons can sit at any depth of
			// layouts.
			if (child != null && child instanceof ViewGroup) {
				setOnCheckedListeners((ViewGroup) child);
			} else if (child != null && child instanceof RadioButton) {
				RadioButton rdb = (RadioButton) child;
				rdb.setOnClickListener(this);
				mRadioButtonList.add(rdb);
				rdb.setTextColor(getContext().getResources().getColor(R.color.gray_909090));
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v != null && v instanceof RadioButton) {
			buttonClick((RadioButton) v);
		}
	}

	private void buttonClick(RadioButton btn) {
		// Text color tracks the checked state: the checked button gets the darker color, the rest
		// the gray one.
		for (RadioButton rdb : mRadioButtonList) {
			if (rdb == null || btn == rdb) {
				if (rdb == mCheckedButton) {
					rdb.setTextColor(getContext().getResources().getColor(R.color.gray_909090));
					rdb.setChecked(false);
					mCheckedButton = null;
				} else {
					rdb.setTextColor(getContext().getResources().getColor(R.color.word_393939));
					rdb.setChecked(true);
					mCheckedButton = rdb;
				}
			} else {
				rdb.setTextColor(getContext().getResources().getColor(R.color.gray_909090));
				rdb.setChecked(false);
			}
		}
	}

	/** 获取当前选中的rdb */
	public RadioButton getCheckedButton() {
		return mCheckedButton;
	}

	/**
	 * Returns the internal list itself, in the order the buttons were found.
	 */
	public LinkedList<RadioButton> getAllRadioButton() {
		return mRadioButtonList;
	}
}
