/*
 * BaseRequest subclass adding a single btid string, which stays null until setBtid is called.
 */
package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

//查看成员的连接紧急信息
public class IfOCGListenerReq extends BaseRequest{
	//BTID
private String btid;

public String getBtid() {
	return btid;
}

public void setBtid(String btid) {
	this.btid = btid;
}

}
