/*
 * Wraps WheelView so date pickers can work with a DateWheelAdapter and Date-typed listeners.
 * setAdapter bridges the date adapter to a plain WheelAdapter, and each add method wraps a date
 * listener so that it receives this view instead of the base WheelView. Drawing can add a white
 * background under the wheel, and over it a grey frame round the middle item and gradient shadows
 * from each edge to that frame. Each show setter redraws at once.
 */
package com.briririo.baselib.client.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

/**
 * 日期滚轮: a WheelView over a DateWheelAdapter with the Date* listeners, optionally drawn on a
 * white background, with a frame round the current item and shadows at the top and bottom.
 */
public class DateWheelView extends WheelView {

    private DateWheelAdapter dateAdapter;
    private boolean isShowBackground = true;
    private boolean isShowRect = true;
    private boolean isShowShadow = true;
    private final Paint rectPaint = new Paint();

    public DateWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is a stroke-only grey paint, used only for the frame round the current item.
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setColor(0xFF909090);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10.3dp at density 1.5 gives
        // (int)(15.45 + 0.5) = 15.
        return (int) (dpValue * scale + 0.5f);
    }

    public void setShowBackground(boolean isShowBackground) {
        this.isShowBackground = isShowBackground;
        invalidate();
    }

    public void setShowRect(boolean isShowRect) {
        this.isShowRect = isShowRect;
        invalidate();
    }

    public void setShowShadow(boolean isShowShadow) {
        this.isShowShadow = isShowShadow;
        invalidate();
    }

    public void setAdapter(final DateWheelAdapter adapter) {
        // The date adapter is kept for getAdapter, while the base wheel gets a WheelAdapter that
        // forwards every call to it instead of copying its items.
        dateAdapter = adapter;
        setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return adapter.getItemsCounts();
            }

            @Override
            public String getItem(int index) {
                return adapter.getOneItem(index);
            }

            @Override
            public int getMaximumLength() {
                return adapter.getMaximumLength();
            }
        });
    }

    public DateWheelAdapter getAdapter() {
        return dateAdapter;
    }

    /**
     * Makes index the current item and tells the changing listeners.
     */
    public void setCurrentChooseItem(int index) {
        // This goes through WheelView.setCurrentItem, so an index equal to the current one
        // notifies nobody and a non-cyclic wheel ignores one out of range.
        setCurrentItem(index);
    }

    public void addDateChangingListener(final DateOnWheelChangedListener listener) {
        addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The wrapper passes this DateWheelView rather than the base wheel, so date
                // listeners need no cast.
                listener.onChanged(DateWheelView.this, oldValue, newValue);
            }
        });
    }

    public void addDateScrollingListener(final DateOnWheelScrollListener listener) {
        addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                listener.onScrollingStarted(DateWheelView.this);
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                listener.onScrollingFinished(DateWheelView.this);
            }
        });
    }

    /**
     * With enabled the scrolling and settling follow interpolator, else the default one.
     */
    public void setInterpolator(Interpolator interpolator, boolean enabled) {
        // A null interpolator makes WheelView build a Scroller with the platform default; either
        // way any running fling or settle is stopped.
        setInterpolator(enabled ? interpolator : null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isShowBackground) {
            // The background is painted before super.onDraw so that the lines and items land on
            // top of it.
            canvas.drawColor(Color.WHITE);
        }
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        if (isShowRect) {
            // The frame spans the middle slot, one item high, inset one pixel from each side.
            canvas.drawRect(1, centerY - itemHeight / 2f, getWidth() - 1, centerY + itemHeight / 2f, rectPaint);
        }
        if (isShowShadow) {
            // Each shadow fills the gap between an edge and the frame: a 300px view with 50px
            // items gives 150 - 25 = 125px.
            int shadowHeight = (int) (centerY - itemHeight / 2f);
            // New drawables are built on every draw; DRAW_SHADOWS_COLORS runs from each edge
            // toward the middle.
            GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    DateTimeConstants.DRAW_SHADOWS_COLORS);
            topShadow.setBounds(0, 0, getWidth(), shadowHeight);
            topShadow.draw(canvas);
            GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                    DateTimeConstants.DRAW_SHADOWS_COLORS);
            bottomShadow.setBounds(0, getHeight() - shadowHeight, getWidth(), getHeight());
            bottomShadow.draw(canvas);
        }
    }
}
