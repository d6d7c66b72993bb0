/*
 * Holds the area code, phone number and SMS code for a phone login as three strings, with plain
 * accessors that store and return the values unchanged.
 */
package com.briririo.justfit.client.business.login.bean;

public class PhoneQuickLoginInfo {
	private String areaCode;
	private String phoneNumber;
	private String smsCode;

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getSmsCode() {
		return smsCode;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}
}
