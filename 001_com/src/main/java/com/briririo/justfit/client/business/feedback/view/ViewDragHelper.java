// The sliding-up panel's drag helper: drags one child of a ViewGroup vertically and settles it at
// a given top.
package com.briririo.justfit.client.business.feedback.view;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import unnamed.ViewDragHelperSettleRunnable;

/**
 * Being a Runnable lets the settle animation repost this same object every frame.
 */
public class ViewDragHelper implements Runnable {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    /** What the parent decides about a drag. */
    public abstract static class Callback {
        /** The child a drag starting at (x, y) moves, or null for none. */
        public abstract View captureView(int x, int y);

        /**
         * Receives the proposed top and returns the top the child may take; the helper then moves
         * it there.
         */
        public abstract int clampViewPositionVertical(View child, int top);

        public void onViewPositionChanged(View child, int top) {
        }

        /** The finger left the dragged child, moving at yvel pixels per second (down positive). */
        public void onViewReleased(View child, float yvel) {
        }

        public void onViewDragStateChanged(int state) {
        }
    }

    private final ViewGroup parent;
    private final Callback callback;
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Recycled on up or cancel and obtained again on the next event, so velocity never mixes two
     * gestures.
     */
    private VelocityTracker velocityTracker;
    private int state = STATE_IDLE;
    /**
     * Child being dragged or settled; it is not cleared when a gesture or settle ends, and is only
     * replaced on the next down outside settling, possibly by null.
     */
    private View captured;
    /**
     * downX and downY anchor the slop test; lastY is the y already applied, so each move adds only
     * the new delta.
     */
    private float downX, downY, lastY;

    public ViewDragHelper(ViewGroup parent, Callback callback) {
        this.parent = parent;
        this.callback = callback;
        scroller = new Scroller(parent.getContext());
        touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
    }


    /** Sets the drag state and tells the callback when it changes. */
    public void a(int newState) {
        // Setting the same state again notifies nobody.
        if (state != newState) {
            state = newState;
            callback.onViewDragStateChanged(newState);
        }
    }

    public boolean shouldInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return state == STATE_DRAGGING;
    }

    /** Returns whether a drag is on or may start. */
    public boolean processTouchEvent(MotionEvent ev) {
        track(ev);
        return captured != null;
    }

    private void track(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (state == STATE_DRAGGING) {
                    break;
                }
                downX = ev.getX();
                downY = ev.getY();
                // A down during a settle keeps the settling child captured, so a drag past the
                // slop takes it over and aborts the animation.
                if (state != STATE_SETTLING) {
                    captured = callback.captureView((int) downX, (int) downY);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (captured == null) {
                    break;
                }
                if (state != STATE_DRAGGING) {
                    float dy = Math.abs(ev.getY() - downY);
                    // Movement must pass the slop and be more vertical than horizontal: with slop
                    // 16, dy 20 and dx 10 start a drag, but dy 20 and dx 25 do not.
                    if (dy > touchSlop && dy > Math.abs(ev.getX() - downX)) {
                        scroller.abortAnimation();
                        // Starting lastY at the current point keeps the slop distance from making
                        // the child jump.
                        lastY = ev.getY();
                        a(STATE_DRAGGING);
                    }
                } else {
                    int top = callback.clampViewPositionVertical(captured, captured.getTop() + (int) (ev.getY() - lastY));
                    lastY = ev.getY();
                    moveTo(top);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_DRAGGING) {
                    // Units of 1000 give pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    // A cancel reports no velocity, so the callback treats it as a slow release.
                    float yvel = ev.getActionMasked() == MotionEvent.ACTION_UP ? velocityTracker.getYVelocity() : 0;
                    callback.onViewReleased(captured, yvel);
                    // onViewReleased may already have started a settle through smoothSlideViewTo;
                    // the drag is ended as idle only if it did not.
                    if (state == STATE_DRAGGING) {
                        a(STATE_IDLE);
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
    }

    /** Moves child to finalTop over a short animation; the state is SETTLING until it is there. */
    public void smoothSlideViewTo(View child, int finalTop) {
        captured = child;
        scroller.abortAnimation();
        // Scrolls only y, from the child's current top, over 300 ms.
        scroller.startScroll(0, child.getTop(), 0, finalTop - child.getTop(), 300);
        a(STATE_SETTLING);
        parent.postOnAnimation(this);
    }

    /** One frame of settling. */
    @Override
    public void run() {
        // Stops quietly once a drag has replaced settling.
        if (state != STATE_SETTLING || captured == null) {
            return;
        }
        boolean more = scroller.computeScrollOffset();
        moveTo(scroller.getCurrY());
        if (more) {
            parent.postOnAnimation(this);
        } else {
            parent.post(new ViewDragHelperSettleRunnable(this));
        }
    }

    private void moveTo(int top) {
        // Frames that move zero pixels don't reach onViewPositionChanged.
        int dy = top - captured.getTop();
        if (dy != 0) {
            captured.offsetTopAndBottom(dy);
            callback.onViewPositionChanged(captured, top);
        }
    }
}
