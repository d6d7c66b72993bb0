/*
 * Replaces CheckBox drawing with a bitmap slide switch whose thumb can be tapped or dragged. The
 * constructor scales the background and thumb bitmaps to one size, and that size fixes the view's
 * measured size and the thumb's travel range. Touch events move thumbX; on release, a short still
 * tap becomes a click, and any other release animates toward the side the thumb is nearer.
 * Animation frames are queued through animationHandler, and the final state is applied by a
 * delayed setChecked, which notifies both listeners. setChecked itself jumps the thumb straight to
 * the matching end.
 */
package com.briririo.justfit.client.business.workbench.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;

import com.briririo.justfit.R;

import unnamed.SwitchCheckedRunnable;
import unnamed.AnimationHandler;

public class UISwitchButton extends CheckBox {
    /**
     * Frame interval in ms. Integer division gives 16, not 16.67.
     */
    public static final int ANIMATION_FRAME_DURATION = 1000 / 60;

    private static final int MSG_ANIMATE = 1000;

    /**
     * Starts true, so a fresh switch is drawn checked with the thumb at maxThumbX.
     */
    private boolean checked = true;
    private boolean pendingChecked;
    private boolean animating;
    private boolean notifying;

    /**
     * Left edge of the thumb in view pixels, kept between minThumbX and maxThumbX.
     */
    private float thumbX;
    private float thumbWidth;
    private float minThumbX;
    private float maxThumbX;

    private float animationPosition;
    private float animationDistance;
    private float animationStep;

    private float downX;
    private float downY;
    private float pressStartThumbX;
    private int touchSlop;
    private int pressTimeout;

    private final int alphaOn = 255;
    private int alpha = alphaOn;

    /**
     * Converted to pixels per second of thumb travel in initView.
     */
    private final float ANIMATION_DISTANCE_DP = 350;
    private final int DEFAULT_WIDTH = 82;
    private final int DEFAULT_HEIGHT = 50;

    private OnCheckedChangeListener checkedChangeListener;
    private OnCheckedChangeListener widgetCheckedChangeListener;

    private ClickRunnable clickRunnable;

    private Handler animationHandler = new AnimationHandler(this);
    private Bitmap thumbBitmap;
    private Bitmap currentBackground;
    private Bitmap bgUncheckedBitmap;
    private Bitmap bgCheckedBitmap;
    private float viewWidth;
    private float viewHeight;
    private Bitmap thumbPressedBitmap;
    private Bitmap currentThumb;
    private RectF bounds;
    private Paint paint;

    public UISwitchButton(Context context) {
        this(context, null);
    }

    public UISwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public UISwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setColor(0xFFFFFFFF); //total white
        Resources resources = context.getResources();

        //get the custom width/height
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        // Attributes are read by index 0 and 1 as width and height in pixels; a value of 0 means
        // the attribute is not set.
        int targetW = a.getDimensionPixelSize(0, 0);
        int targetH = a.getDimensionPixelSize(1, 0);
        a.recycle();

        // keep the default width/height ratio
        if (targetW <= 0 || targetH <= 0) {
            targetW = DEFAULT_WIDTH;
            targetH = DEFAULT_HEIGHT;
        } else if (targetW / (float) targetH > (DEFAULT_WIDTH / (float) DEFAULT_HEIGHT)) {
            targetW = (int) (targetH * (DEFAULT_WIDTH / (float) DEFAULT_HEIGHT));
        } else if (targetW / (float) targetH < (DEFAULT_WIDTH / (float) DEFAULT_HEIGHT)) {
            targetH = (int) (targetW / (DEFAULT_WIDTH / (float) DEFAULT_HEIGHT));
        }

        // A release sooner than this, and inside touchSlop, is treated as a tap in onTouchEvent.
        pressTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        bgCheckedBitmap = BitmapFactory.decodeResource(resources, R.drawable.switch_btn_bg_green);
        bgUncheckedBitmap = BitmapFactory.decodeResource(resources, R.drawable.switch_btn_bg_white);

        thumbBitmap = BitmapFactory.decodeResource(resources, R.drawable.switch_btn_normal);
        thumbPressedBitmap = BitmapFactory.decodeResource(resources, R.drawable.switch_btn_pressed);

        bgCheckedBitmap = Bitmap.createScaledBitmap(bgCheckedBitmap, targetW, targetH, true);
        bgUncheckedBitmap = Bitmap.createScaledBitmap(bgUncheckedBitmap, targetW, targetH, true);

        // The thumb is a square as tall as the background.
        thumbBitmap = Bitmap.createScaledBitmap(thumbBitmap, targetH, targetH, true);
        thumbPressedBitmap = Bitmap.createScaledBitmap(thumbPressedBitmap, targetH, targetH, true);

        currentThumb = thumbBitmap;
        currentBackground = checked ? bgCheckedBitmap : bgUncheckedBitmap;

        viewWidth = bgCheckedBitmap.getWidth();
        viewHeight = bgCheckedBitmap.getHeight();

        thumbWidth = thumbBitmap.getWidth();

        minThumbX = 0;
        // Example: 82x50 gives a 50-pixel thumb, so it slides from 0 to 32.
        maxThumbX = viewWidth - thumbWidth;
        thumbX = checked ? maxThumbX : minThumbX;

        // Example: at density 2 this is 700 px/s, which stepAnimation turns into 700*16/1000 =
        // 11.2 px per frame.
        animationDistance = (int) (ANIMATION_DISTANCE_DP * resources.getDisplayMetrics().density + 0.5f);

