package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

public class IfTemplistReq extends BaseRequest {
	//测量温度列表查询--按时间

	private String startime;//开始时间	1473057885000
	/**
	 * Both times are epoch milliseconds as strings, e.g. "1473057885000".
	 */
	private String endime;//结束时间	1473257885000
	/**
	 * Member id for the query, e.g. "001".
	 */
	private String fmid;//成员ID	001
	/*名称	变量名	必选项	索引	类型	说明	备注
	流水号	sn	N	N	BaseRequest	享有Request Body通用变量
	温度列表	otml	N	N	Temperature	成员温度信息列表	供B/A/W端使用
	温度值	temptime	Y	N	Alphanumeric	1145
	温度测量时间	temvalue	Y	N	digital	36000000000
	均值	avtemp	Y	N	entity	体温均值	-2
	备用字段1	ext1	N	N	entity	备用	备用字段
	备用字段2	ext2	N	N	entity	备用	备注*/
	
	public String getStartime() {
		return startime;
	}
	public void setStartime(String startime) {
		this.startime = startime;
	}
	public String getEndime() {
		return endime;
	}
	public void setEndime(String endime) {
		this.endime = endime;
	}
	public String getFmid() {
		return fmid;
	}
	public void setFmid(String fmid) {
		this.fmid = fmid;
	}
}
