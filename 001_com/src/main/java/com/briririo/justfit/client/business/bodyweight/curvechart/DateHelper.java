/*
 * Date arithmetic for the body-weight curve chart. The string methods take a "yyyy-MM-dd" date and
 * return the first or last day of the previous or next week, month or year in the same form. Each
 * parses with the shared FORMAT_DATE and falls back to the current moment when parsing fails. It
 * then moves to an anchor (Monday of the week via getTimesWeekmorning, day 1 via
 * getTimesMonthmorning, or the date itself for years), steps with Calendar.add and formats back
 * with FORMAT_DATE. The Date methods return day, week, month and year boundaries in the default
 * time zone, and getTimeFormat only turns dashes into slashes for display.
 */
package com.briririo.justfit.client.business.bodyweight.curvechart;

import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.log.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

// 日期辅助
public class DateHelper {
	public static String TAG = DateHelper.class.getSimpleName( );
	
	/**
	 * Reads the input strings and writes the results, so every string method accepts and returns
	 * the same "yyyy-MM-dd" shape; a parsed value has no time part and lands at 00:00 local time.
	 * One instance is shared by all methods.
	 */
	public static final SimpleDateFormat FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd"); // 格式化日期类

	/**
     * 将时间改为上一周第一天的时间
     */
    public static String getPreWeekFist(String currentDate){
    	// 获取当前时间
    	Date date = new Date();
    	try {
    		// On a ParseException the error is only logged and date keeps the current moment, so
    		// the result is computed from today rather than the requested day; every string method
    		// below handles failure the same way.
    		date = FORMAT_DATE.parse(currentDate);
		} catch (ParseException e) {
			LogUtil.e(TAG,e.toString( ));
		}
    	
        Calendar calendar = Calendar.getInstance(); 
        // Anchoring on Monday of the input's week lets each method reach its target with a fixed
        // day count: -7 for the previous Monday, -1 for the previous Sunday, +7 for the next
        // Monday and +13 for the next Sunday.
        calendar.setTime(getTimesWeekmorning(date));
        calendar.add(Calendar.DAY_OF_WEEK, -7);
		return FORMAT_DATE.format(calendar.getTime());
    }
    
    /**
     * 将时间改为下一周最后一天的时间
     */
    public static String getNextWeekEnd(String currentDate){
    	// 获取当前时间
    	Date date = new Date();
    	try {
    		date = FORMAT_DATE.parse(currentDate);
		} catch (ParseException e) {
			LogUtil.e(TAG,e.toString( ));
		}
        
        Calendar calendar = Calendar.getInstance(); 
        calendar.setTime(getTimesWeekmorning(date));
        // 7 days reach the next Monday and 6 more its Sunday; for a Wednesday input, Monday is two
        // days earlier, so the result is the Sunday eleven days after the input.
        calendar.add(Calendar.DAY_OF_WEEK, 13);
		return FORMAT_DATE.format(calendar.getTime());
    }
    
    /**
     * 将时间改为下一个星期第一天
     */
    public static String getNextWeekFist(String currentDate){
    	// 获取当前时间
    	Date date = new Date();
    	try {
    		date = FORMAT_DATE.parse(currentDate);
		} catch (ParseException e) {
			LogUtil.e(TAG,e.toString( ));
		}
       
    	  Calendar calendar = Calendar.getInstance(); 
        calendar.setTime(getTimesWeekmorning(date));
        calendar.add(Calendar.DAY_OF_WEEK, 7);
		return FORMAT_DATE.format(calendar.getTime());
    }
    
    /**
     * 将时间改为上个星期最后一天
     */
    public static String getPreWeekEnd(String currentDate){
    	// 获取当前时间
    	Date date = new Date();
    	try {
    		date = FORMAT_DATE.parse(currentDate);
		} catch (ParseException e) {
			LogUtil.e(TAG,e.toString( ));
		}
        
       
         Calendar calendar = Calendar.getInstance(); 
        calendar.setTime(getTimesWeekmorning(date));
        // For a Sunday input the anchor is its own week's Monday, six days back, so the result is
        // the Sunday seven days before the input.
        calendar.add(Calendar.DAY_OF_WEEK, -1);
		return FORMAT_DATE.format(calendar.getTime());
    }
    
