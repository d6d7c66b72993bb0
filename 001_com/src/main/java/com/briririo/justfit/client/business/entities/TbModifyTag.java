/*
 * Keeps marker rows in tbmodifytag, each holding just an account and a family member id. The
 * unique index on (accountid, fmid) allows at most one marker per pair, so inserting the same pair
 * twice is rejected.
 */
package com.briririo.justfit.client.business.entities;

import com.briririo.justfit.client.common.db.annotation.Column;
import com.briririo.justfit.client.common.db.annotation.Table;

/**
 * 用来登记云端下载同步数据时，该家庭成员体重数据是否曾经被修改后，未被上传到云端的。
 */
@Table(name = "tbmodifytag", execAfterTableCreated = "CREATE UNIQUE INDEX index_tbmodifytag ON tbmodifytag(accountid, fmid)")
public class TbModifyTag extends EntityBase{
    /**
     * Keep this at 1L, so that serialized markers stay readable.
     */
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
}
