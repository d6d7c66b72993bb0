package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

public class IfInvitecode extends BaseRequest {
	/*
	sn	流水号
btid	Android，Browser
查询邀请码	code	自动生成随机4位数，每次删除邀请码后生成一个随机邀请码。
	 * */
	private String btid;

	/**
	 * The invite code is looked up by device id alone.
	 */
	public String getBtid() {
		return btid;
	}

	public void setBtid(String btid) {
		this.btid = btid;
	}
	
	

}
