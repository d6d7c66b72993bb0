/*
 * Process-wide session state kept in static fields and reached only through static methods. Most
 * account fields are written both to memory and to SharePreUtil; their getters fall back to the
 * stored preference when the in-memory value is empty, so they survive a process restart. Some
 * fields are memory-only and reset when the process dies: the login response, local device,
 * auto-write flag, change time, menu dictionary, related users and the long-connection flag. The
 * family and the victor entity are read from the database through STApplication.getDbUtils().
 */
package com.briririo.justfit.client.business;

import com.briririo.baselib.client.Session;
import com.briririo.baselib.client.meta.respone.IfUserloginResp;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.client.STApplication;
import com.briririo.justfit.client.business.bodyweight.MenuGroupBean;
import com.briririo.justfit.client.business.entities.TbFamilys;
import com.briririo.justfit.client.business.entities.TbLocalDevice;
import com.briririo.justfit.client.business.entities.TbRelateUser;
import com.briririo.justfit.client.business.entities.TbVictor;
import com.briririo.justfit.client.common.SharePreUtil;
import com.briririo.justfit.client.common.db.DbException;
import com.briririo.justfit.client.common.db.sqlite.Selector;
import com.briririo.justfit.client.common.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局变量的保存
 */
public abstract class STSession {

    /**
     * Default upper and lower temperature values, 37.5 and 35.0.
     */
    public static final float DEFAULT_HIGH_TEMP = 37.5f;
    public static final float DEFAULT_LOW_TEMP = 35.0f;

    // 手机号
    private static String telNumber;
    //用户邮箱
    private static String email;
    // 昵称
    private static String nickname;
    //注册时间
    private static String registerDate;
    //头像id
    private static String headerId;
    // 账户Id
    private static String accountId;
    //登录返回信息
    private static IfUserloginResp userloginResp;
    //登录类型
    private static String loginType;
    //用户邮箱的绑定状态
    private static String isMail;
    //存贮本地蓝牙设备
    private static TbLocalDevice localDevice;
    //是否自动写入
    private static boolean autoWrite;
    //family
    private static TbFamilys tbFamily;
    private static String changeTime;

    /**
     * Maps a group id to its menu groups. It starts empty and is replaced wholesale by
     * setMenuDict.
     */
    private static Map<String, List<MenuGroupBean>> menuDict = new HashMap<String, List<MenuGroupBean>>();
    // 用户当前账号关联的其他用户
    private static List<TbRelateUser> relateUsers = new ArrayList<TbRelateUser>();
    private static TbVictor victor;
    // mina 长链接链接标识
    private static boolean minaConn;

    /**
     * Each setter here also writes "" to preferences, so the getters' fallback yields ""
     * afterwards. The login type, ismail, family, victor and memory-only flags are left untouched.
     */
    public static void clearSystemInfo() {
        Session.clearSystemInfo();
        setAccountid("");
        setRegisterdate("");
        setHeaderid("");
        setNickname("");
        setEmail("");
        setTelnumber("");
        setUserloginResp(null);
    }

    /**
     * Clears the related-user list in place, so any caller holding the list reference sees it
     * empty too.
     */
    public static void clearBlueToothMessage() {
        setLocalDevice(null);
        relateUsers.clear();
    }

    /**
     * An empty in-memory value triggers a preference read on every call; the result is not cached
     * back into the field.
     */
    public static String getAccountid() {
        if (StringUtil.isEmpty(accountId)) {
            return SharePreUtil.getInstance().getString("accountid", "");
        }
        return accountId;
    }

    public static String getChangeTime() {
        return changeTime;
    }

    public static String getEmail() {
        if (StringUtil.isEmpty(email)) {
            return SharePreUtil.getInstance().getString("email", "");
        }
        return email;
    }

    public static String getHeaderid() {
        if (StringUtil.isEmpty(headerId)) {
            return SharePreUtil.getInstance().getString("headerid", "");
        }
        return headerId;
    }

    public static String getIsmail() {
        if (StringUtil.isEmpty(isMail)) {
            return SharePreUtil.getInstance().getString("ismail");
        }
        return isMail;
    }

    public static TbLocalDevice getLocalDevice() {
        return localDevice;
    }

    /**
     * If setLoginType was last called with an empty value, this returns the earlier stored type,
     * because empty types are never persisted.
     */
    public static String getLoginType() {
        if (StringUtil.isEmpty(loginType)) {
            return SharePreUtil.getInstance().getString("logintype");
        }
        return loginType;
    }


    public static Map<String, List<MenuGroupBean>> getMenuDict() {
        return menuDict;
    }

    /**
     * Returns null both for an empty id and for a group that has no entry.
     */
    public static List<MenuGroupBean> getMenuDictByGroupId(String groupId) {
        if (StringUtil.isEmpty(groupId)) {
            return null;
        }
        return menuDict.get(groupId);
    }


    public static String getNickname() {
        if (StringUtil.isEmpty(nickname)) {
            return SharePreUtil.getInstance().getString("nickname", "");
        }
        return nickname;
    }

