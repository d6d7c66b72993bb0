/*
 * Draws a copy of the current group's header pinned at the top of an ExpandableListView and lets
 * it be tapped. After each layout and each scroll, the first visible flat position is split into
 * group and child indexes and passed to the adapter. The adapter must implement
 * PinnedExpandableListViewAdapter and reports whether the header is hidden, shown in place, or
 * being pushed up. configureHeaderView turns that state into the header's vertical position, alpha
 * and mHeaderVisible. dispatchDraw paints the header over the rows, and dispatchTouchEvent treats
 * short taps inside its bounds as clicks.
 */
package com.briririo.baselib.client.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 带悬停分组头部的ExpandableListView
 */
public class PinnedListView extends ExpandableListView implements
        AbsListView.OnScrollListener {

    /**
     * Fully opaque alpha in the 0-255 range passed to configurePinnedHeader.
     */
    private static final int MAX_ALPHA = 255;

    /** 用户悬停布局的View */
    private View mHeaderView;

    /** HeaderView的宽高 */
    private int mHeaderViewWidth;

    /**
     * Measured in onMeasure and used both as the header's layout bounds and as the touch area in
     * dispatchTouchEvent.
     */
    private int mHeaderViewHeight;

    public void setOnPinnedHeaderClickLisenter(OnClickListener l) {
        this.mPinnedHeaderClickLisenter = l;
    }

    /** 记录上一次的悬停状态 */
    private int mOldState = -1;

    /**
     * 控制当前是否Show悬停的headerView
     */
    private boolean mHeaderVisible;

    /** 用户监听HeaderView */
    private OnClickListener mPinnedHeaderClickLisenter;

    /** 记录DownX，DownY以判定手指是否滑动 */
    private float mDownX, mDownY;

    /** ActionUp时手指移动不超过此距离则视为点击悬停头部 */
    private static final float FINGER_WIDTH = 20;

    /**
     * Same object as the list adapter, kept typed so the pinned-header callbacks can be called;
     * null until setAdapter.
     */
    private PinnedExpandableListViewAdapter mAdapter;

    /**
     * Adapter need implements PinnedExpandableListViewAdapter to support pinned
     * Header Logic Otherwise throw Exception
     */
    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter must implement PinnedExpandableListViewAdapter. A null adapter passes this
        // cast, and onLayout then skips the pinned header.
        mAdapter = (PinnedExpandableListViewAdapter) adapter;
    }

    public PinnedListView(Context context) {
        super(context);
        // The list listens to its own scrolling, so the header is reconfigured as rows move.
        setOnScrollListener(this);
    }

    public PinnedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setPinnedHeaderView(View view) {
        this.mHeaderView = view;
        if (mHeaderView != null) {
            // Fading edges are turned off while a pinned header is set.
            setFadingEdgeLength(0);
        }
        // Triggers onMeasure, which sizes the new header.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // The header is measured with the list's own specs and is not added as a child here,
            // so it is measured, laid out and drawn by hand.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            this.mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            this.mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        // getExpandableListPosition returns a packed position; the group and child indexes are
        // unpacked from it.
        long flatPos = getExpandableListPosition(this.getFirstVisiblePosition());
        int groupPosition = getPackedPositionGroup(flatPos);
        int childPosition = getPackedPositionChild(flatPos);

        int state = mAdapter.getPinnedHeaderState(groupPosition, childPosition);
        // mOldState starts at -1, so the first layout with a header always places it at the top.
        if (mHeaderView != null && state != mOldState) {
            mOldState = state;
            mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
        }

        // Runs on every layout, not only on state changes, so alpha and offset follow the current
        // rows.
        configureHeaderView(groupPosition, childPosition);
    }

    public void configureHeaderView(int groupPosition, int childPosition) {
        if (mHeaderView == null || mAdapter == null) {
            return;
        }

        int state = mAdapter.getPinnedHeaderState(groupPosition, childPosition);
        // An unknown state leaves mHeaderVisible and the header position as they were.
        switch (state) {
            case PinnedExpandableListViewAdapter.PINNED_HEADER_GONE:
                mHeaderVisible = false;
                break;
            case PinnedExpandableListViewAdapter.PINNED_HEADER_VISIBLE:
                mAdapter.configurePinnedHeader(mHeaderView, groupPosition,
                        childPosition, MAX_ALPHA);
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                mHeaderVisible = true;
                break;
            case PinnedExpandableListViewAdapter.PINNED_HEADER_PUSHED_UP:
                View firstView = getChildAt(0);
                // With no rows yet, mHeaderVisible and the header position are left unchanged.
                if (firstView != null) {
                    int bottom = firstView.getBottom();
                    int headerHeight = mHeaderView.getHeight();
                    int y;
                    int alpha;
                    // Once the first row's bottom rises above the header height, the header moves
                    // up by the difference and fades in proportion: header 60 px and bottom 45
                    // give y = -15 and alpha = 45*255/60 = 191.
                    if (bottom < headerHeight) {
                        y = (bottom - headerHeight);
                        alpha = ((headerHeight + y) * MAX_ALPHA) / headerHeight;
                    } else {
                        y = 0;
                        alpha = MAX_ALPHA;
                    }
                    mAdapter.configurePinnedHeader(mHeaderView, groupPosition,
                            childPosition, alpha);
                    if (mHeaderView.getTop() != y) {
                        mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight
                                + y);
                    }
//					这里必须设置mHeaderVisible才能进行后面的事件处理
                    mHeaderVisible = true;
                }
                break;
        }
    }

    /**
     * 基于 PINNED_HEADER_VISIBLE
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderVisible) {
            // Painted after the rows so it covers them; it is shown only for the VISIBLE and
            // PUSHED_UP states.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mHeaderVisible) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    // A down inside the header's measured rectangle is consumed, so the list below
                    // never starts a press or scroll from it. The test starts at 0,0 and uses the
                    // full height even while the header is pushed up.
                    if (mDownX <= mHeaderViewWidth && mDownY <= mHeaderViewHeight) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    float x = ev.getX();
                    float y = ev.getY();
                    float offsetX = Math.abs(x - mDownX);
                    float offsetY = Math.abs(y - mDownY);
                    // A click needs the up inside the header rectangle and a move of at most 20 px
                    // on each axis. Other ups and all move events go to the list.
                    if (x <= mHeaderViewWidth && y <= mHeaderViewHeight
                            && offsetX <= FINGER_WIDTH && offsetY <= FINGER_WIDTH) {
                        if (mPinnedHeaderClickLisenter != null) {
                            mPinnedHeaderClickLisenter.onClick(mHeaderView);
                        }
                        return true;
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Uses the first visible item reported by the scroll callback rather than
        // getFirstVisiblePosition.
        long flatPos = getExpandableListPosition(firstVisibleItem);
        int groupPosition = getPackedPositionGroup(flatPos);
        int childPosition = getPackedPositionChild(flatPos);

        configureHeaderView(groupPosition, childPosition);
    }

    public interface PinnedExpandableListViewAdapter {

        /**
         * States returned by getPinnedHeaderState and handled in configureHeaderView.
         */
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        int getPinnedHeaderState(int groupPosition, int childPosition);

        /**
         * alpha is 0-255: MAX_ALPHA when the header is fully shown and lower while it is pushed
         * up.
         */
        void configurePinnedHeader(View header, int groupPosition,
                                   int childPosition, int alpha);
    }

}
