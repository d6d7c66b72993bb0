/*
 * Holds a user profile response entirely as strings: nickname, gender, level and VIP flags,
 * several avatar URLs, openid, and the status and error message. Each getter returns its field
 * unchanged and each setter only assigns it. The accessors use underscore names such as
 * getIs_yellow_year_vip and getFigureurl_qq_1, while the fields use camel case, so code that maps
 * data by accessor name sees the underscore spellings.
 */
package com.briririo.justfit.client.business.login.bean;

public class QqUserInfo {

	/**
	 * The yes/no flags are kept as String, not boolean, so this class does no parsing and passes
	 * on whatever text it is given.
	 */
	private String isYellowYearVip;// 是否为黄钻年费用户
	private String ret;// 请求状态
	/**
	 * The numbered avatar URL fields are independent; no setter fills one from another, so each
	 * must be set on its own.
	 */
	private String figureurlQq1;// QQ头像URL
	private String figureurlQq2;// QQ头像URL
	private String nickname;// 昵称
	private String yellowVipLevel;// 黄钻等级
	private String isLost;// QQ等级是否丢失
	private String msg;// 出错信息
	private String figureurl1;// 头像URL
	private String vip;// 是否是vip
	private String level;// 等级
	private String figureurl2;// 头像URL
	private String isYellowVip;// 是否为黄钻用户
	private String gender;// 性别
	private String figureurl;// 头像URL
	private String openid;// 用户的openid

	public String getIs_yellow_year_vip() {
		return isYellowYearVip;
	}

	public void setIs_yellow_year_vip(String isYellowYearVip) {
		this.isYellowYearVip = isYellowYearVip;
	}

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public String getFigureurl_qq_1() {
		return figureurlQq1;
	}

	public void setFigureurl_qq_1(String figureurlQq1) {
		this.figureurlQq1 = figureurlQq1;
	}

	public String getFigureurl_qq_2() {
		return figureurlQq2;
	}

	public void setFigureurl_qq_2(String figureurlQq2) {
		this.figureurlQq2 = figureurlQq2;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getYellow_vip_level() {
		return yellowVipLevel;
	}

	public void setYellow_vip_level(String yellowVipLevel) {
		this.yellowVipLevel = yellowVipLevel;
	}

	public String getIs_lost() {
		return isLost;
	}

	public void setIs_lost(String isLost) {
		this.isLost = isLost;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getFigureurl_1() {
		return figureurl1;
	}

	public void setFigureurl_1(String figureurl1) {
		this.figureurl1 = figureurl1;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getFigureurl_2() {
		return figureurl2;
	}

	public void setFigureurl_2(String figureurl2) {
		this.figureurl2 = figureurl2;
	}

	public String getIs_yellow_vip() {
		return isYellowVip;
	}

	public void setIs_yellow_vip(String isYellowVip) {
		this.isYellowVip = isYellowVip;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getFigureurl() {
		return figureurl;
	}

	public void setFigureurl(String figureurl) {
		this.figureurl = figureurl;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}
}
