/*
 * Process-wide login cache held in static fields. Operator id and name are written through to
 * shared preferences and reloaded from there whenever the field is empty, so they survive a
 * process restart. Register date, password, token, the launch flag and the dictionary list live
 * only in memory. A session counts as present only when both id and name are non-empty.
 * clearSystemInfo empties everything except the register date and the launch flag.
 */
package com.briririo.baselib.client;

import com.briririo.baselib.framework.util.Dictitem;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.SysSharePres;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录缓存
 */
public abstract class Session {
    private static boolean islunched = false;
    public static String operid;
    public static String opername;
    private static String registerdate;
    private static String password;
    private static String token;
    /**
     * The same list instance is kept for the whole process; setDictitem refills it instead of
     * replacing it, so a reference taken from getDictitem stays current.
     */
    private static List<Dictitem> dictitem = new ArrayList<Dictitem>();

    public static boolean isIslunched() {
        return islunched;
    }

    public static void setIslunched(boolean islunched) {
        Session.islunched = islunched;
    }

    public static String getOperid() {
        if (StringUtil.isEmpty(operid)) {
            // After clearSystemInfo the stored value is an empty string too, so this reload keeps
            // the id empty.
            operid = SysSharePres.getInstance().getString("operate_id");
        }
        return operid;
    }

    public static void setOperid(String operid) {
        SysSharePres.getInstance().putString("operate_id", operid);
        Session.operid = operid;
    }

    public static String getOpername() {
        if (StringUtil.isEmpty(opername)) {
            opername = SysSharePres.getInstance().getString("operate_name");
        }
        return opername;
    }

    public static String getRegisterdate() {
        return registerdate;
    }

    public static void setRegisterdate(String registerdate) {
        Session.registerdate = registerdate;
    }

    public static void setOpername(String opername) {
        SysSharePres.getInstance().putString("operate_name", opername);
        Session.opername = opername;
    }

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String password) {
        Session.password = password;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        Session.token = token;
    }

    public static List<Dictitem> getDictitem() {
        return dictitem;
    }

    public static void setDictitem(List<Dictitem> items) {
        dictitem.clear();
        dictitem.addAll(items);
    }

    public static final void clearSystemInfo() {
        // Empty strings are also written to preferences, so a later getter cannot reload the old
        // id or name.
        setOperid("");
        setOpername("");
        setPassword("");
        setToken("");
        getDictitem().clear();
    }

    public static final boolean isSessionExist() {
        return StringUtil.isNotEmpty(getOperid()) && StringUtil.isNotEmpty(getOpername());
    }
}
