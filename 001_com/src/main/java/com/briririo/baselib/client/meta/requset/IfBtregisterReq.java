package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

//注册/取得BT ID
public class IfBtregisterReq extends BaseRequest{
/**
 * 注册/取得BT ID
参数名称 简写 M/O R/N 数据类型 描述（示例值） 
BT ID btid N N 资源驱动取得 
UUID mac+uuid   btmacuuid Y N GenericString 00:11:22:33:44:55_00000000-0000-0000-0000-000000000000 
版本号 btversion Y N GenericString 0.0.1 
探测器名称 btname Y N GenericString emobapy 
探测器型号 bttype Y N GenericString ep1201   
 * */
	
	private String btid;
	/**
	 * MAC and UUID joined by an underscore, in the form of the example in the table above.
	 */
	private String btmacuuid;
	private String btversion;
	private String btname;
	/**
	 * btid is listed as not required because it is issued by the server side, so the other four
	 * fields identify the probe.
	 */
	private String bttype;
	public String getBtid() {
		return btid;
	}
	public void setBtid(String btid) {
		this.btid = btid;
	}
	public String getBtmacuuid() {
		return btmacuuid;
	}
	public void setBtmacuuid(String btmacuuid) {
		this.btmacuuid = btmacuuid;
	}
	public String getBtversion() {
		return btversion;
	}
	public void setBtversion(String btversion) {
		this.btversion = btversion;
	}
	public String getBtname() {
		return btname;
	}
	public void setBtname(String btname) {
		this.btname = btname;
	}
	public String getBttype() {
		return bttype;
	}
	public void setBttype(String bttype) {
		this.bttype = bttype;
	}
	
	

}
