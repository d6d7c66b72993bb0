/*
 * BaseRequest subclass carrying one extra string, btid, left null unless setBtid runs.
 */
package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

//查看家庭成员信息不带温度版
public class IfGlistenerlistReq extends BaseRequest{
	//BTID
private String btid;

public String getBtid() {
	return btid;
}

public void setBtid(String btid) {
	this.btid = btid;
}

}
