/*
 * Custom View that draws a vertical picker wheel and turns touches into moves between items.
 * Touches go through a GestureDetector: a drag calls doScroll directly, while a fling starts the
 * Scroller and scrollRunnable steps it each frame, passing each change to doScroll. doScroll keeps
 * scrollingOffset under one item by moving currentItem, and justify animates what is left to zero.
 * isScrollingPerformed pairs the started and finished calls, and isJustifying tells scrollRunnable
 * whether the run that ended was the settle or a fling that still needs one.
 */
package com.briririo.baselib.client.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件: shows visibleItems items of its adapter with the current one in the middle. A drag
 * moves the items, a fling lets them run on, and the wheel then settles on the item nearest the
 * middle. Every change of the current item goes to the changing listeners; a drag or fling goes to
 * the scrolling listeners as started, then finished once the wheel has settled. A cyclic wheel goes
 * round past its ends, another one stops at them.
 */
public class WheelView extends View {

    /** 文字大小 (px) of the items and the label */
    public float textSize;

    /**
     * This is the number of items shown when setVisibleItems is never called; the measured height
     * is this many item heights.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /**
     * Duration in milliseconds of the settle animation.
     */
    private static final int SCROLLING_DURATION = 400;
    private static final int VALUE_COLOR = 0xFF000000;
    private static final int ITEMS_COLOR = 0xFF909090;
    private static final int LINE_COLOR = 0xFFC0C0C0;
    /**
     * Gap in pixels between the item column and the label, also counted in the label's width.
     */
    private static final int LABEL_OFFSET = 8;
    /**
     * Horizontal padding added on each side in onMeasure.
     */
    private static final int PADDING = 10;

    private WheelAdapter adapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic = false;
    private String label;

