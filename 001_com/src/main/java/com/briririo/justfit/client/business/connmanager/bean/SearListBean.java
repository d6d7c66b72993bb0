/*
 * Collects RSSI readings for one scanned BluetoothDevice and keeps their running sum and integer
 * average.
 */
package com.briririo.justfit.client.business.connmanager.bean;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

public class SearListBean {

    private BluetoothDevice device;
    private List<Integer> rssis = new ArrayList<Integer>();

    private int rssiSum;
    private int avgValue;

    public List<Integer> getRssis() {
        return rssis;
    }

    /**
     * The reading is added to the sum and the list before dividing, so the size is at least 1;
     * Java integer division truncates toward zero, e.g. readings -60 and -65 give -125 / 2 = -62.
     */
    public void addRssis(int rssis) {
        this.rssiSum += rssis;
        this.rssis.add(rssis);
        setAvgValue(rssiSum / getRssis().size());
    }

    public List<Integer> getRssis(List<Integer> rssis) {
        return this.rssis;
    }


    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * 信息强度平均值
     */
    public int getAvgValue() {

        return avgValue;
    }

    /**
     * 设置信息平均值
     */
    public void setAvgValue(int avgValue) {
        this.avgValue = avgValue;
    }
}
