/*
 * Pairs a TbLocalDevice with a connecting flag and orders entries by the device's start time,
 * newest first, so sorting a list of them puts the most recent connections at the top.
 */
package com.briririo.justfit.client.business.connmanager.bean;

import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.client.business.entities.TbLocalDevice;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HistoryConnBean implements Comparable {
    private TbLocalDevice device;
    private boolean connecting;

    public TbLocalDevice getDevice() {
        return device;
    }

    public void setDevice(TbLocalDevice device) {
        this.device = device;
    }

    public boolean isConneting() {
        return connecting;
    }

    public void setConneting(boolean connecting) {
        this.connecting = connecting;
    }

    /**
     * Both start times are parsed as yyyy-MM-dd HH:mm:ss and date2 is compared to date1, giving
     * descending order; if either fails to parse, the error is logged and 0 is returned, treating
     * the pair as equal.
     */
    @Override
    public int compareTo(Object o) {
        Date date1 = null;
        Date date2 = null;
        int i = 0;
        try {
            date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .parse(getDevice().getStartTime());
            date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .parse(((HistoryConnBean) o).getDevice().getStartTime());
        } catch (ParseException e) {
            LogUtil.i(this, e.toString());
        }
        if (date1 != null && date2 != null) {
            i = date2.compareTo(date1);
        }
        return i;
    }
}
