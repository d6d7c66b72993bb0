/*
 * Static Android helpers that read device, network, storage, locale and package data, or start
 * system screens and actions through intents. The class holds only string constants and cannot be
 * instantiated, so every call asks the platform service it needs afresh. Failed lookups fall back
 * to a default: 0 or "--" for the version, null when no non-loopback address exists, and -1 when
 * external storage is unmounted. isLunarSetting relies on getLanguageEnv, and
 * getAvailableExternalMemorySize checks externalMemoryAvailable first.
 */
package com.briririo.baselib.framework.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.briririo.baselib.G3Application;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * @desc 相关系统数据
 *
 */

public final class SystemManage {
    private static final String TAG = "SystemManage";
    /**
     * The trimmed number is appended to this prefix, so " 123 " becomes the URI tel:123.
     */
    private static final String TEL_PRE = "tel:";
    private static final String SMS_PRE = "smsto";
    private static final String EXTRA_SMS_BODY = "sms_body";
    private static final String MIME_APK = "application/vnd.android.package-archive";

    private SystemManage() {
        //不用实例化
    }

    /**
     * 拨打电话
     *
     * @param context
     * @param num
     */
    public static void call(Context context, String num) {
        // A null num throws NullPointerException at trim. ACTION_CALL places the call at once
        // rather than opening the dialer, and it needs the CALL_PHONE permission.
        Uri uri = Uri.parse(TEL_PRE + num.trim());
        Intent it = new Intent(Intent.ACTION_CALL, uri);
        context.startActivity(it);
    }

    /**
     * 发短信
     *
     * @param context
     * @param num
     * @param sms
     */
    public static void sms(Context context, String num, String sms) {
        // Both num and sms are trimmed, so null for either throws. ACTION_SENDTO opens a messaging
        // app with the number and body filled in; it does not send anything by itself.
        Uri uri = Uri.fromParts(SMS_PRE, num.trim(), null);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra(EXTRA_SMS_BODY, sms.trim());
        context.startActivity(it);
    }

    /**
     * 获取设备IMEI</br>  必须已权限:android.permission.READ_PHONE_STATE
     *
     * @param context
     * @return IMEI码
     */
    public static String getIMEI(Context context) {
        TelephonyManager telephonyManager = null;
        telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = telephonyManager.getDeviceId();
        // Ids longer than 15 characters are cut to their first 15, so a 16-character id loses its
        // last character; null and shorter ids pass through unchanged.
        if (imei != null && imei.length() > 15) {
            imei = imei.substring(0, 15);
        }
        return imei;
    }

    /**
     * 获取设备的电话号码</br>
     * 必须已权限：android.permission.READ_PHONE_STATE
     *
     * @param context
     * @return 如果能取到就是设备的电话号码，不一定有
     */
    public static String getPhoneNum(Context context) {
        TelephonyManager telephonyManager = null;
        telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getLine1Number();
    }


