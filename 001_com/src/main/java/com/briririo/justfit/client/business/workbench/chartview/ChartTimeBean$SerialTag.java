/*
 * Holds one time-chart line: parallel lists of dates and values, plus a style flag.
 */
package com.briririo.justfit.client.business.workbench.chartview;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * <p/>
 * Description: 时间图表中一条曲线的数据
 */
public class ChartTimeBean$SerialTag{
    
    /**
     * 曲线样式标识
     */
    private int flag;
    
    /**
     * X轴刻度
     */
    List<Date> xdataList = new ArrayList<Date>();
    
    /**
     * Y轴刻度
     */
    List<Double> ydataList = new ArrayList<Double>();
    
    /**
     * The flag is compared with ChartDrawingUtil's TAG_DASHED_LINE, TAG_SOLID_LINE, TAG_MIN_LINE
     * and TAG_MAX_LINE.
     */
    public int getFlag() {
        return flag;
    }
    
    public List<Date> getXdataList() {
        return xdataList;
    }
    
    public List<Double> getYdataList() {
        return ydataList;
    }
    
    public void setFlag(int flag) {
        this.flag = flag;
    }
    
    /**
     * The setters store the given list itself. setData sizes its arrays from the X list, so the Y
     * list needs at least as many entries.
     */
    public void setXdataList(List<Date> xdataList) {
        this.xdataList = xdataList;
    }
    
    public void setYdataList(List<Double> ydataList) {
        this.ydataList = ydataList;
    }
    
}