    /**
     * 获得某天开始的时间
     */
    public static Date getTimesmorning(Date date){
    	 Calendar calendar = Calendar.getInstance(); // 日历类
    	 calendar.setTime(date);
    	 // Zeroes hour, minute, second and millisecond while keeping the calendar date, giving
    	 // 00:00:00.000 of the input's day.
    	 calendar.set(Calendar.HOUR_OF_DAY, 0);
    	 calendar.set(Calendar.SECOND, 0);
    	 calendar.set(Calendar.MINUTE, 0);
    	 calendar.set(Calendar.MILLISECOND, 0);
         return calendar.getTime();
    }

    
    /**
     * 获得某天结束的时间
     */
    public static Date getTimesnight(Date date){
    	Calendar calendar = Calendar.getInstance(); // 日历类
    	 calendar.setTime(date);
    	 // HOUR_OF_DAY 24 is out of range; the default lenient calendar rolls it into the next
    	 // day, so any moment on the 5th gives 00:00:00.000 of the 6th.
    	 calendar.set(Calendar.HOUR_OF_DAY, 24);
    	 calendar.set(Calendar.SECOND, 0);
    	 calendar.set(Calendar.MINUTE, 0);
    	 calendar.set(Calendar.MILLISECOND, 0);
    	 return calendar.getTime();
    }
    
    
    /**
     * 获得本周星期一的日期
     */
    public static Date getTimesWeekmorning(Date date){
        Calendar calendar = Calendar.getInstance(); // 日历类
        // Setting Monday as the first day before the DAY_OF_WEEK set below makes weeks run Monday
        // to Sunday whatever the locale's default.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        // Resets the time to 00:00:00; MILLISECOND is not among the fields set, so it keeps the
        // input's value, which is 0 for dates parsed by FORMAT_DATE. The month and year helpers
        // below do the same.
        calendar.set(year, month, day, 0, 0, 0);
        // Moves within the calendar's current week, which starts on Monday regardless of the
        // default locale, so a Sunday input maps to the preceding Monday.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY); 
        return calendar.getTime();
    }
    
    /**
     * 获得本周星期日的日期
     */
    public static Date getTimesWeeknight(Date date){
    Calendar calendar = Calendar.getInstance(); // 日历类
    calendar.setTime(date);
      calendar.setTime(getTimesWeekmorning(date));
      calendar.add(Calendar.DAY_OF_WEEK, 6);
        return calendar.getTime();
    }
    
    /**
     * 获得某月第一天的日期
     */
    public static Date getTimesMonthmorning(Date date){
		Calendar calendar = Calendar.getInstance(); // 日历类
    	calendar.setTime(date);
    	int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        calendar.set(year, month, day, 0, 0, 0);
    	 
        // The minimum day of any month is 1, so this is midnight of the month's first day.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }
    
    /**
     * 获得某月最后一天的日期
     */
    public static Date getTimesMonthnight(Date date){
		Calendar calendar = Calendar.getInstance(); // 日历类
    	calendar.setTime(date);
    	int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        calendar.set(year, month, day, 0, 0, 0);

        
        // getActualMaximum reads the input month's length, e.g. 29 for February in a leap year or
        // 30 for April.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        return calendar.getTime();
    }
    
    /**
     * 获得某年第一天的日期
     */
    public static Date getTimesYearMorning(Date date){
		Calendar calendar = Calendar.getInstance(); // 日历类
    	calendar.setTime(date);
    	
    	int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        calendar.set(year, month, day, 0, 0, 0);

        
        calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMinimum(Calendar.DAY_OF_YEAR));
        return calendar.getTime();
    }
    
    /**
     * 获得某年最后一天的日期
     */
    public static Date getTimesYearNight(Date date){
		Calendar calendar = Calendar.getInstance(); // 日历类
    	calendar.setTime(date);
    	
    	int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        calendar.set(year, month, day, 0, 0, 0);

        
        calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
        return calendar.getTime();
    }
    