    public static String getRegisterdate() {
        if (StringUtil.isEmpty(registerDate)) {
            return SharePreUtil.getInstance().getString("registerdate");
        }
        return registerDate;
    }

    /**
     * Linear search of the related users by fmid, returning that user's number as a string.
     * Returns null when fmid is empty or no user matches.
     */
    public static String getRelateNum(String fmid) {
        if (!StringUtil.isEmpty(fmid)) {
            for (int i = 0; i < getRelateUsers().size(); i++) {
                if (getRelateUsers().get(i).getFmid().equals(fmid)) {
                    return getRelateUsers().get(i).getUsernum() + "";
                }
            }
        }
        return null;
    }

    public static List<TbRelateUser> getRelateUsers() {
        return relateUsers;
    }

    /**
     * Loads the family for the current account lazily, once. Later calls return the cached object
     * until setTbFamily replaces it; with no account id, the current field is returned without a
     * query.
     */
    public static TbFamilys getTbFamily() {
        if (!StringUtil.isEmpty(getAccountid()) && tbFamily == null) {
            Selector selector = Selector.from(TbFamilys.class).where(WhereBuilder.b("accountid", "=", getAccountid()));
            try {
                // On a DbException the field keeps its previous value, so a null family leads to
                // another query on the next call.
                tbFamily = STApplication.getDbUtils().findFirst(selector);
            } catch (DbException e) {

            }
        }
        return tbFamily;
    }

    public static String getTelnumber() {
        if (StringUtil.isEmpty(telNumber)) {
            return SharePreUtil.getInstance().getString("telnumber", "");
        }
        return telNumber;
    }

    public static IfUserloginResp getUserloginResp() {
        return userloginResp;
    }

    /**
     * Queries the first TbVictor row on every call and overwrites the field. A value given to
     * setVictor therefore lasts only until the next successful read.
     */
    public static TbVictor getVictor() {
        try {
            victor = STApplication.getDbUtils().findFirst(TbVictor.class);
        } catch (DbException e) {

        }
        return victor;
    }

    public static boolean isAutoWrite() {
        return autoWrite;
    }


    public static boolean isMinaConn() {
        return minaConn;
    }


    /**
     * Besides being kept in memory and preferences, the account id is pushed into the base Session
     * as its operator id.
     */
    public static void setAccountid(String accountid) {
        accountId = accountid;
        Session.setOperid(accountId);
        SharePreUtil.getInstance().putString("accountid", accountid);
    }

    public static void setAutoWrite(boolean aotowrite) {
        autoWrite = aotowrite;
    }

    public static void setChangeTime(String changeTime) {
        STSession.changeTime = changeTime;
    }

    public static void setEmail(String email) {
        STSession.email = email;
        SharePreUtil.getInstance().putString("email", email==null?"":email);
    }

    public static void setHeaderid(String headerid) {
        headerId = headerid;
        SharePreUtil.getInstance().putString("headerid", headerid);
    }

    public static void setIsmail(String ismail) {
        isMail = ismail;
        SharePreUtil.getInstance().putString("ismail", ismail==null?"":ismail);
    }

    public static void setLocalDevice(TbLocalDevice localDevice) {
        STSession.localDevice = localDevice;
    }

    public static void setLoginType(String type) {
        loginType = type;
        // Empty types change only the in-memory field; the stored preference keeps the previous
        // type.
        if (!StringUtil.isEmpty(type)) {
            SharePreUtil.getInstance().putString("logintype", type);
        }
    }

    public static void setMenuDict(Map<String, List<MenuGroupBean>> dict) {
        STSession.menuDict = dict;
    }

    public static void setMinaConn(boolean minaConn) {
        STSession.minaConn = minaConn;
    }

    public static void setNickname(String nickname) {
        STSession.nickname = nickname;
        SharePreUtil.getInstance().putString("nickname", nickname);
    }

    public static void setRegisterdate(String registerdate) {
        registerDate = registerdate;
        SharePreUtil.getInstance().putString("registerdate", registerdate);
    }

    /**
     * Replaces the list reference. Later calls to clearBlueToothMessage clear this new list in
     * place.
     */
    public static void setRelateUsers(List<TbRelateUser> relateUsers) {
        STSession.relateUsers = relateUsers;
    }

    /**
     * Persists the family's fmid under its own preference key. getTbFamily does not read this key;
     * it queries by account id.
     */
    public static void setTbFamily(TbFamilys tbFamili) {
        STSession.tbFamily = tbFamili;
        if (tbFamili != null) {
            SharePreUtil.getInstance().putString("key_fmid_pre", tbFamili.getFmid());
        }
    }

    public static void setTelnumber(String number) {
        telNumber = number;
        SharePreUtil.getInstance().putString("telnumber", number==null?"":number);
    }

    public static void setUserloginResp(IfUserloginResp userloginResp) {
        STSession.userloginResp = userloginResp;
    }

    public static void setVictor(TbVictor vic) {
        STSession.victor = vic;
    }
}
