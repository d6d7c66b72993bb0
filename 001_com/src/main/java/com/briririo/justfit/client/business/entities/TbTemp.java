/*
 * Maps one measurement row in tbtemp, holding the member id, the time the data was taken, a sent
 * flag, the value and the account, all as strings. The unique index covers temptime alone, so two
 * readings with the same time text are rejected even when they belong to different members or
 * accounts.
 */
package com.briririo.justfit.client.business.entities;

import com.briririo.justfit.client.common.db.annotation.Column;
import com.briririo.justfit.client.common.db.annotation.Table;

/**
 * 用来存储测量数据
 */
@Table(name = "tbtemp", execAfterTableCreated = "CREATE UNIQUE INDEX index_tbtemp ON tbtemp(temptime)")
public class TbTemp extends EntityBase {
    private static final long serialVersionUID = 1L;
    /**
     * 家庭成员id
     */
    @Column(column = "fmid")
    private String fmid;
    /**
     * 数据获取时间
     */
    @Column(column = "temptime")
    private String temptime;
    /**
     * 该条数据是否已经同步到服务器上
     */
    @Column(column = "issend")
    private String issend;
    /**
     * 测量数据
     */
    @Column(column = "tempvalue")
    private String tempvalue;
    /**
     * 账号
     */
    @Column(column = "accountid")
    private String accountid;

    /**
     * Static helper that returns the fixed 1L, which is a class constant and not a column.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public String getFmid() {
        return fmid;
    }

    public void setFmid(String fmid) {
        this.fmid = fmid;
    }

    public String getTempvalue() {
        return tempvalue;
    }

    public void setTempvalue(String tempvalue) {
        this.tempvalue = tempvalue;
    }

    public String getTemptime() {
        return temptime;
    }

    public void setTemptime(String temptime) {
        this.temptime = temptime;
    }

    public String getIssend() {
        return issend;
    }

    /**
     * issend is a String, so it holds whatever text the caller writes, and nothing here turns it
     * into a boolean.
     */
    public void setIssend(String issend) {
        this.issend = issend;
    }
}
