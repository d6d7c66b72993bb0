/*
 * Date helpers for the calendar card: month lengths with leap years, today's fields from Calendar,
 * the weekday of a month's first day, day comparisons, and yyyy-MM-dd parsing and formatting.
 * Months are 1 to 12 in and out, except that getWeekSunday takes a Calendar month counted from 0.
 */
package com.briririo.justfit.client.business.bodyweight.briefreport;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历工具类
 */
public class CalendarUtil {
    private static final String TAG = CalendarUtil.class.getSimpleName().toString();
    /**
     * One shared format instance serves isAfter, isBeforce and getCurrentDate.
     */
    public static final SimpleDateFormat FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");

    public static int getMonthDays(int year, int month) {
        // An out-of-range month moves one year: any value above 12 becomes January of the next
        // year and any below 1 becomes December of the year before, so getMonthDays(2024, 0)
        // returns 31 for December 2023.
        if (month > 12) {
            month = 1;
            year += 1;
        } else if (month < 1) {
            month = 12;
            year -= 1;
        }

        int[] arr = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
        int days = 0;
        // Leap years are divisible by 4 but not by 100, or else divisible by 400: 2000 gives
        // February 29 days, while 1900 gives 28.
        if (year % 4 == 0&&year%100 != 0 ||year%400 == 0) {
			arr[1] = 29; // 闰年2月29天
		}

        try {
            days = arr[month - 1];
        } catch (Exception e) {
            e.getStackTrace();
        }

        return days;
    }


    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH)+1;
    }
    public static int getCurrentMonthDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
    public static int getWeekDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }
    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }
    /**
     * 获得下一个周日的日期
     */

    public static CustomDate getNextSunday() {
        Calendar calendar =Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so adding 8 minus it always lands
        // on a Sunday: 4 days on a Wednesday, 1 on a Saturday and a full 7 on a Sunday.
        calendar.add(Calendar.DAY_OF_MONTH, (1+(7-getWeekDay())));
        CustomDate date = new CustomDate(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH));
        return date;
    }
    public static int[] getWeekSunday(int year, int month, int day, int n) {
        int[] date = new int[3];
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // month is set straight into Calendar.MONTH, so it counts from 0, while the result's month
        // counts from 1; n days are added with rollover, so (2024, 0, 31, 1) gives {2024, 2, 1}.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.DAY_OF_MONTH, n);
        date[0] = calendar.get(Calendar.YEAR);
        date[1] = calendar.get(Calendar.MONTH) + 1;
        date[2] = calendar.get(Calendar.DAY_OF_MONTH);
        return date;
    }

    /**
     * 获得指定月份第一天的星期
     *
     * @return
     */
    public static int getWeekDayFromDate(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(getDateFromString(year,month));
        // Subtracting 1 from DAY_OF_WEEK gives 0 for Sunday through 6 for Saturday, matching the
        // card's Sunday-first columns.
        int week = cal.get(Calendar.DAY_OF_WEEK)-1;
        week = week < 0 ? 0 : week;
        return week;
    }

    @SuppressLint("SimpleDateFormat") public static Date getDateFromString(int year, int month) {
        // Months below 10 get a leading zero, so (2024, 3) parses "2024-03-01"; on a parse failure
        // the message is printed and null is returned.
        String date = year + "-" + (month>9 ? month:("0" + month)) + "-" +"01";
        Date mDate = null;
        try {
            mDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }
        return mDate;
    }

    /**
     * 判断输入日期是不是今天
     *
     * @param date
     * @return
     */
    public static boolean isToday(CustomDate date) {
        return date.getYear() == getYear()&& date.getMonth() == getMonth() && date.getDay() == getCurrentMonthDay();
    }


    /**
     * 是否是本月
     *
     * @param date
     * @return
     */
    public static boolean isCurrentMonth(CustomDate date) {
        return date.getYear() == getYear()&& date.getMonth() == getMonth();
    }

    /**
     * 判断所给的日期是不是同一个月
     *
     * @param date
     * @param date1
     * @return
     */
    public static boolean isSameMonth(CustomDate date, CustomDate date1) {
        return date.getYear() == date1.getYear()&& date.getMonth() == date1.getMonth();
    }

    /**
     * 判断所选日期是否是同一天
     *
     * @param date
     * @param date1
     * @return
     */
    public static boolean isSameDay(CustomDate date, CustomDate date1) {
        return date.getYear() == date1.getYear()&& date.getMonth() == date1.getMonth() && date.getDay() == date1.getDay();
    }

    /**
     * 判断当前日期是否晚于指定日期
     *
     * @param currentdate
     *            当前日期
     * @param date
     * @return
     */
    public static boolean isAfter(String currentdate, String date) {
        // Both strings must be yyyy-MM-dd; the result is true only when the first day is strictly
        // later, and false when either string fails to parse.
        boolean result = false;
        try {
            Date currentDate = FORMAT_DATE.parse(currentdate);
            Date d = FORMAT_DATE.parse(date);
            result = currentDate.after(d);
        } catch (ParseException e) {
           Log.e(TAG, e.toString());
        }
        return result;
    }
    /**
     * 判断当前日期是否早于指定日期
     *
     * @param currentdate
     *            当前日期
     * @param date
     * @return
     */
    public static boolean isBeforce(String currentdate, String date) {
        // Same as isAfter, but true only when the first day is strictly earlier.
        boolean result = false;
        try {
            Date currentDate = FORMAT_DATE.parse(currentdate);
            Date d = FORMAT_DATE.parse(date);
            result = currentDate.before(d);
        } catch (ParseException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }


    public static String getCurrentDate(){
        return FORMAT_DATE.format(new Date());
    }
}
