/*
 * Carries the string fields of an authorization response (status, tokens, openid, expiry, pf
 * values and error message), each stored and returned unchanged by its accessor. Some accessor
 * names differ from the field names, such as getPaytoden for payToken and getExpires_in for
 * expiresIn, so any code that maps data by accessor name must use these spellings.
 */
package com.briririo.justfit.client.business.login.bean;

/**
 * 服务器返回的信息
 */
public class QqResponseInfo {

	private String ret;// 请求状态
	private String payToken;// 支付token
	private String pf;// 支付相关
	private String openid;// 用户的openid
	private String expiresIn;// 过期时间
	private String pfKey;// pf_key
	private String msg;// 出错信息
	private String accessToken;// access token

	/**
	 * No accessor reads or writes this field, so it stays null through this class.
	 */
	private String reserved;// 不使用
	
	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public String getPaytoden() {
		return payToken;
	}

	public void setPaytoden(String payToken) {
		this.payToken = payToken;
	}

	public String getPf() {
		return pf;
	}

	public void setPf(String pf) {
		this.pf = pf;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getExpires_in() {
		return expiresIn;
	}

	public void setExpires_in(String expiresIn) {
		this.expiresIn = expiresIn;
	}

	public String getPfkey() {
		return pfKey;
	}

	public void setPfkey(String pfKey) {
		this.pfKey = pfKey;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getAccesstoken() {
		return accessToken;
	}

	public void setAccesstoken(String accessToken) {
		this.accessToken = accessToken;
	}

}
