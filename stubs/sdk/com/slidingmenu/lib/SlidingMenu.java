// Small replacement of the outside SlidingMenu library for this app: a menu on the left behind
// the activity's window content; toggling slides the content aside to show it, or back.
package com.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_WINDOW = 0;

    private final FrameLayout behind;
    private View menu;
    private View above;
    /** Side of the menu; only LEFT is made. */
    private int mode = LEFT;
    /** How a swipe over the content opens the menu; only TOUCHMODE_NONE (no swipe) is made. */
    private int touchModeAbove = TOUCHMODE_NONE;
    private int behindWidth;
    private float behindScrollScale;
    private boolean fadeEnabled;
    private float fadeDegree;
    private Drawable shadow;
    /** Whether the menu is shown or on its way in. */
    private boolean showing;
    /** 0 shows the content only, 1 the whole menu. */
    private float openness;
    private ValueAnimator animator;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
        apply();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int mode) {
        this.touchModeAbove = mode;
    }

    /**
     * Takes the activity's whole window content (title bar included) as the view above the menu
     * and puts this view in its place in the window.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        decor.removeView(content);
        if (content.getBackground() == null && background != 0) {
            content.setBackgroundResource(background);
        }
        above = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decor.addView(this, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        apply();
    }

    public void setMenu(int layoutRes) {
        behind.removeAllViews();
        menu = LayoutInflater.from(getContext()).inflate(layoutRes, behind, false);
        behind.addView(menu);
        apply();
    }

    public View getMenu() {
        return menu;
    }

    public void setFadeEnabled(boolean enabled) {
        this.fadeEnabled = enabled;
        apply();
    }

    public void setFadeDegree(float degree) {
        this.fadeDegree = degree;
        apply();
    }

    public void setBehindWidth(int width) {
        this.behindWidth = width;
        LayoutParams lp = (LayoutParams) behind.getLayoutParams();
        lp.width = width;
        behind.setLayoutParams(lp);
        apply();
    }

    public void setShadowDrawable(int resId) {
        shadow = getContext().getResources().getDrawable(resId, getContext().getTheme());
        invalidate();
    }

    /** Share of the content's movement the menu moves by while it slides in. */
    public void setBehindScrollScale(float scale) {
        this.behindScrollScale = scale;
        apply();
    }

    public void showMenu(boolean animate) {
        slideTo(true, animate);
    }

    public void toggle() {
        slideTo(!showing, true);
    }

    private void slideTo(boolean show, boolean animate) {
        showing = show;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animate) {
            openness = show ? 1 : 0;
            apply();
            return;
        }
        animator = ValueAnimator.ofFloat(openness, show ? 1 : 0).setDuration(250);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        openness = (Float) animation.getAnimatedValue();
        apply();
    }

    /** Places the content and the menu for the current openness. */
    private void apply() {
        behind.setVisibility(openness > 0 ? VISIBLE : INVISIBLE);
        behind.setTranslationX(-(1 - openness) * behindWidth * behindScrollScale);
        behind.setAlpha(fadeEnabled ? 1 - fadeDegree * (1 - openness) : 1);
        if (above != null) {
            above.setTranslationX(openness * behindWidth);
        }
        invalidate();
    }

    /** While the menu shows, a tap on the content beside it closes the menu. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return showing && ev.getX() >= openness * behindWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!showing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            slideTo(false, true);
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadow != null && above != null && openness > 0) {
            int x = (int) (openness * behindWidth);
            shadow.setBounds(x - Math.max(0, shadow.getIntrinsicWidth()), 0, x, getHeight());
            shadow.draw(canvas);
        }
    }
}
