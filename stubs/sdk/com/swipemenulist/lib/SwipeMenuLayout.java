// Small replacement of the outside swipe menu list library for this app: one list row, the
// adapter's view with the menu laid out to its right; swiping scrolls the menu into view.
package com.swipemenulist.lib;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

public class SwipeMenuLayout extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    private View contentView;
    private final SwipeMenuView menuView;
    private ValueAnimator animator;

    SwipeMenuLayout(View contentView, SwipeMenuView menuView) {
        super(menuView.getContext());
        this.menuView = menuView;
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setContentView(contentView);
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    View getContentView() {
        return contentView;
    }

    void setContentView(View view) {
        if (view == contentView) {
            return;
        }
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    SwipeMenuView getMenuView() {
        return menuView;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        contentView.layout(0, 0, w, contentView.getMeasuredHeight());
        menuView.layout(w, 0, w + menuView.getMenuWidth(), h);
    }

    boolean isOpen() {
        return getScrollX() > 0;
    }

    /** Shows the menu by x pixels, within 0 (closed) and the menu's width (open). */
    void swipeTo(int x) {
        stop();
        scrollTo(Math.max(0, Math.min(menuView.getMenuWidth(), x)), 0);
    }

    /** Ends a swipe: opens the menu when more than half of it shows, else closes it. */
    void settle() {
        animateTo(getScrollX() * 2 > menuView.getMenuWidth() ? menuView.getMenuWidth() : 0);
    }

    public void smoothCloseMenu() {
        animateTo(0);
    }

    void closeMenu() {
        swipeTo(0);
    }

    private void animateTo(int x) {
        stop();
        animator = ValueAnimator.ofInt(getScrollX(), x).setDuration(200);
        animator.addUpdateListener(this);
        animator.start();
    }

    private void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        scrollTo((Integer) animation.getAnimatedValue(), 0);
    }
}
