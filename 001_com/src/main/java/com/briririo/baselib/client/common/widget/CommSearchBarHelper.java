/*
 * Wires a search bar found by id in an Activity's layout, so the context must be an Activity
 * containing those views. The clear icon shows only while text is entered and empties the field
 * when tapped. setIndexListener installs category names: the first becomes hint and button tag,
 * and with two or more names the index button opens an AbsPopup to switch category. getDictitem
 * maps the button tag back to a Dictitem by name.
 */
package com.briririo.baselib.client.common.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briririo.baselib.R;
import com.briririo.baselib.framework.util.Dictitem;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索栏的Helper类
 */
public class CommSearchBarHelper {

	private LinearLayout searchParent;
	Button btnIndex;
	EditText etContent;
	ImageView ivClear;
	private Button btnSubmit;
	/**
	 * Filled only by the List overload of setIndexListener.
	 */
	private List<Dictitem> dicts = new ArrayList<Dictitem>();

	public CommSearchBarHelper(Context context) {
		Activity activity = (Activity) context;
		searchParent = (LinearLayout) activity
				.findViewById(R.id.ll_comm_search_parent);
		btnIndex = (Button) activity.findViewById(R.id.bn_comm_more);
		etContent = (EditText) activity.findViewById(R.id.et_comm_input);
		ivClear = (ImageView) activity.findViewById(R.id.iv_comm_search_clear);
		btnSubmit = (Button) activity.findViewById(R.id.bn_comm_search);
		etContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// INVISIBLE rather than GONE keeps the icon's space so the layout does not shift.
				if (s.length() > 0) {
					ivClear.setVisibility(View.VISIBLE);
				} else {
					ivClear.setVisibility(View.INVISIBLE);
				}
			}
		});
		ivClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etContent.setText("");
			}
		});
	}

	public void setIndexListener(List<Dictitem> dictList) {
		dicts.clear();
		dicts.addAll(dictList);
		String dictNames[] = new String[dicts.size()];
		for (int i = 0; i < dicts.size(); i++) {
			dictNames[i] = dicts.get(i).getDictname();
		}
		setIndexListener(dictNames);
	}

	public void setIndexListener(String[] dictNames) {
		// Needs at least one name; an empty array throws at dictNames[0].
		etContent.setHint(dictNames[0]);
		btnIndex.setTag(dictNames[0]);
		if (dictNames.length < 2) {
			etContent.setHint(dictNames[0]);
		} else {
			btnIndex.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A new popup is built on each tap; choosing an item updates text, tag and
					// hint and clears the input.
					AbsPopup pop = new AbsPopup(btnIndex, dictNames) {
						@Override
						protected void onPopupItemClick(Dictitem dict) {
							btnIndex.setText(dict.getDictname());
							btnIndex.setTag(dict.getDictname());
							etContent.setHint(dict.getDictname());
							etContent.setText("");
						}

						@Override
						protected void onPopupDismiss() {
						}
					};
					pop.show();
				}
			});
		}
	}

	/**
	 * Returns the first Dictitem whose name equals the tag, or null if none matches; after only
	 * the String[] overload, dicts is empty and the result is null.
	 */
	public Dictitem getDictitem() {
		Dictitem dict = null;
		String clazzName = (String) btnIndex.getTag();
		for (int i = 0; i < dicts.size(); i++) {
			if (dicts.get(i).getDictname().equals(clazzName)) {
				dict = dicts.get(i);
				break;
			}
		}
		return dict;
	}

	public String getSearchText() {
		// Leading and trailing spaces are removed.
		return etContent.getText().toString().trim();
	}

	public void setSubmitListener(View.OnClickListener listener) {
		btnSubmit.setOnClickListener(listener);
	}

	public void hideSearchBar() {
		searchParent.setVisibility(View.GONE);
	}

}
