/*
 * Pairs a Bluetooth id with the invite code used to add a sharing user; both strings are stored as
 * given, with no format check.
 */
package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

/**
 * 类描述 添加分享用户请求参数
 */
public class IfJoingroupReq extends BaseRequest{

	private String btid;
	
	private String invitecode;

	public String getBtid() {
		return btid;
	}

	public String getInvitecode() {
		return invitecode;
	}

	public void setBtid(String btid) {
		this.btid = btid;
	}

	public void setInvitecode(String invitecode) {
		this.invitecode = invitecode;
	}
	
}
