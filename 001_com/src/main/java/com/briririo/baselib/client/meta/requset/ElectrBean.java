/*
 * Plain holder pairing an int reading with a string time. The int starts at 0 and the time at null
 * until their setters run.
 */
package com.briririo.baselib.client.meta.requset;

/**
 * 电量
 */
public class ElectrBean {
    private int electr;
    private String time;

    public int getElectr() {
        return electr;
    }

    public void setElectr(int electr) {
        this.electr = electr;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
