/*
 * Exposes a list of floats to a wheel widget, showing each value as its String.valueOf text, so
 * 1.5f appears as "1.5" and 60f as "60.0".
 */
package com.briririo.justfit.client.business.workbench.adapter;

import com.briririo.baselib.client.common.widget.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class SetAlertAdapter implements WheelAdapter {
	private List<Float> height = new ArrayList<Float>();
	
	public SetAlertAdapter(List<Float> height) {
		this.height = height;
	}
	
	@Override
	public int getItemsCount() {
		return height.size();
	}
	
	@Override
	public String getItem(int index) {
		return "" + String.valueOf(height.get(index));
	}
	
	@Override
	public int getMaximumLength() {
		return 0;
	}
}
