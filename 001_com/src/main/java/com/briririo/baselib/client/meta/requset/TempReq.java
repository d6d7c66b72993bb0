/*
 * Serializable holder grouping a btid and an fmid with a list of nested Crset entries, each entry
 * pairing a tempvalue string with a temptime string. Nothing here checks the list, so it may be
 * null, empty or hold duplicates.
 */
package com.briririo.baselib.client.meta.requset;

import java.io.Serializable;
import java.util.List;

public class TempReq implements Serializable {
	private static final long serialVersionUID = 1L;
	private String btid;
	private String fmid;
	private List<Crset> crsets;
	public String getBtid() {
		return btid;
	}
	public void setBtid(String btid) {
		this.btid = btid;
	}
	public String getFmid() {
		return fmid;
	}
	public void setFmid(String fmid) {
		this.fmid = fmid;
	}
	public List<Crset> getCrsets() {
		return crsets;
	}
	public void setCrsets(List<Crset> crsets) {
		this.crsets = crsets;
	}
	/**
	 * Crset is static, so entries can be built without a TempReq instance.
	 */
	public static class Crset implements Serializable{
		private static final long serialVersionUID = 1L;
		private String tempvalue;
		private String temptime;
		public String getTempvalue() {
			return tempvalue;
		}
		public void setTempvalue(String tempvalue) {
			this.tempvalue = tempvalue;
		}
		public String getTemptime() {
			return temptime;
		}
		public void setTemptime(String temptime) {
			this.temptime = temptime;
		}
		
	}

}
