/*
 * Pairs a muid with a muname, both given at construction; the setters can replace either later
 * with no checks on the values.
 */
package com.briririo.justfit.client.business.bodyweight;

public class MenuGroupBean {
	private String muid;
	private String muname;

	public MenuGroupBean (String muid, String muname) {
		this.muid = muid;
		this.muname = muname;
	}

	public String getMuid() {
		return muid;
	}

	public void setMuid(String muid) {
		this.muid = muid;
	}

	public String getMuname() {
		return muname;
	}

	public void setMuname(String muname) {
		this.muname = muname;
	}

}