        bounds = new RectF(0, 0, viewWidth, viewHeight);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // 85 of 255 dims the whole switch through the alpha layer in onDraw.
        alpha = enabled ? alphaOn : 85;
        super.setEnabled(enabled);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * Posts a SwitchCheckedRunnable carrying the target state, to run 10 ms later.
     */
    private void setCheckedDelayed(final boolean checked) {
        postDelayed(new SwitchCheckedRunnable(this, checked), 10);
    }


    @Override
    public void setChecked(boolean checked) {
        // Setting the current state again changes nothing and notifies no one.
        if (this.checked != checked) {
            this.checked = checked;
            thumbX = checked ? maxThumbX : minThumbX;
            currentBackground = checked ? bgCheckedBitmap : bgUncheckedBitmap;
            invalidate();
            // Guards against re-entry: if a listener calls setChecked, the state and thumb still
            // update, but the nested call notifies no listener.
            if (!notifying) {
                notifying = true;
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(this, this.checked);
                }
                if (widgetCheckedChangeListener != null) {
                    widgetCheckedChangeListener.onCheckedChanged(this, this.checked);
                }
                notifying = false;
            }
        }
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    void setOnCheckedChangeWidgetListener(OnCheckedChangeListener listener) {
        this.widgetCheckedChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float deltaX, deltaY;
        float x = event.getX();
        float y = event.getY();
        // These distances are measured from the last ACTION_DOWN, so they only mean something on
        // UP and MOVE.
        deltaX = Math.abs(x - downX);
        deltaY = Math.abs(y - downY);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {

                ViewParent parent;

                parent = getParent();

                if (parent != null) {
                    // Stops parents such as scrolling containers from taking over the gesture
                    // while the thumb is dragged.
                    parent.requestDisallowInterceptTouchEvent(true);
                }

                downX = x;
                downY = y;

                currentThumb = thumbPressedBitmap;
                // The drag starts from the resting end for the current state, not from any
                // in-flight animation position.
                pressStartThumbX = checked ? maxThumbX : minThumbX;
                pendingChecked = checked;
            }
            break;
            case MotionEvent.ACTION_UP:
                currentThumb = thumbBitmap;
                float time = event.getEventTime() - event.getDownTime();
                // a short touch without movement counts as a click
                if (deltaY < touchSlop && deltaX < touchSlop && time < pressTimeout) {
                    if (clickRunnable == null) {
                        clickRunnable = new ClickRunnable();
                    }
                    // View.post returns false when the runnable cannot be queued, so the click is
                    // then handled at once.
                    if (!post(clickRunnable)) {
                        performClick();
                    }
                } else {
                    startAnimation(pendingChecked);
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                time = event.getEventTime() - event.getDownTime();
                // Follows the finger horizontally from where the drag began, clamped to the track.
                thumbX = pressStartThumbX + event.getX() - downX;
                if (thumbX >= maxThumbX) {
                    thumbX = maxThumbX;
                }
                if (thumbX <= minThumbX) {
                    thumbX = minThumbX;
                }

                // Checked once the thumb's centre passes the view's centre. Example: 82 wide with
                // a 50 thumb gives a threshold of 16.
                pendingChecked = (thumbX > viewWidth / 2.0f - thumbWidth / 2.0f);
            }
            break;
        }
        invalidate();

        // Touches are consumed only while enabled, though the thumb state above has already been
        // updated.
        return isEnabled();
    }

    @Override
    public boolean performClick() {
        // Animates rather than toggling at once. The state changes only when the thumb reaches an
        // end.
        startAnimation(!checked);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws into an offscreen layer at the current alpha so the background and thumb fade
        // together when disabled.
        canvas.saveLayerAlpha(bounds, alpha, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        canvas.drawBitmap(currentBackground, 0, 0, paint);

        canvas.drawBitmap(currentThumb, thumbX, 0, paint);

        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always takes the scaled bitmap size.
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    private void startAnimation(boolean checked) {
        animating = true;
        // Direction decides the end reached: a positive step stops at maxThumbX and sets checked,
        // a negative one stops at minThumbX and clears it.
        animationStep = checked ? animationDistance : -animationDistance;
        animationPosition = thumbX;
        // Runs the first frame now. AnimationRunnable then re-queues itself each frame until
        // animating is cleared.
        new AnimationRunnable().run();
    }

    private void stopAnimation() {
        animating = false;
    }

    private void stepAnimation() {
        animationPosition += animationStep * ANIMATION_FRAME_DURATION / 1000;
        // Clamps the overshoot to the end and stops the loop. The run already queued sees
        // animating false and schedules no more frames.
        if (animationPosition <= minThumbX) {
            stopAnimation();
            animationPosition = minThumbX;
            setCheckedDelayed(false);
        } else if (animationPosition >= maxThumbX) {
            stopAnimation();
            animationPosition = maxThumbX;
            setCheckedDelayed(true);
        }
        thumbX = animationPosition;
        invalidate();
    }

    public void requestAnimationFrame(Runnable animation) {
        // Wraps the runnable in a MSG_ANIMATE message and sends it to animationHandler one frame
        // interval later.
        Message msg = new Message();
        msg.what = MSG_ANIMATE;
        msg.obj = animation;
        animationHandler.sendMessageDelayed(msg, ANIMATION_FRAME_DURATION);
    }

    final class AnimationRunnable implements Runnable {
        private AnimationRunnable() {
        }

        @Override
        public void run() {
            // Checked on each frame, so stopAnimation ends the loop on the next tick.
            if (animating) {
                stepAnimation();
                requestAnimationFrame(this);
            }
        }
    }

    /**
     * Reused across taps, so only one instance is created per switch.
     */
    class ClickRunnable implements Runnable {
        private ClickRunnable() {
        }

        @Override
        public void run() {
            performClick();
        }
    }


}
