/*
 * Holds what every chart data class shares: a series title, which ChartDrawingUtil gives to each
 * series it builds, and a Y range that the drawing code shown here does not read.
 */
package com.briririo.justfit.client.business.workbench.chartview;

public abstract class ChartBaseBean {
    private String serialTitle;// 系列名称
    private double minY;
    private double maxY;

    public String getSerialTitle() {
        return serialTitle;
    }

    public void setSerialTitle(String serialTitle) {
        this.serialTitle = serialTitle;
    }

    public double getMinY() {
        return minY;
    }

    public void setMinY(double minY) {
        this.minY = minY;
    }

    public double getMaxY() {
        return maxY;
    }

    public void setMaxY(double maxY) {
        this.maxY = maxY;
    }

}