    /**
     * 获取本地WIFI的MAC号</br>
     * 需要权限：android.permission.ACCESS_WIFI_STATE
     *
     * @param context
     */
    public static String getMacAddress(Context context) {
        WifiManager wifi = null;
        wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    /**
     * 获取设备本地IP地址</br>
     *
     */
    public static String getLocalIpAddress() throws SocketException {
        // Walks each interface and each of its addresses in enumeration order and returns the
        // first non-loopback address, which may be IPv4 or IPv6.
        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                .hasMoreElements(); ) {
            NetworkInterface intf = en.nextElement();
            for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
                    .hasMoreElements(); ) {
                InetAddress inetAddress = enumIpAddr.nextElement();
                if (!inetAddress.isLoopbackAddress()) {
                    return inetAddress.getHostAddress();
                }
            }
        }
        return null;
    }

    /**
     * 显示网络设置界面
     *
     * @param context
     */
    public static void gotoNetworkSetting(Context context) {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 获取此应用程序的VERSION_CODE
     *
     * @param context
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            // Looks up this app's own package with flags 0; if the lookup throws, versionCode
            // stays 0.
            info = manager.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * 获取此应用程序的VERSION_NAME
     *
     * @param context
     */

    public static String getVersionName(Context context) {
        String versionName = "--";
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            // On NameNotFoundException the "--" default is kept; a successful lookup can still
            // yield null when the manifest declares no versionName.
            info = manager.getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            versionName = info.versionName;
        } catch (NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * 检查网络连接状态
     *
     * @param context
     */
    public static boolean checkNetWorkStatue(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No default network gives null and so false; otherwise isAvailable reports whether a
        // connection is possible, not that one is up.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean netStatus = false;
        if (networkInfo != null) {
            netStatus = networkInfo.isAvailable();
        }
        return netStatus;
    }

    public static boolean checkIsWifiConneted(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info.isConnected();
    }


    /**
     * 判断外存是否可用
     *
     */
    public static boolean externalMemoryAvailable() {
        // Only MEDIA_MOUNTED counts, so a read-only mount or a missing card gives false.
        return Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取内部存储的可用空间大小
     *
     */
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Both factors are longs, so e.g. 1,000,000 available blocks of 4096 bytes give
        // 4,096,000,000 without int overflow.
        return availableBlocks * blockSize;
    }

    //判断外存的可用空间
    public static long getAvailableExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } else {
            return -1;
        }
    }

    /**
     * 通过intent安装应用程序
     *
     * @param filepath
     */
    public static void installPackageViaIntent(Context context, String filepath) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filepath)), MIME_APK);
        context.startActivity(intent);
    }

    public static void isFullScreen(Context context) {
        // Context must be an Activity, or the casts below throw ClassCastException. When isfull is
        // true FLAG_FULLSCREEN is set. Otherwise setFlags changes only the bits in the
        // FLAG_FULLSCREEN mask, so FLAG_FULLSCREEN is cleared and FLAG_FORCE_NOT_FULLSCREEN, which
        // lies outside the mask, is not set.
        boolean isfull = SysSharePres.getInstance().getBoolean("isfull");
        if (isfull) {
            ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /*********************
     * 杀进程
     *
     * @param context
     */
    public static void killAndExit(Context context) {
        ((G3Application) ((Activity) context).getApplication()).finishAllActivity();
        // Order matters: the preceding statement casts context and closes every activity through
        // G3Application. Only then is the package restarted and this process killed, and
        // System.exit ends the VM if it is still running.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.restartPackage(((Activity) context).getPackageName());
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /*********************
     * 获取设备信息 android version_number brand model date
     *
     * @param afterSting
     * @return String
     */
    public static String getDeviecInfo(String afterSting) {
        String brand = Build.BRAND;
        String model = Build.MODEL;

        // Appends afterSting as given after the release, brand, model and current time; a null
        // afterSting appends the text "null".
        return "您使用ANDROID " + Build.VERSION.RELEASE + "  " + brand + "  " + model + "  " + "在" + DateUtil.getCurrentTime() + afterSting;
    }

    /*********************
     * 使用UUID算法，将手机的IMEI码和APP的包名生成当前设备上应用的唯一标识符
     *
     * @param context
     * @return String
     */
    public static String getDeviecImeiAndPackgeName(Context context) {
        String m_szImei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        // nameUUIDFromBytes builds an MD5-based UUID from the id plus the package name, so the
        // same pair always gives the same value. A null id contributes the text "null".
        UUID uuid = UUID.nameUUIDFromBytes((m_szImei + context
                .getPackageName()).getBytes());
        // Dropping the hyphens leaves 32 hex characters.
        String uuidStr = uuid.toString().replaceAll("-", "");

        return uuidStr;
    }

    /**
     * 农历获取设置
     *
     */
    public static boolean isLunarSetting() {

        boolean isFag = false;
        // True only for zh-CN, that is language zh with country CN in either letter case; zh-TW
        // and all other locales give false.
        String languageEnv = getLanguageEnv();
        if (languageEnv != null) {
            String locale = languageEnv.trim();
            if (locale.equals("zh-CN")) {
                isFag = true;
            }

        }

        return isFag;
    }

    public static boolean isScreenLandscape(Context ctx) {
        Configuration configuration = ctx.getResources().getConfiguration();
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                return true;
            case Configuration.ORIENTATION_PORTRAIT:
                return false;
            case Configuration.ORIENTATION_SQUARE:
                return false;
        }
        return false;
    }

    /**
     * 语言环境
     *
     */
    public static String getLanguageEnv() {
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        String languageEnv = lang;
        String country = locale.getCountry().toLowerCase();
        // Returns the bare language code, except that zh and pt with a known country get it
        // appended in upper case. For example zh_CN gives zh-CN and pt_BR gives pt-BR, while zh_HK
        // stays zh.
        if ("zh".equals(lang)) {
            if ("cn".equals(country))
                languageEnv = "zh-CN";
            else if ("tw".equals(country))
                languageEnv = "zh-TW";
        } else if ("pt".equals(lang)) {
            if ("br".equals(country))
                languageEnv = "pt-BR";
            else if ("pt".equals(country))
                languageEnv = "pt-PT";
        }

        return languageEnv;
    }

    /**
     * 指定服务是否启动
     *
     * @param context
     * @param serviceName
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 30 running services returned are checked, so a match beyond them is
        // reported as not running.
        List<RunningServiceInfo> serviceList = am.getRunningServices(30);
        if (serviceList.isEmpty()) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            RunningServiceInfo rsi = serviceList.get(i);
            // Compares the full class name exactly, so serviceName must be fully qualified.
            String className = rsi.service.getClassName();
            if (className.equals(serviceName)) {
                return true;
            }
        }
        return false;
    }
}
