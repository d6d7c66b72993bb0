/*
 * A custom two-state slider view drawn from a track bitmap and a thumb bitmap, with an on label
 * and an off label. The attribute constructor reads resource ids, texts, colors and text size from
 * XML, and init then decodes the bitmaps and builds the two thumb slots. Touch handling updates
 * nowX, onSlip and nowChoose and then asks for a redraw, and onDraw works out the thumb position
 * from those fields. On release or cancel, a registered listener is called only if the state
 * flipped.
 */
package com.briririo.baselib.client.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.briririo.baselib.R;

/**
 * 开关控件
 */
@TargetApi(Build.VERSION_CODES.ECLAIR)
public class Switch extends View implements View.OnTouchListener {
	/**
	 * Both bitmaps fix the view size in onMeasure, and every position is measured against their
	 * widths.
	 */
	private Bitmap track, thumb;// 轨道图和开关图
	/**
	 * True means the thumb rests in the right-hand slot, offRect; it starts true.
	 */
	private boolean nowChoose = true;// 记录当前开关状态
	private boolean onSlip = false;// 记录用户是否在滑动
	private float downX, nowX;// 按下时的X，当前的X
	/**
	 * onRect is the leftmost thumb slot and offRect the rightmost; with a track 100 wide and a
	 * thumb 40 wide, onRect.left is 0 and offRect.left is 60.
	 */
	private Rect onRect, offRect;// 打开和关闭状态下的图片的区域

	private boolean isChecked;
	/**
	 * Gates the callback in onTouch; once set, nothing in this class clears it.
	 */
	private boolean isChgLsnOn = false;// 记录监听器是否在使用

	private OnChangedListener chgLsn;// 定义监听器

	private CharSequence textOn,textOff;//开关上显示的文字
	private int trackId,thumbId;//轨道和开关图片
	private int textOnColor,textOffColor,textSize;//文字的颜色和开关文字的大小
	private TextPaint textPaint;//画笔

	public Switch(Context context) {
		super(context);
		init();
	}


