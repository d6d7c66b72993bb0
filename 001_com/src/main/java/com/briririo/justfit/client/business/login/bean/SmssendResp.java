/*
 * Holds the strings returned for an SMS request: the code, user email, registration date, header
 * id and user name. Unlike SmssendReq it does not extend BaseRequest. Every accessor plainly reads
 * or assigns its field, and the accessor names are lower-cased (getUseremail, getRegisterdate)
 * rather than matching the camel-case field names.
 */
package com.briririo.justfit.client.business.login.bean;

public class SmssendResp {
	/** 验证码 **/
	private String smsCode;
	/** 邮箱 **/
	private String userEmail;
	/** 注册时间 **/
	private String registerDate;
	/** 头像id **/
	private String headerId;
	/** 用户名称 **/
	private String userName;

	public String getSmscode() {
		return smsCode;
	}

	public void setSmscode(String smscode) {
		this.smsCode = smscode;
	}

	public String getUseremail() {
		return userEmail;
	}

	public void setUseremail(String useremail) {
		this.userEmail = useremail;
	}

	public String getRegisterdate() {
		return registerDate;
	}

	public void setRegisterdate(String registerdate) {
		this.registerDate = registerdate;
	}

	public String getHeaderid() {
		return headerId;
	}

	public void setHeaderid(String headerid) {
		this.headerId = headerid;
	}

	public String getUsername() {
		return userName;
	}

	public void setUsername(String username) {
		this.userName = username;
	}

}
