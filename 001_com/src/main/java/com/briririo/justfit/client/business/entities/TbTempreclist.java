/*
 * Maps rows of tbtempreclist, each holding a member id, a measurement time, a record count and an
 * account, all as strings. The unique index is on temptime only, so each time value can appear
 * once across all members and accounts.
 */
package com.briririo.justfit.client.business.entities;

import com.briririo.justfit.client.common.db.annotation.Column;
import com.briririo.justfit.client.common.db.annotation.Table;

/**
 * 测量记录总表
 */
@Table(name = "tbtempreclist", execAfterTableCreated = "CREATE UNIQUE INDEX index_tbtempreclist ON tbtempreclist(temptime)")
public class TbTempreclist extends EntityBase {
    private static final long serialVersionUID = 1L;
    /**
     * 家庭成员ID
     */
    @Column(column = "fmid")
    private String fmid;
    /**
     * 测量时间
     */
    @Column(column = "temptime")
    private String temptime;

    /**
     * 记录总数
     */
    @Column(column = "temptotal")
    private String temptotal;

    /**
     * 账号
     */
    @Column(column = "accountid")
    private String accountid;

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

    public String getTemptime() {
        return temptime;
    }

    public void setTemptime(String temptime) {
        this.temptime = temptime;
    }

    public String getTemptotal() {
        return temptotal;
    }

    /**
     * temptotal is text, so a caller that increments it must parse, add and format it back, for
     * example turning "4" into "5".
     */
    public void setTemptotal(String temptotal) {
        this.temptotal = temptotal;
    }
}
