/*
 * Holds one weight or fat line: parallel lists of text labels and values, plus a style flag.
 */
package com.briririo.justfit.client.business.workbench.chartview;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p/>
 * Description: 体重/体脂图表中一条曲线的数据
 */
public class ChartWeightFatBean$SerialTag{
    
    /**
     * 曲线样式标识
     */
    private int flag;
    
    /**
     * X轴刻度
     */
    List<String> xdataList = new ArrayList<String>();
    
    /**
     * Y轴刻度
     */
    List<Double> ydataList = new ArrayList<Double>();
    
    /**
     * The flag is compared with TAG_WIGHT and TAG_FAT_BMI; any other value gets only the shared
     * styling.
     */
    public int getFlag() {
        return flag;
    }
    
    public List<String> getXdataList() {
        return xdataList;
    }
    
    public List<Double> getYdataList() {
        return ydataList;
    }
    
    public void setFlag(int flag) {
        this.flag = flag;
    }
    
    /**
     * The setters store the given list itself. Labels at indexes whose value is zero or less still
     * show but get no point.
     */
    public void setXdataList(List<String> xdataList) {
        this.xdataList = xdataList;
    }
    
    public void setYdataList(List<Double> ydataList) {
        this.ydataList = ydataList;
    }
    
}
