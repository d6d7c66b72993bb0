/*
 * Exposes a fixed list of country strings to a wheel widget through the WheelAdapter interface,
 * reporting the item count, the item at an index and the longest item length.
 */
package com.briririo.justfit.client.business.register.adapter;

import com.briririo.baselib.client.common.widget.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class CountryWheelAdapter implements WheelAdapter {
	
	private List<String> items = new ArrayList<String>();
	
	public CountryWheelAdapter(List<String> items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public String getItem(int index) {
		return items.get(index);
	}

	@Override
	public int getMaximumLength() {
		// Null entries are skipped and an empty list yields 0; for example ["Chad", "Germany"]
		// yields 7.
		int maxLength = 0;
		for (String item : items) {
			if (item != null && item.length() > maxLength) {
				maxLength = item.length();
			}
		}
		return maxLength;
	}

}
