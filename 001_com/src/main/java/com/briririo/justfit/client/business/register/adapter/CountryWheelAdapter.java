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
		return items.size();
	}

}
