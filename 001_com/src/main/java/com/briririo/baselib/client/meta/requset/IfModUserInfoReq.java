/*
 * Carries a new avatar id and nickname for the user info update; each setter stores its value
 * unchanged, and a field left unset stays null.
 */
package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

/**
 * 类描述 修改用户信息
 */
public class IfModUserInfoReq extends BaseRequest{
	
	private String headid;
	
	private String nickname;

	public String getHeadid() {
		return headid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setHeadid(String headid) {
		this.headid = headid;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
}
