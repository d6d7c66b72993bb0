// Small replacement of the outside chart library org.myachartengine for this app: how one series
// is drawn (line, fill below it, points, value texts).
package org.myachartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.text.NumberFormat;

import org.myachartengine.chart.PointStyle;

public class XYSeriesRenderer {
    private BasicStroke stroke = BasicStroke.SOLID;
    private int color = Color.BLUE;
    private float lineWidth = 1f;
    private boolean fillBelowLine;
    private int fillBelowLineColor = Color.TRANSPARENT;
    /** Top and bottom colours of the gradient below the line; replaces fillBelowLineColor. */
    private int[] mShanderColor;
    private PointStyle pointStyle;
    private int picId;
    private boolean displayChartValues;
    private int displayChartValuesDistance = 100;
    private float chartValuesTextSize = 10f;
    private Paint.Align chartValuesTextAlign = Paint.Align.CENTER;
    private float chartValuesSpacing = 5f;
    private NumberFormat chartValuesFormat;
    /** Colour of the value texts; 0 means the series colour. */
    private int mChartValuesTextColor;

    public void setStroke(BasicStroke stroke) { this.stroke = stroke; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }
    public boolean isFillBelowLine() { return fillBelowLine; }
    public void setFillBelowLine(boolean fill) { this.fillBelowLine = fill; }
    public int getFillBelowLineColor() { return fillBelowLineColor; }
    public void setFillBelowLineColor(int color) { this.fillBelowLineColor = color; }
    public int[] getmShanderColor() { return mShanderColor; }
    public void setmShanderColor(int[] colors) { this.mShanderColor = colors; }
    public PointStyle getPointStyle() { return pointStyle; }
    public void setPointStyle(PointStyle style) { this.pointStyle = style; }
    public int getPicId() { return picId; }
    public void setPicId(int picId) { this.picId = picId; }
    public boolean isDisplayChartValues() { return displayChartValues; }
    public void setDisplayChartValues(boolean display) { this.displayChartValues = display; }
    public int getDisplayChartValuesDistance() { return displayChartValuesDistance; }
    public void setDisplayChartValuesDistance(int distance) { this.displayChartValuesDistance = distance; }
    public float getChartValuesTextSize() { return chartValuesTextSize; }
    public void setChartValuesTextSize(float size) { this.chartValuesTextSize = size; }
    public Paint.Align getChartValuesTextAlign() { return chartValuesTextAlign; }
    public void setChartValuesTextAlign(Paint.Align align) { this.chartValuesTextAlign = align; }
    public float getChartValuesSpacing() { return chartValuesSpacing; }
    public void setChartValuesSpacing(float spacing) { this.chartValuesSpacing = spacing; }
    public NumberFormat getChartValuesFormat() { return chartValuesFormat; }
    public void setChartValuesFormat(NumberFormat format) { this.chartValuesFormat = format; }
    public int getmChartValuesTextColor() { return mChartValuesTextColor; }
    public void setmChartValuesTextColor(int color) { this.mChartValuesTextColor = color; }
}
