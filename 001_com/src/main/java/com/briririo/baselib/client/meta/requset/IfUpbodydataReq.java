/*
 * Uploads a batch of weight readings for one member: fmid names the member and crsets holds one
 * Crset per reading. Each Crset carries ctime plus eight body measures as strings, so values are
 * not parsed or range-checked here. Both classes are Serializable, so the whole batch can be
 * passed as one object.
 */
package com.briririo.baselib.client.meta.requset;

import com.briririo.baselib.framework.net.params.BaseRequest;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述 上传体重数据（批量）
 */
public class IfUpbodydataReq extends BaseRequest implements Serializable{

	private String fmid;
	
	/**
	 * The list reference is stored and returned as given; an empty or null list is not rejected
	 * here.
	 */
	private List<Crset> crsets;

	public String getFmid() {
		return fmid;
	}
	public List<Crset> getCrsets() {
		return crsets;
	}
	public void setFmid(String fmid) {
		this.fmid = fmid;
	}
	public void setCrsets(List<Crset> crsets) {
		this.crsets = crsets;
	}
	
	/**
	 * A static nested class, so readings can be built without an outer request instance.
	 */
	public static class Crset implements Serializable{
	    private String bmi;
	    private String bone;
	    private String cal;
	    private String ctime;
	    private String fat;
	    private String moisture;
	    private String muscle;
	    private String visfat;
	    private String weight;
		public String getBmi() {
			return bmi;
		}
		public String getBone() {
			return bone;
		}
		public String getCal() {
			return cal;
		}
		public String getCtime() {
			return ctime;
		}
		public String getFat() {
			return fat;
		}
		public String getMoisture() {
			return moisture;
		}
		public String getMuscle() {
			return muscle;
		}
		public String getVisfat() {
			return visfat;
		}
		public String getWeight() {
			return weight;
		}
		public void setBmi(String bmi) {
			this.bmi = bmi;
		}
		public void setBone(String bone) {
			this.bone = bone;
		}
		public void setCal(String cal) {
			this.cal = cal;
		}
		public void setCtime(String ctime) {
			this.ctime = ctime;
		}
		public void setFat(String fat) {
			this.fat = fat;
		}
		public void setMoisture(String moisture) {
			this.moisture = moisture;
		}
		public void setMuscle(String muscle) {
			this.muscle = muscle;
		}
		public void setVisfat(String visfat) {
			this.visfat = visfat;
		}
		public void setWeight(String weight) {
			this.weight = weight;
		}
	    
	}
	
	
}