    private final Paint itemsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    private final GestureDetector gestureDetector;
    /**
     * Not final, because setInterpolator replaces it.
     */
    private Scroller scroller;
    /**
     * Scroller position at the previous step, so that each step applies only the change; it is
     * reset to 0 before each fling or settle, since both start at 0.
     */
    private int lastScrollY;
    /** how far the items are moved from their rest place, positive when moved down */
    private int scrollingOffset;
    /**
     * True from the first drag or fling until the wheel settles, so started and finished each fire
     * once per gesture.
     */
    private boolean isScrollingPerformed;
    /**
     * True while the Scroller runs the settle started by justify rather than a fling.
     */
    private boolean isJustifying;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default text size is 18sp in pixels, and the item height follows from it.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        itemsPaint.setColor(ITEMS_COLOR);
        itemsPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(VALUE_COLOR);
        linePaint.setColor(LINE_COLOR);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new WheelGestureListener());
        // Long press is off so that a finger held still before dragging still gets scroll events.
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // the current item stays inside the new items
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (currentItem >= count) {
            // An empty adapter resets the item to 0; changeCurrentItem tells the listeners about
            // the move.
            changeCurrentItem(Math.max(count - 1, 0));
        }
        // A partial scroll belonged to the old items, so it is dropped.
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void setLabel(String newLabel) {
        label = newLabel;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes index the current item (a cyclic wheel takes any index round its items; another one
     * ignores an index outside them) and tells the changing listeners.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Floor modulo: with 12 items, -1 gives ((-1 % 12) + 12) % 12 = 11 and 25 gives 1.
            index = ((index % count) + count) % count;
        }
        // The offset is cleared so that the new item sits exactly in the middle; the jump is not
        // animated.
        scrollingOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    protected void setInterpolator(Interpolator interpolator) {
        // A running fling or settle is stopped before the Scroller is replaced, because the new
        // one starts idle.
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
    }

    protected int getItemHeight() {
        // The height is 1.8 times the text size, at least 1, so the divisions in doScroll never
        // divide by zero: 36px text gives (int)64.8 = 64.
        return Math.max(1, (int) (textSize * 1.8f));
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void changeCurrentItem(int index) {
        // Setting the same index notifies nobody.
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // The list is copied first, so a listener may add listeners during its callback without
        // breaking the loop.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    /**
     * The item text index places away from the first item, or null where a non-cyclic wheel has
     * none.
     */
    private String getItemText(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return null;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return null;
            }
            index = ((index % count) + count) % count;
        }
        return adapter.getItem(index);
    }

    private float getLabelWidth() {
        if (label == null || label.length() == 0) {
            return 0;
        }
        valuePaint.setTextSize(textSize);
        return valuePaint.measureText(label) + LABEL_OFFSET;
    }

    private float getMaxTextWidth() {
        valuePaint.setTextSize(textSize);
        int maxLength = adapter == null ? 0 : adapter.getMaximumLength();
        // Every character is assumed to be as wide as "0", with at least one character: 4
        // characters of 10px give 40.
        return valuePaint.measureText("0") * Math.max(maxLength, 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the item column plus the label plus the padding: 40px of text and no label give
        // 40 + 20 = 60, before the view's own padding.
        int width = (int) Math.ceil(getMaxTextWidth() + getLabelWidth()) + 2 * PADDING
                + getPaddingLeft() + getPaddingRight();
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an exact or at-most spec from the parent override the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        // The two lines bound the middle slot and are drawn even when there are no items.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (getItemsCount() == 0) {
            return;
        }
        itemsPaint.setTextSize(textSize);
        valuePaint.setTextSize(textSize);
        float labelWidth = getLabelWidth();
        // Items are centred in the width left over beside the label.
        float centerX = (getWidth() - labelWidth) / 2f;
        // Lowering the baseline by a third of the text size puts the glyphs roughly centred on
        // each row's middle.
        float baseline = textSize / 3f;
        // One extra row on each side is drawn so that items sliding in during a scroll already
        // show: 5 visible items give i from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String text = getItemText(currentItem + i);
            if (text != null) {
                // Row i sits i items from the middle, moved by the current scroll offset.
                float y = centerY + i * itemHeight + scrollingOffset + baseline;
                if (i == 0) {
                    // The alignment is set again here because drawing the label leaves valuePaint
                    // aligned LEFT.
                    valuePaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, centerX, y, valuePaint);
                } else {
                    canvas.drawText(text, centerX, y, itemsPaint);
                }
            }
        }
        if (labelWidth > 0) {
            valuePaint.setTextAlign(Paint.Align.LEFT);
            // The label starts just right of the item column, on the middle row.
            canvas.drawText(label, centerX + getMaxTextWidth() / 2f + LABEL_OFFSET,
                    centerY + baseline, valuePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel takes all touches and does nothing with them.
        if (getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // The parent is told at the first touch not to intercept, so a scrolling container
            // round the wheel cannot take the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (!gestureDetector.onTouchEvent(event)
                && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            // When the detector did not use the lift, no fling began, so the wheel settles now; a
            // fling settles later through scrollRunnable.
            justify();
        }
        return true;
    }

    /**
     * Moves the items by delta pixels; each whole item passed makes the next item current.
     */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        int itemHeight = getItemHeight();
        // Integer division counts whole items passed and truncates toward zero for either sign:
        // offset 130 with 50px items gives 2, so the item two above becomes current and 30 is
        // left.
        int count = scrollingOffset / itemHeight;
        int items = getItemsCount();
        int pos = currentItem - count;
        if (isCyclic) {
            pos = ((pos % items) + items) % items;
        } else if (pos < 0) {
            count = currentItem;
            pos = 0;
        } else if (pos >= items) {
            count = currentItem - items + 1;
            pos = items - 1;
        }
        // Only the part of the offset for items actually passed is removed, leaving less than one
        // item.
        scrollingOffset -= count * itemHeight;
        changeCurrentItem(pos);
        // 非循环时不能拖过两端
        if (!isCyclic && ((currentItem == 0 && scrollingOffset > 0)
                || (currentItem == items - 1 && scrollingOffset < 0))) {
            scrollingOffset = 0;
        }
        invalidate();
    }

    private void startScrolling() {
        // Only the first scroll step of a gesture tells the listeners, until finishScrolling
        // clears the flag.
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Settles the wheel on the item nearest the middle.
     */
    private void justify() {
        // Any pending step is dropped so that only this settle drives the wheel.
        removeCallbacks(scrollRunnable);
        int itemHeight = getItemHeight();
        int offset = scrollingOffset;
        // This rounds to the nearest item: with 50px items, offset 30 becomes -20, and scrolling
        // by +20 brings it to 50, which doScroll turns into the next item with offset 0; offset 20
        // scrolls by -20 back to 0.
        if (offset > itemHeight / 2) {
            offset -= itemHeight;
        } else if (offset < -itemHeight / 2) {
            offset += itemHeight;
        }
        if (offset != 0) {
            isJustifying = true;
            lastScrollY = 0;
            // The Scroller runs from 0 to -offset, and scrollRunnable passes each change to
            // doScroll.
            scroller.startScroll(0, 0, 0, -offset, SCROLLING_DURATION);
            post(scrollRunnable);
        } else {
            // Already on an item, so the wheel settles at once with no animation.
            scrollingOffset = 0;
            finishScrolling();
        }
    }

    private void finishScrolling() {
        isJustifying = false;
        invalidate();
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            boolean running = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            // Scroller positions count from the start of the run, so only the change since
            // lastScrollY is applied.
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0 && getItemsCount() > 0) {
                doScroll(delta);
            }
            if (running && !scroller.isFinished()) {
                // The next step is posted to the view's message queue, so it runs on the UI thread
                // after the current frame.
                post(this);
            } else if (isJustifying) {
                // When the settle ends, any rounding remainder is dropped and the listeners hear
                // finished.
                scrollingOffset = 0;
                finishScrolling();
            } else {
                // A fling that has stopped is followed by a settle onto the nearest item.
                justify();
            }
        }
    };

    private class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops any fling or settle so the finger takes over at once;
            // isScrollingPerformed stays set, so finished fires only once, after this gesture.
            if (!scroller.isFinished() || isJustifying) {
                scroller.forceFinished(true);
                removeCallbacks(scrollRunnable);
                isJustifying = false;
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // distanceY is the old position minus the new one, so it is negated: dragging down
            // gives a positive delta.
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            startScrolling();
            int itemHeight = getItemHeight();
            // A non-cyclic fling may reach the last item at minY or the first at maxY: at item 3
            // of 10 with 50px items, the range is -300 to 150.
            int minY = isCyclic ? -0x7FFFFFFF : -(getItemsCount() - 1 - currentItem) * itemHeight;
            int maxY = isCyclic ? 0x7FFFFFFF : currentItem * itemHeight;
            lastScrollY = 0;
            isJustifying = false;
            // velocityY is positive downward, the same sign doScroll uses.
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, minY, maxY);
            removeCallbacks(scrollRunnable);
            post(scrollRunnable);
            return true;
        }
    }
}
