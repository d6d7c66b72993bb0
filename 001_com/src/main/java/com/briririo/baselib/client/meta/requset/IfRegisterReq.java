/*
 * Holds the registration fields: the account as a phone number or email, the area code, an
 * opertype naming the registration kind, the password and a random code. Values are stored exactly
 * as given, and nothing here checks opertype against the words listed in its field comment.
 */
package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

/**
 * 类描述 注册接口请求参数
 */
public class IfRegisterReq extends BaseRequest {
	//邮箱或手机号
	private String account;
	//国家区号
	private String areacode;
	//登录类型 手机注册 PhoneRegester 邮箱注册 自选参数 MailRegester
	private String opertype;
	//用户密码
	private String password;
	//随机码
	private String random;

	public String getAccount() {
		return account;
	}

	public String getAreacode() {
		return areacode;
	}

	public String getOpertype() {
		return opertype;
	}

	public String getPassword() {
		return password;
	}
	
	public String getRandom() {
		return random;
	}

	public void setAccount(String account) {
		this.account = account;
	}
	
	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}

	public void setOpertype(String opertype) {
		this.opertype = opertype;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRandom(String random) {
		this.random = random;
	}

	
}
