/*
 * Maps one device record to table tblocaldevice and also implements Serializable, so an instance
 * can go through Java serialization as well as the database. Every column is a String, so the
 * battery level and the flags are kept as text. The unique index spans (devId, accountid,
 * isRemote), so one device may be stored once per account for each isRemote value, for example
 * once as a local row and once as a remotely downloaded row.
 */
package com.briririo.justfit.client.business.entities;

import com.briririo.justfit.client.common.db.annotation.Column;
import com.briririo.justfit.client.common.db.annotation.Table;

import java.io.Serializable;

/**
 * 本地设备表
 */
@Table(name = "tblocaldevice", execAfterTableCreated = "CREATE UNIQUE INDEX index_tblocaldevice ON tblocaldevice(devId, accountid,isRemote)")
public class TbLocalDevice extends EntityBase implements Serializable {
    /**
     * Keep this at 1L, because serialized device objects are matched against this value when they
     * are read back.
     */
    private static final long serialVersionUID = 1L;
    /**
     * devType and devVersion are stored as free text, and this class does not check their format.
     */
    @Column(column = "devType")
    private String devType;
    @Column(column = "devVersion")
    private String devVersion;
    /**
     * 设备mac地址
     */
    @Column(column = "devId")
    private String devId;
    /**
     * 设备电量（mv）
     */
    @Column(column = "devElec")
    private String devElec;
    /**
     * 设备状态
     */
    @Column(column = "devStatus")
    private String devStatus;

    /**
     * 设备已经配网时，设备绑定的SSID; 设备没有完成配网时，设备的热点名称
     */
    @Column(column = "devAddress")
    private String devAddress;
    /**
     * 设备名称
     */
    @Column(column = "devName")
    private String devName;
    /**
     * 是否是远程下载的设备
     */
    @Column(column = "isRemote")
    private String isRemote;
    /**
     * 远程设备记录的开始时间
     */
    @Column(column = "startTime")
    private String startTime;
    /**
     * 账号
     */
    @Column(column = "accountid")
    private String accountid;

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getDevVersion() {
        return devVersion;
    }

    public void setDevVersion(String devVersion) {
        this.devVersion = devVersion;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDevElec() {
        return devElec;
    }

    public void setDevElec(String devElec) {
        this.devElec = devElec;
    }

    public String getDevStatus() {
        return devStatus;
    }

    public void setDevStatus(String devStatus) {
        this.devStatus = devStatus;
    }

    public String getDevAddress() {
        return devAddress;
    }

    public void setDevAddress(String devAddress) {
        this.devAddress = devAddress;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getIsRemote() {
        return isRemote;
    }

    /**
     * isRemote is part of the unique key, so its exact text matters: two different spellings of
     * the same flag count as two different keys and can yield duplicate device rows.
     */
    public void setIsRemote(String isRemote) {
        this.isRemote = isRemote;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }
}
