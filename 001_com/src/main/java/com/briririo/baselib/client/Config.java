/*
 * Holds fixed app-wide settings: the server base address, the page links built from it, app and
 * firmware-update file names, ports and tuning values. The final strings are fixed. The non-final
 * statics, such as the timeout, page size and flags, can be reassigned at run time, and every
 * reader then sees the new value.
 */
package com.briririo.baselib.client;

/**
 * APP配置
 */
public class Config {
    public static final String SERVER_HOST = "www.vendor.example";
    /**
     * Includes the leading colon, so it is appended directly after the host.
     */
    public static final String SERVER_PORT = ":9080";

    /**
     * Every page link below is this base plus a file name.
     */
    public static final String ADRRESS = "http://" + SERVER_HOST + SERVER_PORT + "/HealthStewardServer/";

    public static final String APP_NAME = "JustFit";
    public static final String DOWNLOAD_NAME = "JustFit.apk";
    public static final String DFU_NAME = "Dfu";

    public static final String DFU_FILE_NAME = "ble_app_uart.hex";

    public static final String BRIRIRIO_CN = "http://shop.vendor.example/";
    public static final String BODY_INTRO = ADRRESS + "bodyrate.html";
    public static final String USER_HELP = ADRRESS + "help.html";
    public static final String SERVICE_TERMS = ADRRESS + "service_terms.html";//服务条款

    public static final String URL_BMI = ADRRESS + "intro_bmi.html";
    public static final String URL_CAL = ADRRESS + "intro_cal.html";
    public static final String URL_MUSCLE = ADRRESS + "intro_muscle.html";
    public static final String URL_BONE = ADRRESS + "intro_bone.html";
    public static final String URL_FAT = ADRRESS + "intro_fat.html";
    public static final String URL_VISFAT = ADRRESS + "intro_visfat.html";
    public static final String URL_WATER = ADRRESS + "intro_water.html";

    public static final String BRIRIRIO_APP_DOWNLOAD = "http://www.vendor.example/app/download/JustFitDownload.html";

    public static final int TCP_PORT = 56789;

    /**
     * Evaluates to 20000.
     */
    public static int HTTP_TIMEOUT = 20 * 1000;
    /**
     * Page size is held as a string rather than a number.
     */
    public static String DEF_PAGE_SIZE = "20";

    public static boolean IS_LOG_OUT = false;

    public static boolean isDemo = false; // 默认是正式环境
    public static String URL = ADRRESS + "server";

    public static String URL_ATTACH_DOWNLOAD = ADRRESS + "DownLoadServer";
    public static String URL_IMG_UPLOAD = ADRRESS + "uploadphoto.action";

    public static boolean IS_ALOW_OTHER_COUNTRY_PHONE = false;

    public static boolean isJPushLog = false; // 推送及数据库调试日志

    public static int MIN_RSSI = -90; // 防丢提醒的信号强度下限(dBm)

    /**
     * Private constructor, so only the static fields are used.
     */
    private Config() {

    }
}
