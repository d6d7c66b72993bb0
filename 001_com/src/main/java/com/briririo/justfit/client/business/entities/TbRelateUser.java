/*
 * Maps rows of tbrelateuser, each linking an account and a family member to an index number. The
 * unique index covers all three columns, so one member may appear with several usernum values, but
 * each exact triple can be stored only once.
 */
package com.briririo.justfit.client.business.entities;

import com.briririo.justfit.client.common.db.annotation.Column;
import com.briririo.justfit.client.common.db.annotation.Table;

/**
 * 用来存储colar的用户，以及用户与家庭成员ID的对应关系。
 */
@Table(name = "tbrelateuser", execAfterTableCreated = "CREATE UNIQUE INDEX index_tbrelateuser ON tbrelateuser(accountid,fmid,usernum)")
public class TbRelateUser extends EntityBase {
    private static final long serialVersionUID = 1L;
    /**
     * 账号
     */
    @Column(column = "accountid")
    private String accountid;
    /**
     * 家庭成员id
     */
    @Column(column = "fmid")
    private String fmid;
    /**
     * 在colar中所写入的用户数据索引
     */
    @Column(column = "usernum")
    private int usernum;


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

    public int getUsernum() {
        return usernum;
    }

    /**
     * usernum is a primitive int, so an object whose usernum was never set holds 0, and that 0 is
     * stored as an ordinary index value.
     */
    public void setUsernum(int usernum) {
        this.usernum = usernum;
    }
}
