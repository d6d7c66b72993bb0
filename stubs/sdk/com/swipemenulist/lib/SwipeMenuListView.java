// Small replacement of the outside swipe menu list library for this app: a ListView whose rows
// open a menu of buttons when swiped to the left; a tap on a button goes to the listener.
package com.swipemenulist.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.SwipeMenuCallbackAdapter;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** Returns true when the click is consumed; otherwise the menu closes. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    /** The row last touched: the one being swiped or left open. */
    private SwipeMenuLayout touchedRow;
    private float downX, downY;
    private int downScroll;
    private boolean swiping;
    private final int touchSlop;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static SwipeMenuCreator a(SwipeMenuListView lv) {
        return lv.menuCreator;
    }

    public static OnMenuItemClickListener b(SwipeMenuListView lv) {
        return lv.onMenuItemClickListener;
    }

    public static SwipeMenuLayout c(SwipeMenuListView lv) {
        return lv.touchedRow;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new SwipeMenuCallbackAdapter(this, getContext(), adapter));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchDown(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (swiping || startSwipe(ev)) {
                    touchedRow.swipeTo(downScroll + (int) (downX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    touchedRow.settle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Remembers the touched row; an open menu on another row closes. */
    private void touchDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
        SwipeMenuLayout row = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
        if (touchedRow != null && touchedRow != row && touchedRow.isOpen()) {
            touchedRow.smoothCloseMenu();
        }
        touchedRow = row;
        downScroll = row != null ? row.getScrollX() : 0;
    }

    /** A mostly horizontal move past the touch slop turns the gesture into a swipe of the row. */
    private boolean startSwipe(MotionEvent ev) {
        float dx = Math.abs(downX - ev.getX()), dy = Math.abs(ev.getY() - downY);
        if (touchedRow == null || dx <= touchSlop || dx <= dy) {
            return false;
        }
        swiping = true;
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        return true;
    }
}
