/*
 * Keeps a list's rows and a header row scrolled sideways together. Horizontal scroll gestures move
 * the header by a clamped step and scroll the second child of each visible row to the same running
 * offset. dispatchTouchEvent feeds every event both to the normal list handling and to a
 * GestureDetector. The detector's onScroll does the horizontal work, then shows or hides tableLeft
 * and tableRight as edge hints. The scrollable width comes from getScreenWidth, which converts
 * viewWidth once and caches it.
 */
package com.briririo.baselib.client.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可以水平滚动的ListView
 */
public class HVListView extends ListView {

    /**
     * Running horizontal offset applied to the rows; it changes only by the clamped step computed
     * in onScroll.
     */
    int mOffset = 0;
    public LinearLayout mListHead;
    public LinearLayout tableHead;
    public LinearLayout tableLeft;
    public TextView tableRight;
    private int screenWidth;
    private int viewWidth = 500;

    private Context context;

    public HVListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, mOnGesture);
        this.context = context;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The list handles the event first, so vertical scrolling and clicks still work. Its
        // result is dropped and the detector's answer is returned, which is true on ACTION_DOWN
        // because onDown returns true.
        super.dispatchTouchEvent(ev);
        return mGesture.onTouchEvent(ev);
    }

    // 支持左右手势的工具
    private GestureDetector mGesture;

    private GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // Row offsets and the header scroll are updated under the view's own lock.
            synchronized (HVListView.this) {

                if (mListHead != null) {
                    // 水平滚动
                    int x = (int) distanceX;
                    int hsx = mListHead.getScrollX();
                    int vw = getWidth();
                    // Step clamp, e.g. scrollX 100, view width 300, scrollable width 500 and
                    // distanceX 150: 100+150+300 exceeds 500, so the step becomes 500-100-300 =
                    // 100.
                    int offX = (hsx + x) < 0 ? 0 : x;
                    if ((hsx + x + vw) > getScreenWidth()) {
                        offX = getScreenWidth() - hsx - vw;
                    }

                    mOffset += offX;
                    int count = getChildCount();

                    for (int i = 0; i < count; i++) {
                        // Each row must be a ViewGroup with at least two children; only the child
                        // at index 1 scrolls.
                        ViewGroup parent = (ViewGroup) getChildAt(i);

                        View child = parent.getChildAt(1);
                        if (child.getScrollX() == mOffset) {
                            continue;
                        }
                        child.scrollTo(mOffset, 0);
                    }
                    mListHead.scrollBy(offX, 0);

                    hsx = mListHead.getScrollX();
                    // The left hint appears once the header is more than 2 px from its start. The
                    // right hint stays visible until the header's right edge reaches the
                    // scrollable width.
                    if (hsx > 2 && tableLeft != null) {
                        tableLeft.setVisibility(View.VISIBLE);
                    } else if (hsx <= 2 && tableLeft != null) {
                        tableLeft.setVisibility(View.GONE);
                    }
                    if ((hsx + vw < getScreenWidth()) && tableRight != null) {
                        tableRight.setVisibility(View.VISIBLE);
                    } else if ((hsx + vw >= getScreenWidth())
                            && tableRight != null) {
                        tableRight.setVisibility(View.GONE);
                    }
                }
            }

            requestLayout();

            return true;
        }
    };

    public int getScreenWidth() {
        if (screenWidth == 0) {
            // Computed once while zero and then cached, so setViewWidth no longer changes the
            // result after the first call.
            screenWidth = DateWheelView.dip2px(getContext(), getViewWidth());
        }
        return screenWidth;
    }

    /**
     * Requires mListHead to be set.
     */
    public int getHeadScrollX() {
        return mListHead.getScrollX();
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }
}