    /**
	 * 将时间改为上一个月的第一天
	 */
	public static String getPreMonthFist(String currentDate){
		
		// 获取当前时间
    	Date date = new Date();
    	try {
			date = FORMAT_DATE.parse(currentDate);
		} catch (ParseException e) {
			LogUtil.e(TAG,e.toString( ));
		}
        
        Calendar calendar = Calendar.getInstance(); // 日历类
       // Starting from day 1 keeps the month step from clamping: from the 31st of March a plain
       // one-month step back would land on the end of February, while from day 1 it lands on
       // February 1.
       calendar.setTime(getTimesMonthmorning(date));
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DATE, 1);
		return FORMAT_DATE.format(calendar.getTime());
	}
	
	/**
	 * 将时间改为上一个月的最后一天
	 */
	public static String getPreMonthEnd(String currentDate){
		// 获取当前时间
    	Date date = new Date();
    	try {
			date = FORMAT_DATE.parse(currentDate);
		} catch (ParseException e) {
			LogUtil.e(TAG,e.toString( ));
		}
        
        Calendar calendar = Calendar.getInstance(); // 日历类
        calendar.setTime(getTimesMonthmorning(date));
        calendar.set(Calendar.DATE,1);
        // Day 1 minus one day is the last day of the previous month, e.g. any March date gives
        // February 28 or 29.
        calendar.add(Calendar.DATE, -1);
		return FORMAT_DATE.format(calendar.getTime());
	}
	/**
	 * 将时间改为下一个月的第一天
	 */
	public static String getNextMonthFist(String currentDate){
		// 获取当前时间
    	Date date = new Date();
    	try {
			date = FORMAT_DATE.parse(currentDate);
		} catch (ParseException e) {
			LogUtil.e(TAG,e.toString( ));
		}
        
        Calendar calendar = Calendar.getInstance(); // 日历类
        calendar.setTime(getTimesMonthmorning(date));
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DATE, 1);
		return FORMAT_DATE.format(calendar.getTime());
	}
	/**
	 * 将时间改为下一个月的最后一天
	 */
	public static String getNextMonthEnd(String currentDate){
		// 获取当前时间
    	Date date = new Date();
    	try {
			date = FORMAT_DATE.parse(currentDate);
		} catch (ParseException e) {
			LogUtil.e(TAG,e.toString( ));
		}
        
        Calendar calendar = Calendar.getInstance(); // 日历类
        calendar.setTime(getTimesMonthmorning(date));
        calendar.add(Calendar.MONTH, 1);
        // getActualMaximum is read after the month step, so it is the next month's length: a
        // January input yields February 28 or 29.
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
		return FORMAT_DATE.format(calendar.getTime());
	}
	
	/**
	 * 将时间改为上一年的第一天
	 */
	public static String getPreYearStart(String currentDate){
		
      
        // 获取当前时间
    	Date date = new Date();
    	try {
			date = FORMAT_DATE.parse(currentDate);
		} catch (ParseException e) {
			LogUtil.e(TAG,e.toString( ));
		}
		Calendar calendar = Calendar.getInstance();
		// The year methods start from the parsed date itself, not a day-start helper; any time of
		// day is dropped in the output because FORMAT_DATE writes only the date.
		calendar.setTime(date);
		calendar.add(Calendar.YEAR, -1);
		// Setting DAY_OF_YEAR after the year step makes any clamping by add irrelevant: a February
		// 29 input steps to February 28 and then becomes January 1.
		calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMinimum(Calendar.DAY_OF_YEAR));
		return FORMAT_DATE.format(calendar.getTime());
	}
	
	/**
	 * 将时间改为上一年的最后一天
	 */
	public static String getPreYearEnd(String currentDate){
		// 获取当前时间
    	Date date = new Date();
    	try {
			date = FORMAT_DATE.parse(currentDate);
		} catch (ParseException e) {
			LogUtil.e(TAG,e.toString( ));
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.YEAR,  -1);
   	 	calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
		return FORMAT_DATE.format(calendar.getTime());
	}
	
	/**
	 * 将时间改为下一年的第一天
	 */
	public static String getNextYearStart(String currentDate){
		// 获取当前时间
    	Date date = new Date();
    	try {
			date = FORMAT_DATE.parse(currentDate);
		} catch (ParseException e) {
			LogUtil.e(TAG,e.toString( ));
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.YEAR, 1);
		calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMinimum(Calendar.DAY_OF_YEAR));
		return FORMAT_DATE.format(calendar.getTime());
	}
	/**
	 * 将时间改为下一年的最后一天
	 */
	public static String getNextYearEnd(String currentDate){
		// 获取当前时间
    	Date date = new Date();
    	try {
			date = FORMAT_DATE.parse(currentDate);
		} catch (ParseException e) {
			LogUtil.e(TAG,e.toString( ));
		}
        
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.YEAR, 1);
   	 	calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
		return FORMAT_DATE.format(calendar.getTime());
	}
	/* 日期转化显示 */
	public static String getTimeFormat(String currentDate,boolean format){
		if(StringUtil.isEmpty(currentDate)){
			return "";
		}
		String date = currentDate;
		String[] strs = date.split("-");
		// Only a value with exactly three dash-separated parts is rewritten: "a-b-c" becomes
		// "a/b/c" when format is true and "b/c" when false. Any other value, e.g. one with no
		// dash, is returned unchanged.
		if(strs.length == 3){
			StringBuffer sbf = new StringBuffer();
			if(format){
				sbf.append(strs[0]).append("/").append(strs[1])
	        	.append("/").append(strs[2]);
			}else{
				sbf.append(strs[1]).append("/").append(strs[2]);
			}
			
    	    date = sbf.toString();
		}
		return date;
	}
}
