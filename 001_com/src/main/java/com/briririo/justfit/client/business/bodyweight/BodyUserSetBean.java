/*
 * Plain holder for one user's settings. Mode, user id, user number, gender, age, height and weight
 * are all kept as strings, so any numeric parsing or checking happens wherever these values are
 * read or written.
 */
package com.briririo.justfit.client.business.bodyweight;

public class BodyUserSetBean {

	/**
	 * No fixed set of values is enforced here; the setter accepts any string, including null.
	 */
	private String mode;

	private String userid;
	private String userNum;

	private String gender;
	private String age;
	private String height;
	private String weight;

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUserNum() {
		return userNum;
	}

	public void setUserNum(String userNum) {
		this.userNum = userNum;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

}
