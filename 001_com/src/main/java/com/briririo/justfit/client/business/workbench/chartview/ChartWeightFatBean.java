/*
 * Carries weight and fat chart data for ChartDrawingUtil: separate Y ranges for the two measures
 * and a list of SerialTag series with string x labels and double y values. setData reads
 * weightMaxY, fatMaxY and each tag's lists; it does not read the minimums or the date array,
 * because it starts the Y axis at 0.
 */
package com.briririo.justfit.client.business.workbench.chartview;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *名称：体重 图形数据展示类
 */
public class ChartWeightFatBean extends ChartBaseBean {
    private Date[] dates;
    private double fatMinY;
    private double weightMinY;
    private double fatMaxY;
    private double weightMaxY;
    /**
     * Each entry becomes one plotted series, in list order.
     */
    private List<SerialTag> serialTagList = new ArrayList<>();

    public double getFatMinY() {
        return fatMinY;
    }

    public void setFatMinY(double fatMinY) {
        this.fatMinY = fatMinY;
    }

    public double getWeightMinY() {
        return weightMinY;
    }

    public void setWeightMinY(double weightMinY) {
        this.weightMinY = weightMinY;
    }

    public double getFatMaxY() {
        return fatMaxY;
    }

    public void setFatMaxY(double fatMaxY) {
        this.fatMaxY = fatMaxY;
    }

    public double getWeightMaxY() {
        return weightMaxY;
    }

    public void setWeightMaxY(double weightMaxY) {
        this.weightMaxY = weightMaxY;
    }

    public Date[] getDate() {
        return dates;
    }

    public void setDate(Date[] dates) {
        this.dates = dates;
    }

    public List<SerialTag> getSerialTagList() {
        return serialTagList;
    }

    public void addSerialTags(SerialTag serialTag){
        serialTagList.add(serialTag);
    }

    public static class SerialTag{
        /**
         * Flag 4 (TAG_WIGHT) or 5 (TAG_FAT_BMI) selects the line style in ChartDrawingUtil; other
         * values get a line with no colour or marker set.
         */
        private int flag;
        List<String> xdataList = new ArrayList<String>();
        /**
         * Parallel to xdataList: y j is plotted at x j under label j, so this list must be at
         * least as long; y values of 0 or below are not plotted.
         */
        List<Double> ydataList = new ArrayList<Double>();

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public List<String> getXdataList() {
            return xdataList;
        }

        public void setXdataList(List<String> xdataList) {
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