	/**
	 * 在XML文件里面声明控件时，Android SDK会调用这个构造函数，
	 * 并从属性中读取图片、文字、颜色和文字大小。
	 */
	public Switch(Context context, AttributeSet attrs) {
		super(context, attrs);
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		final Resources resources = getResources();
		final DisplayMetrics metrics = resources.getDisplayMetrics();
		textPaint.density = metrics.density;
		//TypedArray表示xml中定义的属性值的集合，
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.control);
		trackId = array.getResourceId(R.styleable.control_track, 0);
		thumbId = array.getResourceId(R.styleable.control_thumb, 0);
		textOn = array.getText(R.styleable.control_textOn);
		textOnColor = array.getColor(R.styleable.control_textOnColor, Color.WHITE);
		textOff = array.getText(R.styleable.control_textOff);
		textOffColor = array.getColor(R.styleable.control_textOffColor, Color.WHITE);
		// Pixel size, used for the paint and also as a rough per-character width when centering
		// labels.
		textSize = array.getDimensionPixelSize(R.styleable.control_textSize, 0);
		array.recycle();
		textPaint.setTextSize(textSize);
		init();
	}

	public Switch(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * 加载图片
	 */
	private void init() {
		// Both bitmaps must be decoded before the rectangles below can be built from their sizes.
		track = BitmapFactory.decodeResource(this.getResources(), trackId);
		thumb = BitmapFactory.decodeResource(this.getResources(), thumbId);
		onRect = new Rect(0, 0, thumb.getWidth(), thumb.getHeight());
		offRect = new Rect(track.getWidth() - thumb.getWidth(), 0,
				track.getWidth(), thumb.getHeight());
		this.setOnTouchListener(this);
	}

	/**
	 * 设置控件的大小
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Size comes from the bitmaps, replacing whatever the measure specs gave super.
		setMeasuredDimension(track.getWidth(), thumb.getHeight());
	}

	/**
	 * 绘图
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix matrix = new Matrix();// 矩阵
		Paint paint = new Paint();// 画笔
		float x;
		if (nowX < (track.getWidth() / 2)) {// 滑到前半段
			x = nowX - (thumb.getWidth() / 2);
		} else {
			x = (track.getWidth() - thumb.getWidth() / 2);
		}

		// While dragging, the thumb is centred on the finger, so nowX 50 with a thumb 40 wide
		// gives x 30; when not dragging, the thumb snaps to the slot nowChoose selects.
		if (onSlip) {// 是否是在滑动状态,
			if (nowX >= track.getWidth()) {// 滑动到最右边的处理
				x = track.getWidth() - thumb.getWidth() / 2;
			} else if (nowX < 0) {// 滑动到最左边
				x = 0;
			} else {
				x = nowX - thumb.getWidth() / 2;
			}
		} else {// 松开后游标的滑动设置
			if (nowChoose) {
				x = offRect.left;
			} else {
				x = onRect.left;
			}
		}

		// Forces the right slot for a single draw, then resets itself.
		if (isChecked) {// 根据传入的状态
			x = offRect.left;
			isChecked = !isChecked;
		}

		// Clamps x to the range 0 to track width minus thumb width; with a track 100 wide and a
		// thumb 40 wide, x 80 becomes 60.
		if (x < 0) {// 一定要控制住游标左右滑动的区域，以免出现方块不在按钮上的现象
			x = 0;
		} else if (x > track.getWidth() - thumb.getWidth()) {
			x = track.getWidth() - thumb.getWidth();
		}
		canvas.drawBitmap(track, matrix, paint);// 画出轨道
		canvas.drawBitmap(thumb, x, 0, paint);// 画出游标
		textPaint.setShadowLayer(0.5f, 0.5f, 0.5f, Color.BLACK);// 设置阴影
		// Centres the label in a thumb-wide slot; with a thumb 40 wide, 2 characters and size 12,
		// the label starts at (40-24)/2 = 8.
		float textOnX =  (onRect.right - textOn.length()*textSize)/2;
		float textYHigh = onRect.bottom/2+5;
		canvas.drawText(textOn.toString(), textOnX, textYHigh, textPaint);// 画出文字
		float textOffX = offRect.left + (thumb.getWidth() - textOff.length()*textSize)/2;
		canvas.drawText(textOff.toString(), textOffX, textYHigh, textPaint);// 画出文字

		// The labels are drawn first with the shadow and then drawn again, and the two colors swap
		// depending on whether x lies between 0 and half the thumb width.
		if(onRect.left <= x && x <= onRect.right/2){
			textPaint.setColor(textOnColor);
			canvas.drawText(textOn.toString(), textOnX, textYHigh, textPaint);// 画出文字
			textPaint.setColor(textOffColor);
			canvas.drawText(textOff.toString(), textOffX, textYHigh, textPaint);// 画出文字
		}else{
			textPaint.setColor(textOffColor);
			canvas.drawText(textOn.toString(), textOnX, textYHigh, textPaint);// 画出文字
			textPaint.setColor(textOnColor);
			canvas.drawText(textOff.toString(), textOffX, textYHigh, textPaint);// 画出文字
		}
	}

	/**
	 * 触屏事件
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 根据动作来执行代码
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:// 滑动
			nowX = event.getX();
			break;
		case MotionEvent.ACTION_DOWN:// 按下
			// A press outside the track returns false, so the gesture is not consumed.
			if (event.getX() > track.getWidth()
					|| event.getY() > track.getHeight()) {// 如果滑出去就返回false
				return false;
			}
			onSlip = true;// 是在滑动
			downX = event.getX();// 获得按下时的X
			nowX = downX;
			break;
		case MotionEvent.ACTION_UP: {// 松开
			onSlip = false;// 不是在滑动
			boolean lastChoose = nowChoose;

			// The finger's release x decides the state; with a track 100 wide, a release at 50 or
			// more selects the right slot.
			if (event.getX() >= (track.getWidth() / 2)) {// 滑动超过一半时
				nowX = track.getWidth() - thumb.getWidth() / 2;// 设置当前位置为右边
				nowChoose = true;
			} else {
				nowX = nowX - thumb.getWidth() / 2;// 向左偏移半个游标宽度
				nowChoose = false;
			}
			if (isChgLsnOn && (lastChoose != nowChoose)) {// 当使用了事件监听器且当前动作与之前的动作不一致时
				chgLsn.OnChanged(v, nowChoose);// 调用事件监听器的OnChanged方法
			}
			break;
		}
		// A cancel decides the state from the last recorded nowX instead of the event position.
		case MotionEvent.ACTION_CANCEL: {// 取消，按最后记录的位置判断
			onSlip = false;// 不是在滑动
			boolean lastChoose = nowChoose;

			if (nowX >= (track.getWidth() / 2)) {// 滑动超过一半时
				nowX = track.getWidth() - thumb.getWidth() / 2;// 设置当前位置为右边
				nowChoose = true;
			} else {
				nowX = nowX - thumb.getWidth() / 2;// 向左偏移半个游标宽度
				nowChoose = false;
			}
			if (isChgLsnOn && (lastChoose != nowChoose)) {// 当使用了事件监听器且当前动作与之前的动作不一致时
				chgLsn.OnChanged(v, nowChoose);// 调用事件监听器的OnChanged方法
			}
			break;
		}
		default:
			break;
		}
		// Every handled action, including those that reach default, triggers a redraw.
		invalidate();// 重画控件
		return true;
	}

	/**
	 * 为开关设置事件监听器
	 */
	public void SetOnChangedListener(OnChangedListener listener) {
		isChgLsnOn = true;
		chgLsn = listener;
	}


    @Override
	public String toString(){
		return "Switch [textOn=" + textOn + ", textOff=" + textOff + ", trackId=" + trackId + ", " +
				"thumbId=" + thumbId + ", textOnColor=" + textOnColor + ", textOffColor=" + textOffColor
				+ ", textSize=" + textSize + "]";
	}
	
	/**
	 * 接口OnChangedListener：开关监听器
	 */
	public interface OnChangedListener {
		/**
		 * checkState is the new nowChoose, which is true when the thumb ends up on the right.
		 */
		void OnChanged(View view, boolean checkState);
	}
}
