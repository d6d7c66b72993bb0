/*
 * Gathers string constants in a subclass of SysSharePres that adds no methods of its own. Callers
 * use these strings wherever a key is needed, so each string value, not the field name, identifies
 * an entry. Changing a value makes code refer to a different entry.
 */
package com.briririo.justfit.client.common;

import com.briririo.baselib.framework.util.SysSharePres;

public class SharePreUtil extends SysSharePres {

    public static final String ACCOUNTID = "accountid";
    public static final String NICKNAME = "nickname";
    public static final String TELNUMBER = "telnumber";
    public static final String EMAIL = "email";
    public static final String REGISTERDATE = "registerdate";
    public static final String HEADERID = "headerid";
    public static final String LOGINTYPE = "logintype";
    /**
     * The value is "ismail", not "isemail". That string is what gets matched, so it must stay
     * exactly as written.
     */
    public static final String ISEMAIL = "ismail";
    public static final String KEY_IS_GUIDE = "isguide";
    public static final String KEY_IP = "key_ip";
    public static final String KEY_PORT = "key_port";
    /**
     * ACCOUNTID and KEY_ACCOUNTID hold different strings, so they name two separate entries.
     */
    public static final String KEY_ACCOUNTID = "key_accountid";
    public static final String KEY_PASSWORD="key_password";
    public static final String KEY_IS_FAHRENHEIT="key_is_fahrenheit";
    public static final String KEY_WEIGHT_UNIT="key_weight_unit";
    public static final String KEY_PRVERSION="key_preversion";
    public static final String KEY_LATEST_BTMAC = "key_latest_btmac";//最后一次成功连接的设备地址
    public static final String KEY_IS_DFUING ="key_is_dfuing";//是否在ota模式
    public static final String KEY_IS_HANDCLOSE = "key_is_handclose";//是否手动关闭蓝牙连接
    public static final String KEY_FMID_PRE = "key_fmid_pre";//记录设备里存的fmid
    public static final String KEY_WIFI_STATUS_DIALOG="key_wifi_status_dialog";
}
