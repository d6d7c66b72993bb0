/*
 * Plain data holder for one country entry in the picker list: display name, dialing code and the
 * single sort letter that groups it.
 */
package com.briririo.justfit.client.business.selectcountry;

public class GroupCountryBean {
	private String name;
	private String code;
	/**
	 * Set by buildCountryList to one uppercase letter A to Z, or "#" when the pinyin does not
	 * start with a Latin letter.
	 */
	private String sortLetters;  //显示数据拼音的首字母

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
