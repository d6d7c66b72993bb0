/*
 * Holds the account, login type and password for a login call on top of BaseRequest; the logintype
 * values listed in the field comment are not enforced here, and the setters store values
 * unchanged.
 */
package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

/**
 * 验证码登录接口类
 */
public class IfUserlogin extends BaseRequest {

    //账号
    private String account;
    //PhoneRegester  邮箱 MailRegester
    private String logintype;
    //密码
    private String password;

    public String getAccount() {
        return account;
    }

    public String getLogintype() {
        return logintype;
    }

    public String getPassword() {
        return password;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setLogintype(String logintype) {
        this.logintype = logintype;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
