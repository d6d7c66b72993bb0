/*
 * Holds one body-composition reading as a row of tbbodymeasrue. A row records who was measured
 * (account, member number, userNum), their profile at that moment (gender, age, height) and the
 * scale's results. Fields are read and written only through plain getters and setters, and
 * toString prints every column for logging. Whole-number values (age, height, cal, userNum) are
 * int, while the measured ratios and masses are float.
 */
package com.briririo.justfit.client.business.entities;

import com.briririo.justfit.client.common.db.annotation.Column;
import com.briririo.justfit.client.common.db.annotation.Table;

/**
 * The unique index covers time alone, so once it exists two readings with the same time string
 * cannot both be stored, even for different accounts or members. The time text therefore has to
 * differ for every reading.
 */
@Table(name = "tbbodymeasrue", execAfterTableCreated = "CREATE UNIQUE INDEX index_tbbodymeasrue ON tbbodymeasrue(time)")
public class TbBodyMeasrue extends EntityBase {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = TbBodyMeasrue.class.getSimpleName().toLowerCase();

    /**
     * 用户的帐号
     */
    @Column(column = "accountid")
    private String accountid;

    /**
     * 成员编号
     */
    @Column(column = "fmid")
    private String fmid;

    /**
     * Integer user number kept alongside fmid. Like the other numeric fields, it is 0 when never
     * set.
     */
    @Column(column = "userNum")
    private int userNum;
    /**
     * 性别：0，男；1，女
     */
    @Column(column = "gender")
    private int gender;

    /**
     * 年龄
     */
    @Column(column = "age")
    private int age;

    /**
     * 身高
     */
    @Column(column = "height")
    private int height;

    //体重
    @Column(column = "weight")
    private float weight;

    //体脂率
    @Column(column = "fat")
    private float fat;

    //水分率
    @Column(column = "moisture")
    private float moisture;

    //骨量
    @Column(column = "bone")
    private float bone;

    //肌肉量
    @Column(column = "muscle")
    private float muscle;

    //内脂
    @Column(column = "visFat")
    private float visFat;

    //基础代谢
    @Column(column = "cal")
    private int cal;

    //bmi
    @Column(column = "bmi")
    private float bmi;

    /**
     * 测量日期
     */
    @Column(column = "time")
    private String time;

	public String getAccountid() {
		return accountid;
	}

	public int getAge() {
		return age;
	}

	public float getBmi() {
		return bmi;
	}

	public float getBone() {
		return bone;
	}

	public int getCal() {
		return cal;
	}

	public float getFat() {
		return fat;
	}
	
	public String getFmid() {
		return fmid;
	}

	public int getGender() {
		return gender;
	}

	public int getHeight() {
		return height;
	}

	public float getMoisture() {
		return moisture;
	}

	public float getMuscle() {
		return muscle;
	}

	public String getTime() {
		return time;
	}

	public int getUserNum() {
		return userNum;
	}

	public float getVisFat() {
		return visFat;
	}

	public float getWeight() {
		return weight;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setBmi(float bmi) {
		this.bmi = bmi;
	}

	public void setBone(float bone) {
		this.bone = bone;
	}

	public void setCal(int cal) {
		this.cal = cal;
	}

	public void setFat(float fat) {
		this.fat = fat;
	}

	public void setFmid(String fmid) {
		this.fmid = fmid;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setMoisture(float moisture) {
		this.moisture = moisture;
	}

	public void setMuscle(float muscle) {
		this.muscle = muscle;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUserNum(int userNum) {
		this.userNum = userNum;
	}

	public void setVisFat(float visFat) {
		this.visFat = visFat;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	@Override
	public String toString() {
		// Lists the fields in declaration order, so a new column has to be added here by hand
		// before it appears in logs.
		return "TbBodyMeasrue [accountid=" + accountid + ", fmid=" + fmid
				+ ", userNum=" + userNum + ", gender=" + gender + ", age="
				+ age + ", height=" + height + ", weight=" + weight + ", fat="
				+ fat + ", moisture=" + moisture + ", bone=" + bone
				+ ", muscle=" + muscle + ", visFat=" + visFat + ", cal=" + cal
				+ ", bmi=" + bmi + ", time=" + time + "]";
	}



}
