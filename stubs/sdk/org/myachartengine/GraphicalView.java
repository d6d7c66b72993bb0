// Small replacement of the outside chart library org.myachartengine for this app: the view that
// draws a line chart on a Canvas from the dataset and the renderer (margins, grid, X text labels,
// one line per series with a filled area, point pictures and value texts) and pans along X.
package org.myachartengine;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.myachartengine.chart.PointStyle;
import org.myachartengine.model.XYMultipleSeriesDataset;
import org.myachartengine.model.XYSeries;
import org.myachartengine.renderer.XYMultipleSeriesRenderer;
import org.myachartengine.renderer.XYSeriesRenderer;

import unnamed.GraphicalViewInvalidator;
import unnamed.GraphicalViewRegionInvalidator;

public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<Integer, Bitmap> pictures = new HashMap<Integer, Bitmap>();
    private float left, top, right, bottom;
    private float lastTouchX;

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    /** Redraws the whole chart; may be called from any thread. */
    public void repaint() {
        post(new GraphicalViewInvalidator(this));
    }

    /** Redraws one rectangle of the chart; may be called from any thread. */
    public void repaint(int l, int t, int r, int b) {
        post(new GraphicalViewRegionInvalidator(this, l, t, r, b));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        int[] m = renderer.getMargins();
        float labelsSize = renderer.getLabelsTextSize();
        left = m[1];
        top = m[0];
        right = w - m[3];
        bottom = h - m[2] - labelsSize * 2;
        if (right <= left || bottom <= top) {
            return;
        }
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(renderer.getMarginsColor());
        canvas.drawRect(0, 0, w, h, paint);
        if (renderer.isApplyBackgroundColor()) {
            paint.setColor(renderer.getBackgroundColor());
            canvas.drawRect(left, top, right, bottom, paint);
        }
        double[] xr = xRange();
        int lines = renderer.getYLabels();
        paint.setStrokeWidth(1);
        paint.setColor(renderer.getGridColor());
        if (renderer.isShowGrid() && renderer.isShowGridX() && lines > 0) {
            for (int i = 0; i <= lines; i++) {
                float y = bottom - i * (bottom - top) / lines;
                canvas.drawLine(left, y, right, y, paint);
            }
        }
        boolean textGrid = renderer.isShowGrid() && renderer.isShowGridY() && renderer.isShowCustomTextGrid();
        paint.setTextSize(labelsSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet()) {
            float x = toScreenX(label.getKey(), xr);
            if (x < 0 || x > w) {
                continue;
            }
            if (textGrid) {
                paint.setColor(renderer.getGridColor());
                canvas.drawLine(x, top, x, bottom, paint);
            }
            paint.setColor(renderer.getXLabelsColor());
            canvas.drawText(label.getValue(), x, bottom + labelsSize * 1.5f, paint);
        }
        if (renderer.isShowAxes()) {
            paint.setColor(renderer.getXLabelsColor());
            canvas.drawLine(left, bottom, right, bottom, paint);
            canvas.drawLine(left, top, left, bottom, paint);
        }
        int count = Math.min(dataset.getSeriesCount(), renderer.getSeriesRendererCount());
        for (int i = 0; i < count; i++) {
            drawSeries(canvas, dataset.getSeriesAt(i), renderer.getSeriesRendererAt(i), xr,
                    i == 0 ? renderer.getMaxYweightValue() : renderer.getMaxYFatValue());
        }
    }

    /**
     * Draws one series on its own Y range, from the renderer's Y minimum to yMax (series 0 the
     * weight range, the others the fat range). Points are joined in order, so X values without a
     * point are bridged.
     */
    private void drawSeries(Canvas canvas, XYSeries series, XYSeriesRenderer r, double[] xr, double yMax) {
        int n = series.getItemCount();
        if (n == 0) {
            return;
        }
        double yMin = renderer.getYAxisMin();
        double lo = Double.MAX_VALUE, hi = -Double.MAX_VALUE;
        for (int k = 0; k < n; k++) {
            lo = Math.min(lo, series.getY(k));
            hi = Math.max(hi, series.getY(k));
        }
        if (Double.isNaN(yMin)) yMin = lo;
        if (Double.isNaN(yMax)) yMax = hi;
        if (yMax <= yMin) yMax = yMin + 1;
        float[] xs = new float[n], ys = new float[n];
        Path line = new Path();
        for (int k = 0; k < n; k++) {
            xs[k] = toScreenX(series.getX(k), xr);
            ys[k] = (float) (bottom - (series.getY(k) - yMin) * (bottom - top) / (yMax - yMin));
            if (k == 0) line.moveTo(xs[k], ys[k]);
            else line.lineTo(xs[k], ys[k]);
        }
        if (r.isFillBelowLine()) {
            Path fill = new Path(line);
            fill.lineTo(xs[n - 1], bottom);
            fill.lineTo(xs[0], bottom);
            fill.close();
            int[] shade = r.getmShanderColor();
            paint.setStyle(Paint.Style.FILL);
            if (shade != null && shade.length >= 2) {
                paint.setShader(new LinearGradient(0, top, 0, bottom, shade[0], shade[1], Shader.TileMode.CLAMP));
            } else {
                paint.setColor(r.getFillBelowLineColor());
            }
            canvas.drawPath(fill, paint);
            paint.setShader(null);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r.getLineWidth());
        paint.setColor(r.getColor());
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        if (r.getPointStyle() == PointStyle.PIC) {
            Bitmap pic = picture(r.getPicId());
            for (int k = 0; k < n; k++) {
                if (pic != null) {
                    canvas.drawBitmap(pic, xs[k] - pic.getWidth() / 2f, ys[k] - pic.getHeight() / 2f, null);
                } else {
                    canvas.drawCircle(xs[k], ys[k], r.getLineWidth() * 2, paint);
                }
            }
        }
        if (r.isDisplayChartValues()) {
            paint.setTextSize(r.getChartValuesTextSize());
            paint.setTextAlign(r.getChartValuesTextAlign());
            paint.setColor(r.getmChartValuesTextColor() != 0 ? r.getmChartValuesTextColor() : r.getColor());
            float lastX = -Float.MAX_VALUE;
            for (int k = 0; k < n; k++) {
                // A value closer than the set distance to the last one shown is left out.
                if (xs[k] - lastX < r.getDisplayChartValuesDistance()) {
                    continue;
                }
                lastX = xs[k];
                double v = series.getY(k);
                String text = r.getChartValuesFormat() != null ? r.getChartValuesFormat().format(v) : String.valueOf(v);
                canvas.drawText(text, xs[k], ys[k] - r.getChartValuesSpacing(), paint);
            }
        }
    }

    private Bitmap picture(int id) {
        if (id == 0) {
            return null;
        }
        if (!pictures.containsKey(id)) {
            Resources res = renderer.getRes() != null ? renderer.getRes() : getResources();
            pictures.put(id, BitmapFactory.decodeResource(res, id));
        }
        return pictures.get(id);
    }

    private float toScreenX(double x, double[] xr) {
        return (float) (left + (x - xr[0]) * (right - left) / (xr[1] - xr[0]));
    }

    /** The visible X window: the renderer's X minimum and maximum, else the data's extent. */
    private double[] xRange() {
        double[] data = dataXRange();
        double min = Double.isNaN(renderer.getXAxisMin()) ? data[0] : renderer.getXAxisMin();
        double max = Double.isNaN(renderer.getXAxisMax()) ? data[1] : renderer.getXAxisMax();
        if (max <= min) max = min + 1;
        return new double[]{min, max};
    }

    /** Lowest and highest X of the points and the X text labels. */
    private double[] dataXRange() {
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (int i = 0; i < dataset.getSeriesCount(); i++) {
            XYSeries s = dataset.getSeriesAt(i);
            for (int k = 0; k < s.getItemCount(); k++) {
                min = Math.min(min, s.getX(k));
                max = Math.max(max, s.getX(k));
            }
        }
        if (!renderer.getXTextLabels().isEmpty()) {
            min = Math.min(min, renderer.getXTextLabels().firstKey());
            max = Math.max(max, renderer.getXTextLabels().lastKey());
        }
        return min > max ? new double[]{0, 1} : new double[]{min, max};
    }

    /** A horizontal drag moves the X window, within the data and the window first shown. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!renderer.isPanXEnabled() || right <= left) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                double[] xr = xRange(), data = dataXRange();
                double span = xr[1] - xr[0];
                double lo = Math.min(data[0], xr[0]), hi = Math.max(data[1], xr[1]);
                double min = xr[0] - (event.getX() - lastTouchX) * span / (right - left);
                min = Math.max(lo, Math.min(hi - span, min));
                lastTouchX = event.getX();
                renderer.setXAxisMin(min);
                renderer.setXAxisMax(min + span);
                repaint();
                break;
            default:
                break;
        }
        return true;
    }
}
