/*
 * Constants for network result codes: HTTP status values, negative codes for local failures,
 * Config's timeout value, a default page size and the server's success string.
 */
package com.briririo.baselib.framework.net.params;

import com.briririo.baselib.client.Config;

/**
 * 应用内网络异常码
 */
public final class StatusCode {
    // 网络连接成功
    public static final int CONNECT_SUCCESS = 200;
    // 网络URL错误
    public static final int URL_ERROR = -100;
    // 网络连接错误
    public static final int CONNECT_ERROR = -200;
    // xml解析失败
    public static final int XML_PARSE_FAIL = -300;

    // HTTP请求成功
    public static final int HTTP_SUCCESS = 200;
    // 网络连接超时
    public static final int HTTP_TIMEOUT = Config.HTTP_TIMEOUT;
    // 页面不存在
    public static final int PAGE_ERROR = 404;
    // 默认每页显示20条,提供给其它界面
    public static final int DEFAULT_PAGE_SIZE = 20;
    public static final int HTTP_FAIL_TIMEOUT = 999;

    //请求成功返回码
    public static final String REQUEST_SUCCESS = "0000";

    /**
     * A private constructor in a final class keeps this a constants holder that cannot be
     * instantiated.
     */
    private StatusCode() {

    }

}
