// Small replacement of the outside chart library org.myachartengine for this app: the look of a
// whole line chart (margins, grid, X text labels, visible X window, Y ranges, pan) and the
// renderers of its series.
package org.myachartengine.renderer;

import android.content.res.Resources;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
    private final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
    private final SortedMap<Double, String> xTextLabels = new TreeMap<Double, String>();
    private double xAxisMin = Double.NaN;
    private double xAxisMax = Double.NaN;
    private double yAxisMin = Double.NaN;
    /** Top of the Y range of series 0 (weight); NaN takes the series' highest value. */
    private double maxYweightValue = Double.NaN;
    /** Top of the Y range of the other series (fat or BMI); NaN takes the series' highest value. */
    private double maxYFatValue = Double.NaN;
    /** Number of horizontal grid lines; 0 draws none. */
    private int yLabels = 5;
    private int[] margins = {20, 30, 10, 20};
    private int marginsColor = Color.TRANSPARENT;
    private boolean applyBackgroundColor;
    private int backgroundColor = Color.TRANSPARENT;
    private boolean showGrid;
    private boolean showGridX;
    private boolean showGridY;
    private boolean showCustomTextGrid;
    private int gridColor = Color.LTGRAY;
    private boolean showAxes = true;
    private int xLabelsColor = Color.LTGRAY;
    private float labelsTextSize = 10f;
    private boolean panXEnabled = true;
    private boolean panYEnabled = true;
    private Resources res;
    // Kept as set; this chart has no legend, no zoom and no numeric X labels.
    private boolean showLegend = true;
    private int legendHeight;
    private boolean zoomEnabled;
    private boolean externalZoomEnabled;
    private int xLabels;

    public void addSeriesRenderer(XYSeriesRenderer renderer) { renderers.add(renderer); }
    public int getSeriesRendererCount() { return renderers.size(); }
    public XYSeriesRenderer getSeriesRendererAt(int index) { return renderers.get(index); }

    public void addXTextLabel(double x, String text) { xTextLabels.put(x, text); }
    public SortedMap<Double, String> getXTextLabels() { return xTextLabels; }

    public double getXAxisMin() { return xAxisMin; }
    public void setXAxisMin(double min) { this.xAxisMin = min; }
    public double getXAxisMax() { return xAxisMax; }
    public void setXAxisMax(double max) { this.xAxisMax = max; }
    public double getYAxisMin() { return yAxisMin; }
    public void setYAxisMin(double min) { this.yAxisMin = min; }
    public double getMaxYweightValue() { return maxYweightValue; }
    public void setMaxYweightValue(double max) { this.maxYweightValue = max; }
    public double getMaxYFatValue() { return maxYFatValue; }
    public void setMaxYFatValue(double max) { this.maxYFatValue = max; }
    public int getYLabels() { return yLabels; }
    public void setYLabels(int count) { this.yLabels = count; }
    public void setXLabels(int count) { this.xLabels = count; }

    /** Top, left, bottom, right, in pixels. */
    public int[] getMargins() { return margins; }
    public void setMargins(int[] margins) { this.margins = margins; }
    public int getMarginsColor() { return marginsColor; }
    public void setMarginsColor(int color) { this.marginsColor = color; }
    public boolean isApplyBackgroundColor() { return applyBackgroundColor; }
    public void setApplyBackgroundColor(boolean apply) { this.applyBackgroundColor = apply; }
    public int getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(int color) { this.backgroundColor = color; }

    public boolean isShowGrid() { return showGrid; }
    public void setShowGrid(boolean show) { this.showGrid = show; }
    public boolean isShowGridX() { return showGridX; }
    public void setShowGridX(boolean show) { this.showGridX = show; }
    public boolean isShowGridY() { return showGridY; }
    public void setShowGridY(boolean show) { this.showGridY = show; }
    public boolean isShowCustomTextGrid() { return showCustomTextGrid; }
    public void setShowCustomTextGrid(boolean show) { this.showCustomTextGrid = show; }
    public int getGridColor() { return gridColor; }
    public void setGridColor(int color) { this.gridColor = color; }
    public boolean isShowAxes() { return showAxes; }
    public void setShowAxes(boolean show) { this.showAxes = show; }
    public int getXLabelsColor() { return xLabelsColor; }
    public void setXLabelsColor(int color) { this.xLabelsColor = color; }
    public float getLabelsTextSize() { return labelsTextSize; }
    public void setLabelsTextSize(float size) { this.labelsTextSize = size; }

    public boolean isPanXEnabled() { return panXEnabled; }
    public void setPanEnabled(boolean x, boolean y) { this.panXEnabled = x; this.panYEnabled = y; }

    /** Resources the series pictures (XYSeriesRenderer.setPicId) are read from. */
    public Resources getRes() { return res; }
    public void setRes(Resources res) { this.res = res; }

    public void setShowLegend(boolean show) { this.showLegend = show; }
    public void setLegendHeight(int height) { this.legendHeight = height; }
    public void setZoomEnabled(boolean enabled) { this.zoomEnabled = enabled; }
    public void setZoomEnabled(boolean x, boolean y) { this.zoomEnabled = x || y; }
    public void setExternalZoomEnabled(boolean enabled) { this.externalZoomEnabled = enabled; }
}
