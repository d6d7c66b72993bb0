/*
 * Holds an account name and password as a plain pair; the getters and setters read and write the
 * fields with no checks.
 */
package com.briririo.justfit.client.business.login.bean;

public class AcountLoginAcountInfo {
	private String account;
	private String password;

	public String getAcount() {
		return account;
	}

	public void setAcount(String account) {
		this.account = account;
	}

	public String getPasword() {
		return password;
	}

	public void setPasword(String password) {
		this.password = password;
	}
}
