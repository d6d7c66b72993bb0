// The feedback screen's sliding-up panel: child 0 is the main content, child 1 a panel of which
// the bottom panelHeight pixels show; the panel slides up over the content, dragged by its drag view
// (attribute dragView, else the whole panel) or toggled by a tap on it, and rests collapsed,
// anchored (setAnchorPoint) or expanded.
package com.briririo.justfit.client.business.feedback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.briririo.justfit.R;

import unnamed.PanelToggleClickListener;

public class SlidingUpPanelLayout extends ViewGroup {

    public interface PanelSlideListener {
        /** slideOffset runs from 0 (collapsed) to 1 (expanded). */
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);

        void onPanelHidden(View panel);
    }

    /**
     * ANCHORED stands for any resting offset strictly between the ends, not only anchorPoint,
     * because updateState decides by thresholds alone.
     */
    private static final int COLLAPSED = 0, EXPANDED = 1, ANCHORED = 2;

    private final ViewDragHelper dragHelper;
    private final int dragViewId;
    private final int minFlingVelocity;
    private View mainView;
    private View panel;
    private View dragView;
    /**
     * Strip left showing when collapsed, in pixels; onMeasure also takes it off the main view's
     * height.
     */
    private int panelHeight;
    /** Resting offset between collapsed and expanded; 1 means none. */
    private float anchorPoint = 1f;
    /**
     * Current offset in [0, 1]; the drag callback or slideTo writes it, and onLayout reads it to
     * place the panel.
     */
    private float slideOffset;
    /**
     * Pixels the panel top travels from collapsed to expanded: measured panel height minus
     * panelHeight, floored at 0; it stays 0 until the first measure.
     */
    private int slideRange;
    private int state = COLLAPSED;
    private PanelSlideListener panelSlideListener;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingUpPanelLayout);
        dragViewId = a.getResourceId(R.styleable.SlidingUpPanelLayout_dragView, NO_ID);
        a.recycle();
        // 68 dp in pixels, e.g. 136 at density 2; setPanelHeight can replace it.
        panelHeight = (int) (68 * context.getResources().getDisplayMetrics().density);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        dragHelper = new ViewDragHelper(this, new DragCallback());
    }

    /** The anchor point of the layout (the obfuscated accessor its listeners call). */
    public static float a(SlidingUpPanelLayout layout) {
        return layout.anchorPoint;
    }

    public void setAnchorPoint(float anchorPoint) {
        // Values outside (0, 1] are dropped without notice, which keeps the release thresholds in
        // onViewReleased within [0, 1].
        if (anchorPoint > 0 && anchorPoint <= 1) {
            this.anchorPoint = anchorPoint;
        }
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        panelSlideListener = listener;
    }

    public boolean isPanelExpanded() {
        return state == EXPANDED;
    }

    public boolean isPanelAnchored() {
        return state == ANCHORED;
    }

    public void collapsePanel() {
        slideTo(0f);
    }

    public void expandPanel(float offset) {
        slideTo(offset);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order is fixed: the first child is the content and the second is the panel; any
        // further children are neither measured nor laid out.
        mainView = getChildAt(0);
        panel = getChildAt(1);
        dragView = dragViewId != NO_ID ? findViewById(dragViewId) : panel;
        if (dragView == null) {
            dragView = panel;
        }
        dragView.setOnClickListener(new PanelToggleClickListener(this));
    }

    private void slideTo(float offset) {
        // Animates only once a panel exists and has room to move; otherwise the offset is stored
        // for the next onLayout and the state is set at once.
        if (panel != null && slideRange > 0) {
            dragHelper.smoothSlideViewTo(panel, topFor(offset));
        } else {
            slideOffset = offset;
            updateState();
        }
    }

    /**
     * Panel top for an offset: e.g. height 1000, no padding, panelHeight 136 and slideRange 600
     * give 864 at 0, 564 at 0.5 and 264 at 1.
     */
    private int topFor(float offset) {
        return getHeight() - getPaddingBottom() - panelHeight - (int) (offset * slideRange);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        if (mainView != null) {
            // Keeps the content clear of the collapsed strip; a strip taller than the space gives
            // the content height 0.
            mainView.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - panelHeight), MeasureSpec.EXACTLY));
        }
        if (panel != null) {
            int lpHeight = panel.getLayoutParams().height;
            // match_parent fills the inner height, wrap_content may take up to it, and a fixed
            // height is capped at it.
            int spec = lpHeight == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY)
                    : lpHeight == LayoutParams.WRAP_CONTENT ? MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(Math.min(lpHeight, innerHeight), MeasureSpec.EXACTLY);
            panel.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), spec);
            slideRange = Math.max(0, panel.getMeasuredHeight() - panelHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        if (mainView != null) {
            mainView.layout(left, top, left + mainView.getMeasuredWidth(), top + mainView.getMeasuredHeight());
        }
        if (panel != null) {
            // Drags move the panel with offsetTopAndBottom only; placing it from slideOffset here
            // keeps it where it was across a relayout.
            int panelTop = topFor(slideOffset);
            panel.layout(left, panelTop, left + panel.getMeasuredWidth(), panelTop + panel.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes the gesture from the children only once the helper is dragging, so touches that
        // stay within the slop still reach them.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return dragHelper.processTouchEvent(ev) || super.onTouchEvent(ev);
    }

    /** Sets the resting state from the offset and tells the listener. */
    private void updateState() {
        // The thresholds absorb rounding from the pixel-to-offset conversion: 0.0005 counts as
        // collapsed, 0.9995 as expanded and 0.5 as anchored.
        if (slideOffset <= 0.001f) {
            state = COLLAPSED;
            if (panelSlideListener != null) panelSlideListener.onPanelCollapsed(panel);
        } else if (slideOffset >= 0.999f) {
            state = EXPANDED;
            if (panelSlideListener != null) panelSlideListener.onPanelExpanded(panel);
        } else {
            state = ANCHORED;
            if (panelSlideListener != null) panelSlideListener.onPanelAnchored(panel);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public View captureView(int x, int y) {
            if (!isEnabled() || dragView == null) {
                return null;
            }
            // The drag view's bounds are mapped into this layout's coordinates; a down inside them
            // captures the whole panel, not the drag view.
            Rect rect = new Rect(0, 0, dragView.getWidth(), dragView.getHeight());
            offsetDescendantRectToMyCoords(dragView, rect);
            return rect.contains(x, y) ? panel : null;
        }

        @Override
        public int clampViewPositionVertical(View child, int top) {
            // topFor(1f) is the smallest top and topFor(0f) the largest, so with the numbers in
            // topFor every top is held within 264 to 864.
            return Math.max(topFor(1f), Math.min(topFor(0f), top));
        }

        @Override
        public void onViewPositionChanged(View child, int top) {
            // Inverse of topFor: top 564 gives (864 - 564) / 600 = 0.5; a zero range reports 0
            // instead of dividing by it.
            slideOffset = slideRange == 0 ? 0 : (float) (topFor(0f) - top) / slideRange;
            if (panelSlideListener != null) {
                panelSlideListener.onPanelSlide(panel, slideOffset);
            }
        }

        /** A fling goes on to the next resting offset that way; else the nearest one is taken. */
        @Override
        public void onViewReleased(View child, float yvel) {
            float target;
            // Negative velocity is upward: with anchor 0.5, a fling up from 0.3 stops at 0.5 and
            // one from 0.7 goes to 1.
            if (yvel < -minFlingVelocity) {
                target = slideOffset < anchorPoint ? anchorPoint : 1f;
            } else if (yvel > minFlingVelocity) {
                target = slideOffset > anchorPoint ? anchorPoint : 0f;
            } else {
                // With anchor 0.5, below 0.25 goes to 0, below 0.75 to 0.5, else 1; with
                // anchorPoint 1 only two stops remain, split at 0.5.
                target = slideOffset < anchorPoint / 2 ? 0f
                        : slideOffset < (anchorPoint + 1) / 2 ? anchorPoint : 1f;
            }
            slideTo(target);
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            // The state and its listener call wait for the helper to go idle, so they come after a
            // settle ends.
            if (dragState == ViewDragHelper.STATE_IDLE) {
                updateState();
            }
        }
    }
}
