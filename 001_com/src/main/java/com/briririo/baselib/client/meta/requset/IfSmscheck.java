package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

/*校验短信验证码，无返回值
名称	变量名	必选项	索引	类型	说明	备注
流水号	sn	N	N	BaseRequest	享有Request Body通用变量
电话号码	telmun	Y	N	en_number	添加成员电话号码	13000000000
短信验证码	smscode	Y	N	en_number	4位（数字）	1234
操作类型	opertype	Y	N	en_number	00-验证新增成员
01-验证绑定Bluetooth探头	00*/ 
public class IfSmscheck extends BaseRequest {
/**
 * Spelled telmun; it must match the field name used on the wire.
 */
private String telmun;
/**
 * A four-digit numeric code, kept as a String.
 */
private String smscode;
/**
 * "00" checks a new member and "01" checks a Bluetooth probe binding.
 */
private String opertype;
public String getTelmun() {
	return telmun;
}
public void setTelmun(String telmun) {
	this.telmun = telmun;
}
public String getSmscode() {
	return smscode;
}
public void setSmscode(String smscode) {
	this.smscode = smscode;
}
public String getOpertype() {
	return opertype;
}
public void setOpertype(String opertype) {
	this.opertype = opertype;
}

}
