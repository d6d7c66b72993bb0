/*
 * Maps user rows in tbvictor, holding an id, a name, the current and previous gender, the weight,
 * a birthday and the height, all as strings. The unique index on vtid lets each user id appear
 * only once. This table has no accountid column, unlike the other tables in this package, so its
 * rows are not scoped to an account.
 */
package com.briririo.justfit.client.business.entities;

import com.briririo.justfit.client.common.db.annotation.Column;
import com.briririo.justfit.client.common.db.annotation.Table;

/**
 * 已有用户表
 */
@Table(name = "tbvictor", execAfterTableCreated = "CREATE UNIQUE INDEX index_tbvictor ON tbvictor(vtid)")
public class TbVictor extends EntityBase {
    private static final long serialVersionUID = 1L;
    /**
     * 用户ID
     */
    @Column(column = "vtid")
    private String vtid;
    /**
     * 用户名
     */
    @Column(column = "vtname")
    private String vtname;
    /**
     * 用户性别
     */
    @Column(column = "vtgender")
    private String vtgender;
    /**
     * 用户上一次性别
     */
    @Column(column = "vtlastgender")
    private String vtlastgender;
    /**
     * 用户体重
     */
    @Column(column = "vtweight")
    private String vtweight;
    /**
     * 用户生日
     */
    @Column(column = "birthday")
    private String birthday;
    /**
     * 用户身高
     */
    @Column(column = "vtheight")
    private String vtheight;

    public String getVtid() {
        return vtid;
    }

    public void setVtid(String vtid) {
        this.vtid = vtid;
    }

    public String getVtname() {
        return vtname;
    }

    public void setVtname(String vtname) {
        this.vtname = vtname;
    }

    public String getVtgender() {
        return vtgender;
    }

    public void setVtgender(String vtgender) {
        this.vtgender = vtgender;
    }

    public String getVtlastgender() {
        return vtlastgender;
    }

    /**
     * vtlastgender has its own column, and setVtgender does not update it, so a caller must copy
     * the old gender here before changing vtgender if the previous value is to be kept.
     */
    public void setVtlastgender(String vtlastgender) {
        this.vtlastgender = vtlastgender;
    }

    public String getVtweight() {
        return vtweight;
    }

    public void setVtweight(String vtweight) {
        this.vtweight = vtweight;
    }

    public String getVtheight() {
        return vtheight;
    }

    public void setVtheight(String vtheight) {
        this.vtheight = vtheight;
    }

    /**
     * The column is named birthday, without the vt prefix its neighbours use, so queries must use
     * that exact name.
     */
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
