/*
 * Carries chart data keyed by Date: a date array, a low and high time, and a list of SerialTag
 * series whose x values are Dates. ChartDrawingUtil.setData draws only ChartWeightFatBean, so
 * passing this bean there adds no series.
 */
package com.briririo.justfit.client.business.workbench.chartview;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>Description:时间单位 图形数据展示类</p>
 */
public class ChartTimeBean extends ChartBaseBean {
    private Date[] dates;
    private Date lowTime;
    private Date highTime;
    /**
     * getSerialTagList returns this list itself, so adding through it or through addSerialTags
     * changes the bean either way.
     */
    private List<SerialTag> serialTags = new ArrayList<SerialTag>();

    public Date getHighTime() {
        return highTime;
    }

    public void setHighTime(Date highTime) {
        this.highTime = highTime;
    }

    public Date getLowTime() {
        return lowTime;
    }

    public void setLowTime(Date lowTime) {
        this.lowTime = lowTime;
    }

    public Date[] getDate() {
        return dates;
    }

    public void setDate(Date[] dates) {
        this.dates = dates;
    }

    public List<SerialTag> getSerialTagList() {
        return serialTags;
    }

    public void addSerialTags(SerialTag serialTag){
        serialTags.add(serialTag);
    }

    /**
     * xdataList and ydataList are parallel: element j of each forms one point. The setters store
     * the given list itself, and flag is kept as given.
     */
    public static class SerialTag{
        private int flag;
        List<Date> xdataList = new ArrayList<Date>();
        List<Double> ydataList = new ArrayList<Double>();

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public List<Date> getXdataList() {
            return xdataList;
        }

        public void setXdataList(List<Date> xdataList) {
            this.xdataList = xdataList;
        }

        public List<Double> getYdataList() {
            return ydataList;
        }

        public void setYdataList(List<Double> ydataList) {
            this.ydataList = ydataList;
        }
    }

}
