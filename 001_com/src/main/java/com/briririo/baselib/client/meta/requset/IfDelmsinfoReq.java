/*
 * BaseRequest subclass whose only addition is the string fmid, null until setFmid stores it.
 */
package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

//将明尼苏达成员信息删除iOS
public class IfDelmsinfoReq extends BaseRequest{
/*
成员ID	fmid	Y	N	Alphanumeric
*/
	private String fmid;

	public String getFmid() {
		return fmid;
	}

	public void setFmid(String fmid) {
		this.fmid = fmid;
	}
	
	

}
