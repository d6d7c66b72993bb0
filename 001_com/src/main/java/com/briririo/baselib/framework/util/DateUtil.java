/*
 * Formats, parses and compares dates and times held as Date, Calendar, epoch milliseconds or
 * strings in a few fixed layouts. Most methods either build a Calendar and read or shift its
 * fields, or parse with a SimpleDateFormat and subtract millisecond values. Parse failures are
 * never thrown to the caller. Each method substitutes a fallback such as the current moment, an
 * empty string, false, zero or a localized resource string, so callers must treat those values as
 * possible error results. The relative-time text reads string resources through the application
 * context, which must be available when it runs.
 */
package com.briririo.baselib.framework.util;

import android.util.Log;

import com.briririo.baselib.G3Application;
import com.briririo.baselib.R;
import com.briririo.baselib.framework.util.log.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil {

    // for logger
    private static final String TAG = DateUtil.class.getSimpleName();

    // 时间长度，单位为秒
    private static final long YEAR = 31536000L;
    /**
     * MONTH is a fixed 30-day span (30 × 86400 = 2592000 seconds) and YEAR is 365 days, so the
     * relative-time and one-minute checks use these approximations rather than calendar months or
     * years.
     */
    private static final long MONTH = 2592000L;
    private static final long DAY = 86400L;
    private static final long HOUR = 3600L;
    private static final long MINUTE = 60L;

    /**
     * These formatter instances are shared by every static method that formats to or parses from
     * these layouts; they use the default locale and time zone.
     */
    public static final SimpleDateFormat FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat FORMAT_DATE_TIME = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");

    /**
     * Compact 14-digit layout: the moment 2010-11-11 11:11:11 becomes 20101111111111.
     */
    public static final SimpleDateFormat FORMAT_YYYYMMDDHHMMSS = new SimpleDateFormat(
            "yyyyMMddHHmmss");
    /**
     * These are pattern strings rather than formatter objects; they can be passed to
     * getCurrent(String), which builds a new SimpleDateFormat on each call.
     */
    public static final String DATE_TIME_yyyy_M_d_H_mm_ss = "yyyy-M-d H:mm:ss";
    public static final String DATE_TIME_yyyy_M_d_H_mm = "yyyy-M-d H:mm";
    public static final String DATE_TIME_yyyy_MM_dd_HH_mm = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT_yyyy年M月d日 = "yyyy年M月d日";
    public static final String DATE_FORMAT_yyyyMMdd = "yyyyMMdd";
    public static final String DATE_FORMAT_YEAR_MONTH = "yyyy-MM";

    /**
     * Prevents instantiation, so the static helpers are reached through the class name.
     */
    private DateUtil() {
    }

    /**
     * 获取当前日期的字符串，如：2010-11-11
     * 
     * @return 当前日期的字符串
     */
    public static String getCurrentDate() {
        return FORMAT_DATE.format(new Date());
    }

    /**
     * 获取当前时间的字符串，如：2010-11-11 11:11:11
     * 
     * @return 当前时间的字符串
     */
    public static String getCurrentTime() {
        return FORMAT_DATE_TIME.format(new Date());
    }

    /**
     * 获取当前日期的字符串，根据输入的参数，定制字符串
     * 
     * @param pattern 日期格式，如 yyyy-MM-dd 或 yyyyMMddHH:mm:ss
     * @return 当前日期的字符串
     */
    public static String getCurrent(String pattern) {
        // A fresh formatter is built on every call; an invalid pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date());
    }

    /**
     * 获取当前日期的字符串，根据输入的日期格式，定制字符串
     * 
     * @param format 日期格式
     * @return 当前日期的字符串
     */
    public static String getCurrent(SimpleDateFormat format) {
        // The caller's formatter is used as given, so passing one of the shared constants formats
        // with that layout.
        return format.format(new Date());
    }

    /**
     * Date 转字符串,返回年
     * 
     * @param date 日期，为空时取当前日期
     * @return 返回年字符串
     */
    public static String getYearString(Date date) {

        // Calendar.getInstance starts at the current moment, so a null date skips setTime and
        // yields the current year.
        Calendar calendar = Calendar.getInstance();

        if (date != null) {
            calendar.setTime(date);
        }

        return Integer.toString(calendar.get(Calendar.YEAR));
    }

    /**
     * Date 转字符串,返回月
     * 
     * @param date 日期
     * @return 返回月字符串
     */
    public static String getMonthString(Date date) {
        Calendar calendar = Calendar.getInstance();

        // A null date leaves the calendar at now and gives the current month; the 1-based month is
        // then padded through StringUtil.zeroPad with width 2.
        if (date != null) {
            calendar.setTime(date);
        }

        // 0表示的是1月，1表示的是2月，2表示的是3月，依次类推，所以加1
        return StringUtil.zeroPad(calendar.get(Calendar.MONTH) + 1, 2);
    }

    /**
     * 日期类型转字符串类型
     * 
     * @param date 日期
     * @return 返回时间字符串
     */
    public static String getDateString(Date date) {

        // Unlike the year, month and day helpers, this method has no null check and passes date
        // straight to the shared formatter.
        return FORMAT_DATE.format(date);
    }

    /**
     * Date 转字符串,返回天数
     * 
     * @param date 日期
     * @return 返回天数字符串
     */
    public static String getDayString(Date date) {

        Calendar calendar = Calendar.getInstance();

        if (date != null) {
            calendar.setTime(date);
        }

        // Day of month runs 1 to 31 and is padded through StringUtil.zeroPad with width 2; a null
        // date gives today's day.
        return StringUtil.zeroPad(calendar.get(Calendar.DAY_OF_MONTH), 2);
    }

    /**
     * String to Date
     * 
     * @param str 字符串
     * @param format 格式化方式
     * @return 返回日期类型
     */
    public static Date parseString(String str, SimpleDateFormat format) {
        Date date;
        try {
            // On a ParseException the error is logged and the current moment is returned, so the
            // result alone does not distinguish a bad string from one that parsed to now.
            date = format.parse(str);
        } catch (ParseException e) {
            LogUtil.e(TAG, e.toString());
            date = new Date();
        }

        return date;
    }

    /***
     * 给时间的月数相加，带减号为相减
     * 
     * @param date 时间
     * @param month 月数--负数为相减
     * @param format 格式化方式-如果为空 则为yyyy-MM-dd
     * @return 返回时间字符串
     */
    public static String getTimePassedMonth(Date date, int month, SimpleDateFormat format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add rolls the year and clamps the day when needed: 2010-01-31 plus 1 month
        // gives 2010-02-28, and minus 13 months gives 2008-12-31.
        calendar.add(Calendar.MONTH, month);

        // A null format falls back to the yyyy-MM-dd layout.
        return (format == null ? FORMAT_DATE : format).format(calendar.getTime());
    }

    /**
     * 通过传入的字符串得到当前的日期
     * 
     * @param sDate 日期时间
     * @return 返回日期字符串（yyyy-MM-dd）
     */
    public static String getDate(String sDate) {
        String sRtnDate = "";
        // In a yyyy-MM-dd HH:mm:ss string the first ten characters are the date, so 2010-11-11
        // 11:11:11 gives 2010-11-11. Null or shorter input yields an empty string.
        if (sDate != null && sDate.length() >= 10) {
            sRtnDate = sDate.substring(0, 10);
        }
        return sRtnDate;
    }

    /**
     * 通过传入的字符串得到当前的时间
     * 
     * @param sTime 时间
     * @return 返回时间字符串（HH:mm）
     */
    public static String getTime(String sTime) {
        String sRtnTime = "";
        // Characters 11 to 15 hold HH:mm in that layout, so 2010-11-11 11:11:11 gives 11:11. The
        // length check of 16 keeps substring(11, 16) in range.
        if (sTime != null && sTime.length() >= 16) {
            sRtnTime = sTime.substring(11, 16);
        }
        return sRtnTime;
    }

    /**
     * 通过传入的字符串得到当前的时间 HH:mm:ss
     * 
     * @param sTime 时间
     * @return 返回时间字符串
     */
    public static String getTimeSecond(String sTime) {
        String sRtnTime = "";
        // Returns everything from index 11 onward, so 2010-11-11 11:11:11 gives 11:11:11. A string
        // of exactly 11 characters yields an empty result.
        if (sTime != null && sTime.length() >= 11) {
            sRtnTime = sTime.substring(11, sTime.length());
        }
        return sRtnTime;
    }

    /**
     * 日期格式转化 2010-11-11 to 2010-11-11 11:11:11
     * 
     * @param sDate 日期字符串
     * @param fromFormat 日期格式化方式
     * @param toFormat 目标日期格式化方式
     * @return 返回时间字符串
     */
    public static String convertDateString(String sDate, SimpleDateFormat fromFormat,
            SimpleDateFormat toFormat) {
        try {
            // Parsing and reformatting share one try block; any ParseException replaces the result
            // with an empty string instead of the input.
            Date date = fromFormat.parse(sDate);
            sDate = toFormat.format(date);
        } catch (ParseException e) {
            sDate = "";
            LogUtil.e(TAG, e.toString());
        }

        return sDate;
    }

    /**
     * 比较二个时间的大小
     * 
     * @param srcTime 源时间
     * @param desTime 目标时间
     * @return 源时间小
     */
    public static boolean isBefore(String srcTime, String desTime) {
        boolean isBefore = false;

        try {
            // Both strings must match yyyy-MM-dd HH:mm:ss. If either fails to parse, the result is
            // false, the same as when srcTime is not earlier. Equal times also give false because
            // Date.before is strict.
            Date srcDateTime = FORMAT_DATE_TIME.parse(srcTime);
            Date desDateTime = FORMAT_DATE_TIME.parse(desTime);
            isBefore = srcDateTime.before(desDateTime);
        } catch (ParseException e) {
            Log.e(TAG, e.toString());
        }

        return isBefore;
    }

    /**
     * 获取描述性的时间（比如：YYYY年前，MM月前，DD天前）
     * 
     * @param createTime 创建的时间，即数据库中添加进去的时间
     * @return 时间的描述字符串
     */
    public static String getDescriptionTimeFromTimestamp(String createTime) {
        Date createDateTime;
        try {
            createDateTime = FORMAT_DATE_TIME.parse(createTime);

        } catch (ParseException e) {
            // A timestamp that does not parse produces the unknow_time resource text instead of
            // throwing.
            return G3Application.getContext().getResources().getString(R.string.unknow_time);
        }

        // 得到Date型的时间
        long time = createDateTime.getTime();

        // 得到当前系统时间
        long currentTime = System.currentTimeMillis();

        // The difference is in whole seconds, truncated by integer division; a createTime in the
        // future gives a negative value that fails every threshold below.
        long timeDiff = (currentTime - time) / 1000;

        // Branches run from the largest unit down with strict greater-than, so the first unit
        // exceeded wins and the count is truncated. For example, 90000 seconds exceeds DAY (86400)
        // but not MONTH, giving 1 followed by the day_ago text. Exactly 86400 seconds falls
        // through to the hour branch and gives 24.
        if (timeDiff > YEAR)
            return timeDiff / YEAR + G3Application.getContext().getResources().getString(R.string.year_ago);
        if (timeDiff > MONTH)
            return timeDiff / MONTH + G3Application.getContext().getResources().getString(R.string.month_ago);
        if (timeDiff > DAY)
            return timeDiff / DAY + G3Application.getContext().getResources().getString(R.string.day_ago);
        if (timeDiff > HOUR)
            return timeDiff / HOUR + G3Application.getContext().getResources().getString(R.string.hour_ago);
        if (timeDiff > MINUTE)
            return timeDiff / MINUTE + G3Application.getContext().getResources().getString(R.string.minute_ago);

        // Sixty seconds or less, including negative differences, map to the second_ago text with
        // no number.
        return G3Application.getContext().getResources().getString(R.string.second_ago);
    }

    /**
     * 判断二时间是否在一分钟之内
     * 
     * @param start 开始时间
     * @param end 结束时间
     * @return 结束时间减开始时间不超过一分钟时返回true，解析失败返回false
     */
    public static boolean isTimeInMinute(String start, String end) {
        // 历史时间
        Date createDateTime;
        // 当前时间
        Date currentDateTime;
        long time;
        long currentTime;
        // 二时间差
        long timeDiff = 0;
        try {
            // If either argument fails to parse, the method returns false before any comparison.
            createDateTime = FORMAT_DATE_TIME.parse(start);
            currentDateTime = FORMAT_DATE_TIME.parse(end);
            // 历史时间
            time = createDateTime.getTime();
            // 当前时间
            currentTime = currentDateTime.getTime();
            // 时间差
            timeDiff = (currentTime - time) / 1000;
        } catch (ParseException e) {
            return false;
        }

        // Any difference above YEAR, MONTH or DAY is also above MINUTE, so the result is true for
        // any difference of 60 seconds or less, including negative ones where end is earlier than
        // start.
        if (timeDiff > YEAR)
            return false;
        if (timeDiff > MONTH)
            return false;
        if (timeDiff > DAY)
            return false;
        if (timeDiff > MINUTE)
            return false;

        return true;
    }

    /**
     * 判断二时间之差中的分钟部分（不含天和小时）是否大于指定分钟
     * 
     * @param timeBegin 开始时间
     * @param timeEnd 结束时间
     * @param minuteSpace 指定分钟
     * @return 分钟部分大于指定分钟返回true, 否则返回false
     */
    public static boolean getTimeSpace(String timeBegin, String timeEnd, long minuteSpace) {
        long minute = 0;
        // A local formatter with the same layout as FORMAT_DATE_TIME is used here instead of the
        // shared instance.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long diff = df.parse(timeEnd).getTime() - df.parse(timeBegin).getTime();
            // Whole days and hours are removed so only the leftover minutes remain. For a
            // difference of 1 hour 25 minutes, day is 0, hour is 1 and minute is 85 − 0 − 60 = 25.
            long day = diff / (24 * 60 * 60 * 1000);
            long hour = (diff / (60 * 60 * 1000) - day * 24);
            minute = (diff / (60 * 1000) - day * 24 * 60 - hour * 60);
        } catch (Exception e) {
            // Any failure, including a parse error or null input, leaves minute at 0, so the
            // result is then false for any minuteSpace of zero or more.
            e.printStackTrace();
        }

        return minute > minuteSpace;
    }

    // 年月日
    public String getStringDate(Date date) {
        // The pattern matches DATE_FORMAT_yyyy年M月d日; month and day are not zero-padded.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年M月d日");
        return formatter.format(date);
    }

    // 年-月-日 时:分:秒
    public String getStringDate2(Date date) {
        // The layout matches DATE_TIME_yyyy_M_d_H_mm_ss, giving for example 2011-8-10 9:05:01 with
        // no padding on month, day or hour.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-d H:mm:ss");
        return formatter.format(date);
    }

    /**
     * 判断时间是否为今天之前还是今天
     * 
     * @param date 创建的时间，即数据库中添加进去的时间
     * @return true 为今天内容,false 为今天前内容
     */
    public static boolean isNowDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean isYesterday = false;
        // Null or empty input returns false without parsing.
        if (date == null || "".equals(date)) {
            isYesterday = false;
        } else {
            Date createTime = null;
            try {
                createTime = format.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return false;
            }
            // 现在时间
            Calendar todayTime = Calendar.getInstance();
            // 当天的0点0分0秒,将这个作为对比点
            Calendar toDay = Calendar.getInstance();
            // Copying today's date fields and zeroing hour, minute and second gives the start of
            // the current day as the comparison point.
            toDay.set(Calendar.YEAR, todayTime.get(Calendar.YEAR));
            toDay.set(Calendar.MONTH, todayTime.get(Calendar.MONTH));
            toDay.set(Calendar.DAY_OF_MONTH, todayTime.get(Calendar.DAY_OF_MONTH));
            toDay.set(Calendar.HOUR_OF_DAY, 0);
            toDay.set(Calendar.MINUTE, 0);
            toDay.set(Calendar.SECOND, 0);
            // 昨天的0点0分0秒,完整的24小时*60分钟*60秒
            Calendar lastDay = Calendar.getInstance();
            lastDay.set(Calendar.YEAR, todayTime.get(Calendar.YEAR));
            lastDay.set(Calendar.MONTH, todayTime.get(Calendar.MONTH));
            // Subtracting one from the day of month relies on Calendar's lenient rollover across
            // month ends, so day 1 becomes the last day of the previous month.
            lastDay.set(Calendar.DAY_OF_MONTH, todayTime.get(Calendar.DAY_OF_MONTH) - 1);
            lastDay.set(Calendar.HOUR_OF_DAY, 0);
            lastDay.set(Calendar.MINUTE, 0);
            lastDay.set(Calendar.SECOND, 0);

            Calendar calendar = Calendar.getInstance();
            // Only the first branch sets true, so the result is true exactly when the parsed time
            // is after the start of today, which includes later dates. The yesterday branch and
            // the final branch both give false.
            calendar.setTime(createTime);
            // 如果是今天10点，要事先转换成date格式才可以和toDay对比
            if (calendar.after(toDay)) {
                // 时间是今天起点到24点之间
                isYesterday = true;
            }else if(calendar.before(toDay) &&calendar.after(lastDay) ){
                //时间是昨天起点到24点之间
                isYesterday=false;
            }else{
                isYesterday=false;
            }
        }
        return isYesterday;
    }

    /**
     * Returns the epoch milliseconds of the local midnight that began the current day, with every
     * field below the day cleared, including milliseconds.
     */
    public static long getToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * 给某一时间加上一定秒数得到新的时间字符串
     * 
     * @param strDate 源字符串
     * @param plusSecond 需要加上的时间秒，为0时返回源字符串
     * @return "2011-8-10 11:36:01"
     */
    public static String getPlusSecond(String strDate, int plusSecond) {
        String plusDate = strDate;
        // A zero offset returns strDate unchanged without parsing, so even an unparseable string
        // comes back as given.
        if (plusSecond != 0) {
            try {
                long time = FORMAT_DATE_TIME.parse(strDate).getTime();
                // The 1000L literal makes the multiplication run in long arithmetic; a negative
                // plusSecond moves the time backward.
                time += plusSecond * 1000L;
                Date date = new Date(time);
                plusDate = FORMAT_DATE_TIME.format(date);
            } catch (ParseException e) {
                LogUtil.e(TAG, e.toString());
                // A string that does not parse yields an empty result whenever the offset is
                // non-zero.
                plusDate = "";
            }
        }
        return plusDate;
    }

    /**
     * 将date类型转化为Sting类型 yyyy-MM-dd
     * 
     * @param date
     * @return String类型的数据
     */
    public static String getDateFormat(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        StringBuilder bottomLeft = new StringBuilder();
        bottomLeft.append(calendar.get(Calendar.YEAR));
        bottomLeft.append("-");
        // Calendar months are zero-based, hence the +1. Values of nine or less get a leading zero,
        // so March gives 03 and day 5 gives 05.
        bottomLeft.append(calendar.get(Calendar.MONTH) + 1 > 9 ? "" + (calendar.get(Calendar.MONTH) + 1)
                : "0" + (calendar.get(Calendar.MONTH) + 1));
        bottomLeft.append("-");
        bottomLeft.append(calendar.get(Calendar.DAY_OF_MONTH) > 9 ? "" + calendar.get(Calendar.DAY_OF_MONTH)
                : "0" + calendar.get(Calendar.DAY_OF_MONTH));
        // Two trailing spaces follow the date, so the result is, for example, 2010-11-11 with two
        // spaces appended.
        bottomLeft.append("  ");

        return bottomLeft.toString();
    }

    /**
     * <p>
     * 根据用户生日计算年龄
     * </p>
     */
    public static int getAge(Date birthDay) throws Exception {
        Calendar cal = Calendar.getInstance();

        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");

        }

        // The current year, month and day are captured before the same Calendar is reused for the
        // birth date.
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthDay);

        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // The age starts as the year difference and loses one if this year's birthday has not
        // arrived. For someone born 2000-06-15, the result is 20 − 1 = 19 on 2020-06-14 and 20 on
        // 2020-06-15.
        int age = yearNow - yearBirth;

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                // monthNow==monthBirth
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                // monthNow<monthBirth
                age--;
            }
        }

        return age;
    }

    public static void main(String[] args) {
    }

    /**
     * 求两个时间的间隔天数
     * 
     * @param date1 时间1
     * @param date2 时间2
     * @return 返回间隔天数
     */
    public static int getDaysBetween(Date date1, Date date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long between_days = 0;
        try {
            // Formatting to yyyy-MM-dd and parsing back drops the time of day, so both dates
            // become local midnight before they are subtracted.
            date1 = sdf.parse(sdf.format(date1));// 转换为标准时间
            date2 = sdf.parse(sdf.format(date2));
            Calendar cal = Calendar.getInstance();
            cal.setTime(date1);
            long time1 = cal.getTimeInMillis();
            cal.setTime(date2);
            long time2 = cal.getTimeInMillis();
            // The millisecond difference is rounded to whole days and is negative when date2 is
            // earlier; 2010-11-11 to 2010-11-14 gives 3.
            between_days = Math.round((time2 - time1) / (1000d * 3600 * 24));
            // Integer.parseInt on the decimal text converts the long to int; a count outside int
            // range would throw NumberFormatException.
            return Integer.parseInt(String.valueOf(between_days));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * 求两个日期格式字符串（yyyy-MM-dd）的间隔天数
     * 
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return int 返回间隔天数，任一参数为空时返回 0
     */
    public static int getDaysBetween(String startTime, String endTime) {
        // Both strings must be non-empty according to StringUtil.isEmpty; otherwise 0 is returned
        // without parsing.
        if (!StringUtil.isEmpty(startTime) && !StringUtil.isEmpty(endTime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            long between_days = 0;
            Calendar cal = Calendar.getInstance();
            try {
                cal.setTime(sdf.parse(startTime));
                long time1 = cal.getTimeInMillis();
                cal.setTime(sdf.parse(endTime));
                long time2 = cal.getTimeInMillis();
                // SimpleDateFormat.parse(String) stops after the yyyy-MM-dd part, so trailing time
                // text is ignored and only calendar days are compared. A parse failure leaves
                // between_days at 0.
                between_days = Math.round((time2 - time1) / (1000d * 3600 * 24));
                return Integer.parseInt(String.valueOf(between_days));

            } catch (ParseException e) {
                e.printStackTrace();
            }
            return Integer.parseInt(String.valueOf(between_days));
        } else {
            return 0;
        }

    }

    /***
     * 求月龄的方法.
     * 
     * @param startTime 起始时间
     * @param endTime 结束时间
     * @return 相差的月数
     */
    public static int getMonthsOfAge(Date startTime, Date endTime) {
        // 结束时间
        Calendar today = Calendar.getInstance();
        today.setTime(endTime);
        // 起始时间
        Calendar ageStart = Calendar.getInstance();
        // The formula ignores the day of month: 2020-01-31 to 2020-02-01 counts as 1 month, while
        // 2020-01-01 to 2020-01-31 counts as 0.
        ageStart.setTime(startTime);

        // 月龄 = (结束年-起始年)*12+ 月份(结束时间-起始时间)
        int age = (today.get(Calendar.YEAR) - ageStart.get(Calendar.YEAR)) * 12
                + (today.get(Calendar.MONTH) - ageStart.get(Calendar.MONTH));

        return age;
    }
}
