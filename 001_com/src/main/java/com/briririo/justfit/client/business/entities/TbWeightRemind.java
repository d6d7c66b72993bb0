/*
 * Maps a weight reminder row in tbweightremind, holding the member, the account, the reminder time
 * as text, the same moment in milliseconds, a closed flag and a request code. Unlike the other
 * tables here it mixes column types: millsTime is a long, isclose a boolean and requsetcode an
 * int. A newly built object therefore holds 0, false and 0 in those fields until they are set.
 */
package com.briririo.justfit.client.business.entities;

import com.briririo.justfit.client.common.db.annotation.Column;
import com.briririo.justfit.client.common.db.annotation.Table;

/**
 * 用来保存称重提醒时间
 */
@Table(name = "tbweightremind", execAfterTableCreated = "CREATE UNIQUE INDEX index_tbweightremind ON tbweightremind(id)")
public class TbWeightRemind extends EntityBase {
    private static final long serialVersionUID = 1L;
    /**
     * 家庭成员id
     */
    @Column(column = "fmid")
    private String fmid;
    /**
     * 账号
     */
    @Column(column = "accountid")
    private String accountid;
    /**
     * 提醒时间
     */
    @Column(column = "remindtime")
    private String remindtime;
    /**
     * 毫秒时间
     */
    @Column(column = "millsTime")
    private long millsTime;
    /**
     * 该提醒是否被关闭了
     */
    @Column(column = "isclose")
    private boolean isclose;

    /**
     * 请求码
     */
    @Column(column = "requsetcode")
    private int requsetcode;


    public String getFmid() {
        return fmid;
    }

    public void setFmid(String fmid) {
        this.fmid = fmid;
    }

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public String getRemindtime() {
        return remindtime;
    }

    public void setRemindtime(String remindtime) {
        this.remindtime = remindtime;
    }

    public long getMillsTime() {
        return millsTime;
    }

    /**
     * millsTime and remindtime are stored separately, and setting one does not update the other,
     * so callers must keep the two describing the same moment.
     */
    public void setMillsTime(long millsTime) {
        this.millsTime = millsTime;
    }

    public boolean isIsclose() {
        return isclose;
    }

    /**
     * isclose defaults to false, so a reminder that is saved without calling this setter is stored
     * as open.
     */
    public void setIsclose(boolean isclose) {
        this.isclose = isclose;
    }

    public int getRequsetcode() {
        return requsetcode;
    }

    /**
     * The column is spelled requsetcode in the annotation, so raw queries must use that spelling.
     */
    public void setRequsetcode(int requsetcode) {
        this.requsetcode = requsetcode;
    }
}
