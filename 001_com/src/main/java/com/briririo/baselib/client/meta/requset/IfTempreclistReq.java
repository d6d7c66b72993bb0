/*
 * BaseRequest subclass adding one string, fmid, which holds null until setFmid assigns it.
 */
package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

//查看某个成员下的温度数据
public class IfTempreclistReq extends BaseRequest{
	//成员ID
	private String fmid;

	public String getFmid() {
		return fmid;
	}

	public void setFmid(String fmid) {
		this.fmid = fmid;
	}
	

}
