/*
 * Wraps an hour wheel and a minute wheel found inside a given view, starts both at the current
 * local time, and reads the chosen time back as text. The constructor stores the view before
 * initializing, because the wheels are looked up inside that view. The hour and minute fields hold
 * the construction time until getSelectTime copies the wheels' current items into them. Callers
 * should therefore call getSelectTime before reading getHour or getMinute.
 */
package com.briririo.justfit.client.business.setting;

import android.util.DisplayMetrics;
import android.view.View;

import com.briririo.baselib.client.common.widget.NumericWheelAdapter;
import com.briririo.baselib.client.common.widget.WheelView;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;

import java.util.Calendar;

public class TimeWheel
{
	private View view;
	private WheelView hourWheel;
	private WheelView minuteWheel;
	/**
	 * Hour is 0..23 and minute is 0..59. Both are first set from the clock in initTimeWheelPicker
	 * and later refreshed from the wheels by getSelectTime.
	 */
	private int hour;
	private int minute;
	public int getHour()
	{
		return hour;
	}
	
	public void setHour(int hour)
	{
		this.hour = hour;
	}
	
	public int getMinute()
	{
		return minute;
	}
	
	public void setMinute(int minute)
	{
		this.minute = minute;
	}
	
	public View getView()
	{
		return view;
	}
	
	public void setView(View view)
	{
		this.view = view;
	}
	
	public TimeWheel(View view)
	{
		super();
		this.setView(view);
		initTimeWheelPicker();
	}
	
	private void findWheelViews()
	{
		hourWheel = (WheelView) view.findViewById(R.id.wv_timewheel_hour);
		minuteWheel = (WheelView) view.findViewById(R.id.wv_timewheel_minute);
	}
	
	/*
	* 初始化滚轮
	*/
	public void initTimeWheelPicker()
	{
		findWheelViews();
		Calendar c = Calendar.getInstance();
		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
		
		// The items run 0..23, so an item index equals its hour, and setCurrentItem(hour) selects
		// the current hour directly. The minute wheel works the same way with 0..59.
		hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
		hourWheel.setCyclic(true);
		hourWheel.setLabel(STApplication.getContext().getResources().getString(R.string.timewheel_hour));
		hourWheel.setCurrentItem(hour);
		
		minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
		minuteWheel.setCyclic(true);
		minuteWheel.setLabel(STApplication.getContext().getResources().getString(R.string.timewheel_minute));
		minuteWheel.setCurrentItem(minute);
		DisplayMetrics dm = STApplication.getContext().getApplicationContext().getResources().getDisplayMetrics();
		float density = dm.density;
		// Text size is picked by screen density. Above 2 gives 50, above 1.5 up to and including 2
		// gives 25, and 1.5 or less gives 15. For example, density 2.0 falls in the first branch
		// and gets 25.
		if (density > 1.5 && density <= 2)
		{
			hourWheel.textSize = 25f;
			minuteWheel.textSize = 25f;
		}
		else if (density > 2)
		{
			minuteWheel.textSize = 50f;
			hourWheel.textSize = 50f;
		}
		else
		{
			hourWheel.textSize = 15f;
			minuteWheel.textSize = 15f;
		}
	}
	
	public String getSelectTime()
	{
		StringBuffer sb = new StringBuffer();
		String hoursStr;
		String minutesStr;
		
		setHour(hourWheel.getCurrentItem());
		setMinute(minuteWheel.getCurrentItem());
		
		// Pads each part to two digits, so hour 7 and minute 5 give "07:05".
		hoursStr = hourWheel.getCurrentItem() < 10 ? "0" + hourWheel.getCurrentItem() : "" + hourWheel.getCurrentItem();
		minutesStr = minuteWheel.getCurrentItem() < 10 ? "0" + minuteWheel.getCurrentItem() : "" + minuteWheel.getCurrentItem();
		sb.append(hoursStr).append(":").append(minutesStr);
		return sb.toString();
	}
	
}
