package com.briririo.baselib.client.common.download;

/**
 * Receives download state changes.
 */
public interface DownLoadObserver {

    /**
     * Values are 200, 300, 400 and 500 written in hex; they are not interface constants in effect
     * since they lack final in use, but interface fields are implicitly final.
     */
    public static int STATUS_SUCCESS = 0XC8;
    public static int STATUS_LOADING = 0X12C;
    public static int STATUS_CANCEL = 0X190;
    public static int STATUS_ERROR = 0X1F4;

    /**
     * @param status       one of the STATUS_ constants
     * @param downloadPath download path
     * @param progress     download progress
     */
    public void onChange(int status, String downloadPath, int progress);
}
