/*
 * Mutable holder of four string fields, each reached only through its own getter and setter.
 * Nothing is validated or defaulted, so every field stays null until its setter runs.
 */
package com.briririo.baselib.client.meta.bean;

public class ExtrasBean {
	private String mid;//妈妈ID
	private String ttm;//本次监测时间
	private String mheadid;//头像ID
	private String mname;//名称
	
	public String getMid() {
		return mid;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public String getTtm() {
		return ttm;
	}
	public void setTtm(String ttm) {
		this.ttm = ttm;
	}
	public String getMheadid() {
		return mheadid;
	}
	public void setMheadid(String mheadid) {
		this.mheadid = mheadid;
	}
	public String getMname() {
		return mname;
	}
	public void setMname(String mname) {
		this.mname = mname;
	}
	
}
