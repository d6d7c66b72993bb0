/*
 * Carries the login fields plus a guid identifying the phone. The account, logintype and password
 * fields are declared below the getters that read them, which Java allows because field order
 * inside a class does not affect access. The logintype values are only listed in the field
 * comment.
 */
package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

/**
 * 类描述 登录类
 */
public class IfUserloginReq extends BaseRequest{
	//GUID手机唯一标识
	private String guid;

	public String getAccount() {
		return account;
	}

	public String getGuid() {
		return guid;
	}

	public String getLogintype() {
		return logintype;
	}

	public String getPassword() {
		return password;
	}

	//登录id
	private String account;
	//登录类型 手机号码登录 PhoneLogin 邮箱登录 MailLogin 自选 参数 UserLogin
	private String logintype;
	//密码
	private String password;

	public void setAccount(String account) {
		this.account = account;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setLogintype(String logintype) {
		this.logintype = logintype;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
}
