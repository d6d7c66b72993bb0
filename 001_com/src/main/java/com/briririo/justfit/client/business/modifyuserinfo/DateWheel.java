/*
 * Builds year, month and day wheels inside a given view from a Date, and reads the chosen date
 * back as text. initDateTimePicker looks up the wheels, sets their ranges and starting positions,
 * sizes the day wheel to that month, attaches the year and month listeners and scales the text by
 * screen density. getTime then turns the wheel positions back into a yyyy-MM-dd string. START_YEAR
 * and END_YEAR are static, so all instances share them.
 */
package com.briririo.justfit.client.business.modifyuserinfo;

import android.view.View;

import com.briririo.baselib.client.common.widget.NumericWheelAdapter;
import com.briririo.baselib.client.common.widget.WheelView;
import com.briririo.justfit.R;
import com.briririo.justfit.client.STApplication;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.DateWheelMonthChangedListener;
import unnamed.DateWheelYearChangedListener;

public class DateWheel {
	/**
	 * Inclusive bounds handed to the year adapter when initDateTimePicker runs. getTime reads
	 * START_YEAR live, so changing it between the two calls shifts the year it returns.
	 */
	private static int START_YEAR = 1900, END_YEAR = 2100;
	private View view;
	private WheelView wv_year;
	private WheelView wv_month;
	private WheelView wv_day;
	private WheelView wv_hours;
	private WheelView wv_mins;

	public static int getSTART_YEAR() {
		return START_YEAR;
	}

	public static void setSTART_YEAR(int start_year) {
		DateWheel.START_YEAR = start_year;
	}

	public static int getEND_YEAR() {
		return END_YEAR;
	}

	public static void setEND_YEAR(int end_year) {
		DateWheel.END_YEAR = end_year;
	}

	public DateWheel(View view) {
		DateWheel.this.view = view;
		setView(view);
	}

	public void setView(View view) {
		DateWheel.this.view = view;
	}

	public void initDateTimePicker(Date date) {

		// A null date leaves every wheel unset, so getTime needs an earlier call here with a real
		// date.
		if (date == null) {
			return;
		}

		Calendar calendar = Calendar.getInstance();

		calendar.setTime(date);

		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based (January is 0). So it serves directly as the wheel index,
		// while the month lists are matched against month + 1.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);

		final String str31[] = { "1", "3", "5", "7", "8", "10", "12" };
		final String str30[] = { "4", "6", "9", "11" };

		final List<String> list_big = Arrays.asList(str31);
		final List<String> list_little = Arrays.asList(str30);

		// 年
		wv_year = (WheelView) view.findViewById(R.id.wv_datewheel_year);
		wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));// 设置"年"的显示数据
		wv_year.setCyclic(true);// 可循环滚动
		wv_year.setLabel(STApplication.getContext().getResources()
				.getString(R.string.datewheel_year));;// 添加文字
		// The index is an offset from START_YEAR: 1990 with START_YEAR 1900 gives index 90.
		wv_year.setCurrentItem(year - START_YEAR);// 初始化时显示的数据

		// 月
		wv_month = (WheelView) view.findViewById(R.id.wv_datewheel_month);
		wv_month.setAdapter(new NumericWheelAdapter(1, 12));
		wv_month.setCyclic(true);
		wv_month.setLabel(STApplication.getContext().getResources()
				.getString(R.string.datewheel_mouth));
		wv_month.setCurrentItem(month);

		// 日

		wv_day = (WheelView) view.findViewById(R.id.wv_datewheel_day);
		// The day range follows the month: 31 for months in str31 and 30 for those in str30.
		// Otherwise (February) it is 29 in a leap year and 28 if not: 2000 and 2024 give 29, while
		// 1900 gives 28, being divisible by 100 but not by 400.
		wv_day.setCyclic(true);
		// 判断大小月及是否闰年,用来确定"日"的数据
		if (list_big.contains(String.valueOf(month + 1))) {
			wv_day.setAdapter(new NumericWheelAdapter(1, 31));
		} else if (list_little.contains(String.valueOf(month + 1))) {
			wv_day.setAdapter(new NumericWheelAdapter(1, 30));
		} else {
			// 闰年
			if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
				wv_day.setAdapter(new NumericWheelAdapter(1, 29));
			else
				wv_day.setAdapter(new NumericWheelAdapter(1, 28));
		}
		wv_day.setLabel(STApplication.getContext().getResources()
				.getString(R.string.datewheel_day));
		// Days are one-based, so day 15 sits at index 14.
		wv_day.setCurrentItem(day - 1);

		// 添加"年"监听
		DateWheelYearChangedListener wheelListener_year = new DateWheelYearChangedListener(
				this, list_big, list_little);
		// 添加"月"监听
		DateWheelMonthChangedListener wheelListener_month = new DateWheelMonthChangedListener(
				this, list_big, list_little);

		// The listeners get the same two month lists used above, and they are attached only after
		// the starting positions are set.
		wv_year.addChangingListener(wheelListener_year);
		wv_month.addChangingListener(wheelListener_month);

		// 根据屏幕密度来指定选择器字体的大小
		float density = STApplication.getContext().getApplicationContext()
				.getResources().getDisplayMetrics().density;
		// Density up to 1.5 gives 15, above 1.5 up to 2 gives 25, and above 2 gives 50; a density
		// of 2.0 gets 25 and 3.0 gets 50.
		if (density > 1.5 && density <= 2) {
			wv_year.textSize = 25;
			wv_month.textSize = 25;
			wv_day.textSize = 25;
		} else if (density > 2) {
			wv_year.textSize = 50;
			wv_month.textSize = 50;
			wv_day.textSize = 50;
		} else {
			wv_year.textSize = 15;
			wv_month.textSize = 15;
			wv_day.textSize = 15;
		}
	}

	public String getTime() {
		StringBuffer sb = new StringBuffer();
		// Reverses the offsets set in initDateTimePicker: with START_YEAR 1900, year index 90,
		// month index 0 and day index 4 give "1990-01-05".
		sb.append((wv_year.getCurrentItem() + START_YEAR)).append("-")
				.append(formatTwoDigits(wv_month.getCurrentItem() + 1))
				.append("-").append(formatTwoDigits(wv_day.getCurrentItem() + 1));
		return sb.toString();
	}

	private String formatTwoDigits(int num) {
		// Pads single digits with a zero: 5 becomes "05", 12 stays "12".
		String str = num < 10 ? "0" + num : "" + num;
		return str;
	}

	public static int getStartYearValue() {
		return START_YEAR;
	}

	/**
	 * Exposes a private wheel to code outside the class; it stays null until initDateTimePicker
	 * has run with a date.
	 */
	public static WheelView getMonthWheel(DateWheel dateWheel) {

		return dateWheel.wv_month;
	}

	public static WheelView getDayWheel(DateWheel dateWheel) {

		return dateWheel.wv_day;
	}

	public static WheelView getYearWheel(DateWheel dateWheel) {

		return dateWheel.wv_year;
	}

	public View getView() {
		return view;
	}
}
