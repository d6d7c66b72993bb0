package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

public class IfQuesubmit extends BaseRequest {
	/*  Android新增问题反馈提交
名称	变量名	必选项	索引	类型	说明	备注
流水号	sn	N	N	BaseRequest	享有Request Body通用变量	同上
父问题ID	quid	Y	N	Alphanumeric	父ID格式为11111，子ID格式为11111_1	001_1
回复ID	replid	Y	N	Alphanumeric	00表示新提建议，回复ID格式可为为11111，子ID格式为111112	00
回复内容	desc	Y	N	GenericString	0-200个字，进行模糊滤化处理

电话号码	telnum	Y	N	GenericString	现确认优先级10，短信优先级20
操作类型	opertye	Y	N	Alphanumeric	00-新增问题，01-修改问题	00
	*/
	
	private String quid;
	/**
	 * "00" marks a new suggestion rather than a reply.
	 */
	private String replid;
	/**
	 * Content of 0 to 200 characters, per the table above.
	 */
	private String desc;
	private String telnum;
	/**
	 * Spelled opertye, as in IfModmailphone; "00" adds a question and "01" changes one.
	 */
	private String opertye;
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getQuid() {
		return quid;
	}
	public void setQuid(String quid) {
		this.quid = quid;
	}
	public String getReplid() {
		return replid;
	}
	public void setReplid(String replid) {
		this.replid = replid;
	}
	public String getTelnum() {
		return telnum;
	}
	public void setTelnum(String telnum) {
		this.telnum = telnum;
	}
	public String getOpertye() {
		return opertye;
	}
	public void setOpertye(String opertye) {
		this.opertye = opertye;
	}
	

}
