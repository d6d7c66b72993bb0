/*
 * Toggle drawn from three resource bitmaps: onDraw follows nowX while onSlip is set and otherwise
 * draws from nowStatus, which only ACTION_UP changes. Its size comes from the bitmaps alone: the
 * open background's width and the taller of that background and the dot.
 */
package com.briririo.justfit.client.business.workbench.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.briririo.justfit.R;

/**
 * 滑动开关: the dot slides over the open/close background; on release the side under the finger
 * (right half = open) is the new state, and the listener hears of every release.
 */
public class WiperSwitch extends View implements View.OnTouchListener {

	private Bitmap bgOn, bgOff, slipperBtn;
	private float downX, nowX;
	private boolean onSlip = false;
	/**
	 * Committed state; it starts off.
	 */
	private boolean nowStatus = false;
	private OnChangedListener listener;
	private final Paint paint = new Paint();

	public WiperSwitch(Context context) {
		super(context);
		init();
	}

	public WiperSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		bgOn = BitmapFactory.decodeResource(getResources(), R.drawable.setting_switch_open);
		bgOff = BitmapFactory.decodeResource(getResources(), R.drawable.setting_switch_close);
		slipperBtn = BitmapFactory.decodeResource(getResources(), R.drawable.setting_switch_dot);
		setOnTouchListener(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Parent specs are ignored.
		setMeasuredDimension(bgOn.getWidth(), Math.max(bgOn.getHeight(), slipperBtn.getHeight()));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float x;
		if (onSlip) {
			// While sliding, the background flips as the finger crosses the midpoint.
			canvas.drawBitmap(nowX < bgOn.getWidth() / 2 ? bgOff : bgOn, 0, 0, paint);
			// Centers the dot on the finger; the clamp below keeps it inside the background.
			x = nowX - slipperBtn.getWidth() / 2;
		} else {
			canvas.drawBitmap(nowStatus ? bgOn : bgOff, 0, 0, paint);
			x = nowStatus ? bgOn.getWidth() - slipperBtn.getWidth() : 0;
		}
		// 游标不能滑出背景
		if (x < 0) {
			x = 0;
		} else if (x > bgOn.getWidth() - slipperBtn.getWidth()) {
			x = bgOn.getWidth() - slipperBtn.getWidth();
		}
		canvas.drawBitmap(slipperBtn, x, 0, paint);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Downs to the right of or below the background are refused, which leaves the gesture
			// to the view's own touch handling.
			if (event.getX() > bgOn.getWidth() || event.getY() > bgOn.getHeight()) {
				return false;
			}
			onSlip = true;
			downX = event.getX();
			nowX = downX;
			break;
		case MotionEvent.ACTION_MOVE:
			nowX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			onSlip = false;
			// E.g. a 100 px wide background opens for a release at x 50 or more, wherever the
			// finger went down.
			nowStatus = event.getX() >= bgOn.getWidth() / 2;
			nowX = nowStatus ? bgOn.getWidth() : 0;
			if (listener != null) {
				listener.OnChanged(WiperSwitch.this, nowStatus);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancel returns the drawing to nowStatus and sends no callback.
			onSlip = false;
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}

	public void setOnChangedListener(OnChangedListener listener) {
		this.listener = listener;
	}

	public interface OnChangedListener {
		void OnChanged(WiperSwitch wiperSwitch, boolean checkState);
	}
}
