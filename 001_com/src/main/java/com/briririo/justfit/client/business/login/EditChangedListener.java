/*
 * Keeps a check box ticked while the watched text is non-empty and unticked when it is empty, by
 * saving the latest text in the early change callbacks and testing its length after each edit.
 */
package com.briririo.justfit.client.business.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;

/**
 * 内容：输入时，显示、隐藏小图标。
 */
public class EditChangedListener implements TextWatcher {

	public CheckBox mCkBox;
	public CharSequence sequence;

	public EditChangedListener(CheckBox mCkBox) {
		this.mCkBox = mCkBox;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		this.sequence = s;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		this.sequence = s;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Android calls the before and on callbacks ahead of this one for the same edit, so
		// sequence is already set here.
		if (sequence.length() > 0) {
			mCkBox.setChecked(true);
		} else {
			mCkBox.setChecked(false);
		}
	}

}
