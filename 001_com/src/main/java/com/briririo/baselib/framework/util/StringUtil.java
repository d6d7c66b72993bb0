/*
 * Static helpers for emptiness tests, request serial numbers, random digit strings, email and
 * phone format checks, and zero padding; the class cannot be instantiated. The serial counter and
 * the random source are shared by all callers. The phone check for non-mainland area codes also
 * depends on Config.IS_ALOW_OTHER_COUNTRY_PHONE.
 */
package com.briririo.baselib.framework.util;

import com.briririo.baselib.client.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public final class StringUtil {

    /**
     * Never reset, so the suffix keeps growing for the life of the process; AtomicLong keeps each
     * value unique across threads.
     */
    private static final AtomicLong SERIAL = new AtomicLong();
    private static final Random RANDOM = new Random();

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /** 中国大陆手机号: 1开头11位 */
    private static final Pattern PHONE_CN = Pattern.compile("^1\\d{10}$");
    /** 其它国家号码: 纯数字 */
    private static final Pattern PHONE_OTHER = Pattern.compile("^\\d{4,15}$");

    private StringUtil() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 请求流水号: 时间 + 自增序号, 同一毫秒内多次调用也不重复
     */
    public static String getSerialNumber() {
        // Yields a 17-digit millisecond timestamp followed by the counter, so the third call in a
        // process ends in "3". A new SimpleDateFormat is built on each call because that class is
        // not thread-safe.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date())
                + SERIAL.incrementAndGet();
    }

    /**
     * @param length 位数
     * @return length 位随机数字串, 首位不为0
     */
    public static String getRandomNumbers(int length) {
        // A length of 0 gives an empty string, and a negative length makes the StringBuilder
        // constructor throw NegativeArraySizeException.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(i == 0 ? 1 + RANDOM.nextInt(9) : RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    public static boolean isEmailFormat(String email) {
        return !isEmpty(email) && EMAIL.matcher(email).matches();
    }

    /** 中国大陆手机号格式 */
    public static boolean isPhoneFormat(String phone) {
        return !isEmpty(phone) && PHONE_CN.matcher(phone).matches();
    }

    /**
     * @param areaCode 国际区号, 如 "+86"; 非中国号码仅在 Config.IS_ALOW_OTHER_COUNTRY_PHONE 时允许
     */
    public static boolean isPhoneFormat(String phone, String areaCode) {
        // Non-digits are stripped, so "+86" and "86" both become "86". A null or empty area code
        // falls back to the mainland rule, while "+1" becomes "1" and uses the 4-to-15-digit rule.
        String code = areaCode == null ? "" : areaCode.replaceAll("\\D", "");
        if (code.length() == 0 || "86".equals(code)) {
            return isPhoneFormat(phone);
        }
        return Config.IS_ALOW_OTHER_COUNTRY_PHONE && !isEmpty(phone) && PHONE_OTHER.matcher(phone).matches();
    }

    /**
     * 左补零到 width 位, 如 zeroPad(5, 2) = "05"
     */
    public static String zeroPad(int value, int width) {
        // Values already at least width characters long come back unchanged, e.g. zeroPad(123, 2)
        // = "123".
        StringBuilder sb = new StringBuilder(String.valueOf(value));
        while (sb.length() < width) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }
}
