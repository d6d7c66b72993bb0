/*
 * Builds a line chart view of weight and fat series from a ChartWeightFatBean. setData fills the
 * shared dataset and renderer, adding one XYSeries and one matching XYSeriesRenderer per SerialTag
 * in the same order, so series i is drawn with renderer i. drawLine then applies axis, grid and
 * label styling and wraps both objects in a GraphicalView. Call setData before drawLine, because
 * the styling reads the point count that setData records. Each setData call adds to the series
 * already present rather than replacing them.
 */
package com.briririo.justfit.client.business.workbench.chartview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.briririo.justfit.R;

import java.text.DecimalFormat;
import java.util.List;

import org.myachartengine.ChartFactory;
import org.myachartengine.GraphicalView;
import org.myachartengine.chart.PointStyle;
import org.myachartengine.model.XYMultipleSeriesDataset;
import org.myachartengine.model.XYSeries;
import org.myachartengine.renderer.BasicStroke;
import org.myachartengine.renderer.XYMultipleSeriesRenderer;
import org.myachartengine.renderer.XYSeriesRenderer;

public class ChartDrawingUtil {

    private Context context;
    private XYMultipleSeriesRenderer multiRenderer;
    private XYMultipleSeriesDataset dataset;

    private String labelFormat;
    private String unitLabel;
    private String subtitle;

    /**
     * Set by setData to the point count of the last series it processed; applyDefaultStyle reads
     * it to centre a single point.
     */
    private int pointCount; //点的数量

    /**
     * 颜色
     */
    private final int textColor = Color.rgb(0x4f, 0x57, 0x5a);
    private final int green = Color.rgb(94, 182, 0);
    private final int gray = Color.rgb(149, 149, 149);
    private final int paleGreen = Color.rgb(205, 244, 163);
    private final int paleGray = Color.rgb(234, 234, 234);

    private final int lightGreen = Color.rgb(140, 208, 69);
    private final int amber = Color.rgb(234, 191, 100);
    private final int orange = Color.rgb(254, 155, 58);
    private final int darkGreen = Color.rgb(94, 182, 0);

    public static final int TAG_DASHED_LINE = 0;// 虚线条
    public static final int TAG_SOLID_LINE = 1;// 实心线条
    public static final int TAG_MIN_LINE = 2;// 最小值线条
    public static final int TAG_MAX_LINE = 3;//最大值线条

    public static final int TAG_WIGHT=4;
    public static final int TAG_FAT_BMI=5;

    public ChartDrawingUtil(Context context) {
        this.context = context;
        multiRenderer = new XYMultipleSeriesRenderer();
        dataset = new XYMultipleSeriesDataset();
    }

    /*** 图表数据源 */

    public synchronized void setData(ChartBaseBean cData) {
        // Only ChartWeightFatBean input is drawn; null or any other ChartBaseBean subclass, such
        // as ChartTimeBean, adds nothing.
        if (cData != null) {
            if (cData instanceof ChartWeightFatBean) {
                ChartWeightFatBean chartWeightFatBean = (ChartWeightFatBean) cData;
                // Each Y maximum is the bean's maximum plus the padding_view_top dimension in
                // pixels, so with weightMaxY 80 and a 24px dimension the renderer gets 104.
                multiRenderer.setMaxYweightValue(chartWeightFatBean.getWeightMaxY() + context.getResources().getDimension(R.dimen.padding_view_top));

                multiRenderer.setMaxYFatValue(chartWeightFatBean.getFatMaxY() + context.getResources().getDimension(R.dimen.padding_view_top));
                multiRenderer.setYAxisMin(0);

                List<ChartWeightFatBean.SerialTag> serialTagList = chartWeightFatBean.getSerialTagList();
                for (int i = 0; i < serialTagList.size(); i++) {
                    String[] labelTime = new String[serialTagList.get(i).getXdataList().size()];
                    double[] rangeData = new double[serialTagList.get(i).getXdataList().size()];
                    pointCount = serialTagList.get(i).getXdataList().size();
                    // Walks the x labels; each series' y list must be at least as long as its x
                    // list, or get(j) throws IndexOutOfBoundsException.
                    for (int j = 0; j < pointCount; j++) {
                        labelTime[j] = serialTagList.get(i).getXdataList().get(j);
                        rangeData[j] = serialTagList.get(i).getYdataList().get(j);
                    }
                    // Every series gets the bean's single serialTitle.
                    addSeries(cData.getSerialTitle(), labelTime, rangeData);
                    multiRenderer.addSeriesRenderer(getBodyXYSeriesRenderStyle(serialTagList.get(i).getFlag()));
                }
            }
        }
    }


