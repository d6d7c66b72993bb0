/*
 * Adds a phone number and an SMS code to BaseRequest as request parameters, through accessors
 * named getTelmun/setTelmun and getSmscode/setSmscode.
 */
package com.briririo.justfit.client.business.login.bean;

import com.briririo.baselib.framework.net.params.BaseRequest;

public class SmssendReq extends BaseRequest {
	/** 手机号码 **/
	private String telNumber;
	/** 验证码 **/
	private String smsCode;

	public String getTelmun() {
		return telNumber;
	}

	public void setTelmun(String telmun) {
		this.telNumber = telmun;
	}

	public String getSmscode() {
		return smsCode;
	}

	public void setSmscode(String smscode) {
		this.smsCode = smscode;
	}

}
