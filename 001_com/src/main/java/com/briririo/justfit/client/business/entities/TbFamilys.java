/*
 * Maps one family member to a row of table tbfamilys, with each annotated field naming its column
 * and plain getters and setters moving values in and out. Every column is held as a String,
 * including the weights, heights and times, so callers must parse any number or date themselves.
 * The SQL in the table annotation creates a unique index on fmid, so a member id can appear only
 * once in the whole table, whatever its account.
 */
package com.briririo.justfit.client.business.entities;

import com.briririo.justfit.client.common.db.annotation.Column;
import com.briririo.justfit.client.common.db.annotation.Table;

/**
 * 家庭成员表
 */
@Table(name = "tbfamilys", execAfterTableCreated = "CREATE UNIQUE INDEX index_tbfamilys ON tbfamilys(fmid)")
public class TbFamilys extends EntityBase {
    /**
     * Keep this at 1L, because changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 家庭成员id
     */
    @Column(column = "fmid")
    private String fmid;
    /**
     * 名字
     */
    @Column(column = "fmname")
    private String fmname;
    /**
     * 性别
     */
    @Column(column = "fmgender")
    private String fmgender;
    /**
     * 生日
     */
    @Column(column = "fmbirthday")
    private String fmbirthday;
    /**
     * 头像ID
     */
    @Column(column = "fmheadid")
    private String fmheadid;
    /**
     * 体重
     */
    @Column(column = "fmweight")
    private String fmweight;
    /**
     * 目标体重
     */
    @Column(column = "fmexpdate")
    private String fmexpdate;
    /**
     * 身高
     */
    @Column(column = "fmheight")
    private String fmheight;
    /**
     * 注册时间
     */
    @Column(column = "fmregtime")
    private String fmregtime;
    /**
     * 账号
     */
    @Column(column = "accountid")
    private String accountid;

    /**
     * 上一次输入的体重
     */
    @Column(column = "fmpreweight")
    private String fmpreweight;

    /**
     * Nothing in this class copies fmweight into fmpreweight, so a caller that wants the previous
     * value kept must set it here before it changes the weight.
     */
    public String getFmpreweight() {
        return fmpreweight;
    }

    public void setFmpreweight(String fmpreweight) {
        this.fmpreweight = fmpreweight;
    }

    public String getFmid() {
        return fmid;
    }

    public void setFmid(String fmid) {
        this.fmid = fmid;
    }

    public String getFmname() {
        return fmname;
    }

    public void setFmname(String fmname) {
        this.fmname = fmname;
    }

    public String getFmgender() {
        return fmgender;
    }

    public void setFmgender(String fmgender) {
        this.fmgender = fmgender;
    }

    public String getFmbirthday() {
        return fmbirthday;
    }

    public void setFmbirthday(String fmbirthday) {
        this.fmbirthday = fmbirthday;
    }

    public String getFmheadid() {
        return fmheadid;
    }

    public void setFmheadid(String fmheadid) {
        this.fmheadid = fmheadid;
    }

    public String getFmweight() {
        return fmweight;
    }

    public void setFmweight(String fmweight) {
        this.fmweight = fmweight;
    }

    public String getFmheight() {
        return fmheight;
    }

    public void setFmheight(String fmheight) {
        this.fmheight = fmheight;
    }

    public String getFmregtime() {
        return fmregtime;
    }

    public void setFmregtime(String fmregtime) {
        this.fmregtime = fmregtime;
    }

    /**
     * accountid ties the member to an account, but the unique index covers only fmid, so the same
     * fmid cannot be stored under two different accounts.
     */
    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public String getFmexpdate() {
        return fmexpdate;
    }

    public void setFmexpdate(String fmexpdate) {
        this.fmexpdate = fmexpdate;
    }
}
