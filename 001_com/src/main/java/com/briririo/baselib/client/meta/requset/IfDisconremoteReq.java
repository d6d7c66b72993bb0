/*
 * BaseRequest subclass whose only added field is the btid string, null until set.
 */
package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

//断开连接关系
public class IfDisconremoteReq extends BaseRequest{
	//BTID
	private String btid;

	public String getBtid() {
		return btid;
	}

	public void setBtid(String btid) {
		this.btid = btid;
	}
	

}
