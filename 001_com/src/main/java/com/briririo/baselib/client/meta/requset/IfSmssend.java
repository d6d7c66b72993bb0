package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

public class IfSmssend extends BaseRequest {
	/*
	发送短信验证码
名称	变量名	必选项	索引	类型	说明	备注
流水号	sn	N	N	BaseRequest	享有Request Body通用变量
电话号码	telmun	Y	N	en_number	添加成员电话号码	13000000000
操作类型	opertype	Y	N	en_number	00-验证新增成员
01-验证绑定Bluetooth探头	00
国际电话区号 	areacode	Y	N	en_number	中国(China):+86 美国(United States):+1
返回结果body格式
名称	变量名	必选项	索引	类型	说明	备注
流水号	sn	N	N	BaseRequest	享有Response Body通用变量
	 * */
	private String telmun;
	private String opertype;
	/**
	 * International dialing prefix with a leading plus, e.g. "+86" or "+1".
	 */
	private String areacode;
	public String getTelmun() {
		return telmun;
	}
	public void setTelmun(String telmun) {
		this.telmun = telmun;
	}
	public String getOpertype() {
		return opertype;
	}
	public void setOpertype(String opertype) {
		this.opertype = opertype;
	}
	public String getAreacode() {
		return areacode;
	}
	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}

}
