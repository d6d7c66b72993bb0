/*
 * Holds one device's name, id and IP address as plain get and set fields; BWSearchListAdapter
 * shows only the name and address.
 */
package com.briririo.justfit.client.business.bodyweight.bean;

public class TCPDevice {
	private String name;
	private String devid;
	private String ipaddress;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIpaddress() {
		return ipaddress;
	}
	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}
	public String getDevid() {
		return devid;
	}
	public void setDevid(String devid) {
		this.devid = devid;
	}
	
	
}
