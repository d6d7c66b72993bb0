package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

import java.io.Serializable;

//iOS: 明尼苏达注册ios
public class IfAddmsinfoReq extends BaseRequest implements Serializable {
	/**
	 * Set because this request implements Serializable on top of BaseRequest.
	 */
	private static final long serialVersionUID = 1L;
/*
成员ID
	fmid	Y	N	Alphanumeric	00	00：增加，01：修改
opertype	Y	N	00：增加，01：修改
成员姓名
	fmusername	Y	N	Alphanumeric
性别
	fmgender	Y	N	0:男，1:女
生日
	fmbirthday	Y	N	yy-mm-dd
身高
	fmheight	N	N	N
体重
	fmweight	N	N	N
孕前体重
	fmpreweight	N	N	N	孕前体重	80
  当孕妇还没有绑定过探头的时候，孕前体重和孕前体重录入日期必须有输入项，才能进行添加成员。
已经绑定过探头的成员可以不必再输入
孕前体重录入日期
fmexpdate	N	N	yy-mm-dd	孕前体重录入日期

头像
	fmheadid	N	N	N
流水号
	sn	N	N	N
	 * */

	private String fmid;
	/**
	 * Every field is a String, including height and weight, so numbers go out as text.
	 */
	private String fmusername;
	/**
	 * Gender is "0" for male and "1" for female, as text.
	 */
	private String fmgender;
	/**
	 * Birthday is sent as text in the format the table above gives.
	 */
	private String fmbirthday;
	private String fmheight;
	private String fmweight;
	private String fmheadid;
	/**
	 * "00" adds a member and "01" modifies one.
	 */
	private String opertype;
	/**
	 * By the table above, this date and fmpreweight must both be set when the member has never
	 * bound a probe.
	 */
	private String fmexpdate;
	private String fmpreweight;

	public String getFmid() {
		return fmid;
	}
	public void setFmid(String fmid) {
		this.fmid = fmid;
	}
	public String getFmusername() {
		return fmusername;
	}
	public void setFmusername(String fmusername) {
		this.fmusername = fmusername;
	}
	public String getFmgender() {
		return fmgender;
	}
	public void setFmgender(String fmgender) {
		this.fmgender = fmgender;
	}
	public String getFmbirthday() {
		return fmbirthday;
	}
	public void setFmbirthday(String fmbirthday) {
		this.fmbirthday = fmbirthday;
	}
	public String getFmheight() {
		return fmheight;
	}
	public void setFmheight(String fmheight) {
		this.fmheight = fmheight;
	}
	public String getFmweight() {
		return fmweight;
	}
	public void setFmweight(String fmweight) {
		this.fmweight = fmweight;
	}
	public String getFmheadid() {
		return fmheadid;
	}
	public void setFmheadid(String fmheadid) {
		this.fmheadid = fmheadid;
	}
	public String getOpertype() {
		return opertype;
	}
	public void setOpertype(String opertype) {
		this.opertype = opertype;
	}
	public String getFmexpdate() {
		return fmexpdate;
	}
	public void setFmexpdate(String fmexpdate) {
		this.fmexpdate = fmexpdate;
	}
	public String getFmpreweight() {
		return fmpreweight;
	}
	public void setFmpreweight(String fmpreweight) {
		this.fmpreweight = fmpreweight;
	}

}
