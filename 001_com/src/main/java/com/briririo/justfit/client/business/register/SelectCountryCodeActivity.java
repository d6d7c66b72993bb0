/*
 * Picker shown as a bottom panel with two wheels, one for country names and one for dialing codes.
 * Both are loaded from string arrays read index by index, so position i on one wheel pairs with
 * position i on the other. CountryWheelScrollListener reaches the wheels, the code list and the
 * selection setters through static accessors. The window is sized to the full screen width and the
 * bottom 30% of the height. OK returns the selected code under "country_code" only when it is
 * "86"; any other code shows a toast and keeps the picker open. Cancel returns RESULT_CANCELED.
 */
package com.briririo.justfit.client.business.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.briririo.baselib.client.common.base.BaseActivity;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.client.common.widget.OnWheelScrollListener;
import com.briririo.baselib.client.common.widget.WheelView;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.register.adapter.CountryWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.CountryWheelScrollListener;

public class SelectCountryCodeActivity extends BaseActivity implements View.OnClickListener {
	
	public static final int COUNTRY_REQUEST_CODE = 1;
	public static final String COUNTRY_CODE = "country_code";
	
	private WheelView countryNameWheel;
	private WheelView countryCodeWheel;
	private String selectedCode;
	private List<String> countryNames;
	private List<String> countryCodes;

	
	/**
	 * While this is false, OK accepts only the code "86".
	 */
	private boolean allowOtherCountry = false;
	private boolean scrolling;

	// 供监听器类访问内部状态
	public static void setScrolling(SelectCountryCodeActivity activity, boolean scrolling) {
		activity.scrolling = scrolling;
	}

	public static WheelView getCodeWheel(SelectCountryCodeActivity activity) {
		return activity.countryCodeWheel;
	}

	public static WheelView getNameWheel(SelectCountryCodeActivity activity) {
		return activity.countryNameWheel;
	}

	public static List<String> getCodeList(SelectCountryCodeActivity activity) {
		return activity.countryCodes;
	}

	public static void setSelectedCode(SelectCountryCodeActivity activity, String code) {
		activity.selectedCode = code;
	}
	
	//滚轮滚动监听器，使两个滚轮联动
	private OnWheelScrollListener scrollListener = new CountryWheelScrollListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_countrycode_wheel);
		setupWheels();
	}

	private void setupWheels() {
		countryNameWheel = (WheelView) this.findViewById(R.id.wv_country_name);
		countryCodeWheel = (WheelView) this.findViewById(R.id.wv_country_code);
		countryNames = loadStringArray(R.array.select_country_country);
		countryCodes = loadStringArray(R.array.select_country_code);
		
		CountryWheelAdapter nameAdapter = new CountryWheelAdapter(countryNames);
		CountryWheelAdapter codeAdapter = new CountryWheelAdapter(countryCodes);
		
		countryNameWheel.setAdapter(nameAdapter);
		countryCodeWheel.setAdapter(codeAdapter);
		
		countryNameWheel.addScrollingListener(scrollListener);
		countryCodeWheel.addScrollingListener(scrollListener);
		
		// Both wheels start at index 0, and selectedCode is set from the code wheel. Pressing OK
		// without scrolling therefore returns the first code.
		countryCodeWheel.setCurrentItem(0);
		countryNameWheel.setCurrentItem(0);
		selectedCode = countryCodes.get(countryCodeWheel.getCurrentItem());
		//给确定和取消设置监听器
		TextView cancel = (TextView) this.findViewById(R.id.tv_countryselect_cancel);
		TextView ok = (TextView) this.findViewById(R.id.tv_countryselect_ok);
		cancel.setOnClickListener(this);
		ok.setOnClickListener(this);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Gravity LEFT|TOP makes x and y offsets from the screen's top-left corner.
		window.setGravity(Gravity.LEFT | Gravity.TOP);
		@SuppressWarnings("deprecation")
		Display display = getWindowManager().getDefaultDisplay();
		// For a 1920-pixel-high display, the height is 576 and y is 1344, so the panel ends at the
		// bottom edge.
		lp.height = (int) (display.getHeight() * 0.3); // 高度设置为屏幕的0.3
		lp.width = display.getWidth(); // 宽度设置为屏幕宽度
		lp.x = 0;
		lp.y = (int) (display.getHeight() * 0.7);
		
		window.setAttributes(lp);
	}

	private List<String> loadStringArray(int resId) {
		// Each CharSequence is converted to a plain String, so any styling in the resource is
		// dropped.
		CharSequence[] arrays = getResources().getTextArray(resId);
		List<String> list = new ArrayList<String>();
		
		for (CharSequence s : arrays) {
			list.add(s.toString());
		}
		return list;
	}

	@Override
	public void onClick(View v) {
		Intent data;
		switch(v.getId()) {
		case R.id.tv_countryselect_cancel:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.tv_countryselect_ok:
			if (!allowOtherCountry) {
				// Comparing from the literal side gives false rather than throwing when
				// selectedCode is null.
				if (!"86".equals(selectedCode)) {
					CustomToast.shortShow(getString(R.string.comm_not_allow_other_country_phone));
					// Breaking here leaves the picker open with no result set.
					break;
				}
				data = new Intent();
				data.putExtra(COUNTRY_CODE, selectedCode);
				setResult(RESULT_OK, data);
				finish();
			}
			break;
		}
	}
}
