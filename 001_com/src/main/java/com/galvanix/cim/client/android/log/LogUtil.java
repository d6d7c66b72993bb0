/*
 * Offers static i, e and w log calls keyed by a module name given as a string or an object, plus a
 * request-XML printer, all sharing one Logger. getTag turns an object into a tag from its class
 * name.
 */
package com.galvanix.cim.client.android.log;

import android.text.TextUtils;

/**
 *
 * log封装类
 */
public class LogUtil {
    private static String LOG_TAG = LogUtil.class.getSimpleName();
    /**
     * Built when the class loads, so the first use of LogUtil creates the log directory and starts
     * the logger thread.
     */
    private static final Logger logger = new Logger();

    /**
     * 获取调用的类的类名
     */
    private static String getTag(Object className) {
        String tag = className.getClass().getSimpleName();
        if (TextUtils.isEmpty(tag)) {
            // An anonymous class has an empty simple name, so the last dotted segment is cut at
            // the first '$': com.a.Foo$1 gives Foo.
            String clsName = className.getClass().getName();
            String[] classModule = clsName.split("\\.");
            String originClass = classModule[classModule.length - 1];
            tag = originClass.split("\\$")[0];
        }
        return tag;
    }


    public static void i(String moduleName, String log) {
    }

    public static void i(Object moduleName, String log) {
    }

    public static void e(String moduleName, String log) {
    }

    public static void e(Object moduleName, String log) {
    }

    public static void w(String moduleName, String log) {
    }

    public static void w(Object obj, String log) {
    }

    public static void printRequestXml(String requestXml){
    }
}