    private void applyDefaultStyle() {
        multiRenderer.setYLabels(0);
        multiRenderer.setShowLegend(false);
        multiRenderer.setMarginsColor(Color.WHITE);
        int[] margins = {0, (int) context.getResources().getDimension(R.dimen.panddingsize_20), 0, (int) context.getResources().getDimension(R.dimen.panddingsize_20)};
        multiRenderer.setMargins(margins);

        multiRenderer.setZoomEnabled(false);
        multiRenderer.setZoomEnabled(false, false);
        multiRenderer.setExternalZoomEnabled(false);
        // Panning is allowed only along X, which lets the user scroll past the visible window of
        // points while zoom stays off.
        multiRenderer.setPanEnabled(true, false);
        multiRenderer.setShowGrid(true);
        multiRenderer.setShowGridY(true);
        multiRenderer.setShowGridX(true);
        multiRenderer.setGridColor(Color.argb(30, 299, 299, 299));
        multiRenderer.setXLabels(0);
        multiRenderer.setMarginsColor(Color.argb(0, 0, 0, 0));
        multiRenderer.setRes(context.getResources());
        multiRenderer.setShowLegend(false);
        multiRenderer.setApplyBackgroundColor(true);
        multiRenderer.setBackgroundColor(Color.argb(0, 0, 0, 0));

        multiRenderer.setShowAxes(false);
        multiRenderer.setXLabelsColor(textColor);
        multiRenderer.setLabelsTextSize(context.getResources().getDimension(R.dimen.textsize_16));

        // 只有一个点时让它居中显示
        if(pointCount==1){
            // A single point sits at x 0, so the -3 to 3 range puts it in the middle; otherwise
            // the window shows x 0 to 6, seven label positions, and later points are reached by
            // panning.
            multiRenderer.setXAxisMax(3);
            multiRenderer.setXAxisMin(-3);
        }else {
            multiRenderer.setXAxisMax(6);
            multiRenderer.setXAxisMin(0);
        }
        multiRenderer.setLegendHeight(0);
        multiRenderer.setXLabels(7);
        multiRenderer.setShowCustomTextGrid(true);
    }

    public GraphicalView drawLine() {
        applyDefaultStyle();
        // Applies the styling on every call, then builds the view over the same dataset and
        // renderer objects this class keeps.
        return ChartFactory.getLineChartView(context, getMultipleSeriesDataset(), getMultiRenderer());
    }

    private void addSeries(String title, String[] labelTime, double[] value) {
        XYSeries xySeries = new XYSeries(title);
        int len = labelTime.length;
        for (int i = 0; i < len; i++) {
            // Values of zero or below are left out of the series, which leaves a gap, but their x
            // label is still added so positions stay aligned with the labels.
            if (value[i] > 0) {
                xySeries.add(i, value[i]);
            }
            multiRenderer.addXTextLabel(i, labelTime[i]);
        }
        dataset.addSeries(xySeries);
    }

    //身体数据系列样式
    public XYSeriesRenderer getBodyXYSeriesRenderStyle(int tag) {
        XYSeriesRenderer xyRenderer = new XYSeriesRenderer();
        xyRenderer.setStroke(BasicStroke.SOLID);
        // TAG_WIGHT gives its own line colour, gradient fill and weight marker image, and
        // TAG_FAT_BMI gives another set with the fat marker; any other flag gets only the shared
        // settings below, with no colour or marker image set.
        if (tag == TAG_WIGHT) {
            xyRenderer.setColor(Color.rgb(0x6e, 0xbc, 0xe3));
            xyRenderer.setFillBelowLineColor(paleGreen);
            xyRenderer.setPicId(R.drawable.circle_weight);
            xyRenderer.setmShanderColor(new int[]{Color.rgb(0xb4, 0xda, 0xed), Color.argb(0, 0, 0, 0)});
        } else if (tag == TAG_FAT_BMI) {
            xyRenderer.setColor(Color.rgb(0xf4, 0xc9, 0x96));
            xyRenderer.setFillBelowLineColor(paleGreen);
            xyRenderer.setPicId(R.drawable.circle_fat);
            xyRenderer.setmShanderColor(new int[]{Color.rgb(0xf5, 0xde, 0xbf), Color.argb(0, 0, 0, 0)});
        }

        xyRenderer.setLineWidth(2f);
        xyRenderer.setDisplayChartValues(true);
        xyRenderer.setDisplayChartValuesDistance(20);
        xyRenderer.setChartValuesTextSize(context.getResources().getDimension(R.dimen.textsize_12));
        xyRenderer.setChartValuesTextAlign(Paint.Align.RIGHT);
        xyRenderer.setChartValuesSpacing(context.getResources().getDimension(R.dimen.panddingsize_12));
        xyRenderer.setmChartValuesTextColor(textColor);
        // Value labels drop needless decimals and keep at most one, so 5.0 shows as 5 and 62.34 as
        // 62.3.
        xyRenderer.setChartValuesFormat(new DecimalFormat("##.#"));
        xyRenderer.setPointStyle(PointStyle.PIC);
        xyRenderer.setFillBelowLine(true);
        return xyRenderer;
    }

    public XYMultipleSeriesDataset getMultipleSeriesDataset() {
        return dataset;
    }

    public XYMultipleSeriesRenderer getMultiRenderer() {
        return multiRenderer;
    }
}
