/*
 * Draws a bold black measured value centered horizontally on the vertical midline, with a smaller
 * gray unit label just to its right, in a box sized from RecView's static rectWidth and
 * rectHeight. setMeasureValueAndUnit swaps the two strings and schedules a redraw. RecView must be
 * measured before this view, or those statics are still 0 and this view measures as 0 by 0.
 */
package com.briririo.justfit.client.business.bodyweight.workbench;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.briririo.justfit.R;

public class MesuareValueView extends View {

    private String valueText = "0.0";
    private String unitText = "kg";

    private int valueTextSize;
    private int unitTextSize;
    private int unitSpacing;

    private Paint paint = new Paint();

    /**
     * Reads value text size, unit text size and unit gap from attribute indices 0 to 2 of the
     * measurevalue styleable; the defaults 45, 20 and 10 are pixel values used only when an
     * attribute is absent.
     */
    public MesuareValueView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.measurevalue);

        valueTextSize = (int) a.getDimension(0, 45);
        unitTextSize = (int) a.getDimension(1, 20);
        unitSpacing = (int) a.getDimension(2, 10);

        a.recycle();
    }
	/**
     * 简单创建一个view的时候会调用的方法
     */
	public MesuareValueView(Context context) {
		this(context, null);
	}
	/**
	 * 当在布局文件中使用该view的时候会调用该方法
	 */
	public MesuareValueView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(RecView.rectWidth, RecView.rectHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(getResources().getColor(R.color.black));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(8);
        paint.setTextSize(valueTextSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        float valueWidth = paint.measureText(valueText);
        canvas.drawText(valueText, RecView.rectWidth / 2 - valueWidth / 2,RecView.rectHeight/2, paint);

        paint.setColor(getResources().getColor(R.color.gray_d3d3d3));
        paint.setTextSize(unitTextSize);
        paint.setTypeface(Typeface.DEFAULT);
        // The unit starts half a unitSpacing past the value's right edge: with rectWidth 600,
        // valueWidth 100 and unitSpacing 10 the value starts at x 250 and the unit at 355, both on
        // the baseline rectHeight / 2.
        canvas.drawText(unitText, RecView.rectWidth / 2 + valueWidth / 2 + unitSpacing / 2, RecView.rectHeight / 2, paint);
    }

    synchronized public void setMeasureValueAndUnit(String valuetext, String unittext) {
        valueText = valuetext;
        unitText = unittext;

        // postInvalidate lets this setter be called from a non-UI thread; the new strings appear
        // on the next onDraw.
        postInvalidate();
    }

}
