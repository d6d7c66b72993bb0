package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

public class IfModmailphone extends BaseRequest {
	/*  	变更手机或邮箱
	body格式
名称	变量名	必选项	索引	类型	说明	备注
流水号	sn	N	N	BaseRequest	享有Request Body通用变量
号码	number	Y	N	GenericString	13000000000
	@test.com	输入手机或邮箱
操作类型	opertye	Y	N	00-手机变更
01-邮箱变更	00
返回结果body格式
名称	变量名	必选项	索引	类型	说明	备注
流水号	sn	N	N	BaseRequest	享有Response Body通用变量
	 * */
	
	private String number;
	/**
	 * Spelled opertye, not opertype; the name has to match the field name used on the wire.
	 */
	private String opertye;
	/**
	 * Phone number or email address, chosen by opertye.
	 */
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getOpertye() {
		return opertye;
	}
	public void setOpertye(String opertye) {
		this.opertye = opertye;
	}
	
	

}
