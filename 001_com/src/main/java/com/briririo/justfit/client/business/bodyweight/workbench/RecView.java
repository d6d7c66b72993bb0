/*
 * Draws the body of a scale: a rounded gray frame whose bottom edge opens around a circular foot
 * below the center, a row of tick marks above that foot and a red triangular pointer at the
 * center. onMeasure takes the width from the spec and the height from RoundMenuView.rectHeight,
 * then publishes rectWidth, rectHeight and ovalRadius as static fields. MesuareValueView and
 * ProgressView use those fields for their own size and center, so this view has to be measured
 * before them.
 */
package com.briririo.justfit.client.business.bodyweight.workbench;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.briririo.justfit.R;

public class RecView extends View {
	/**
	 * Static and shared by every instance: each onMeasure overwrites them, and they stay 0 until
	 * the first measure.
	 */
	public static int rectWidth;// 矩形的宽度
	public static int rectHeight;// 矩形的高度
	/**
	 * Set to one fifth of rectWidth; the foot circle is centered ovalRadius below the bottom edge.
	 */
	public static int ovalRadius;//椭圆的半径

	private int cornerRadius;// 矩形的边角圆的半径
	private int margin;// 矩形到边框的距离，外部边框的宽度
	private int footHeight;// 椭圆的高度
	private int lineWidth;// 底座表盘刻度的宽度，外枕圆形边框的厚度
	private int tickSpacing;// 表盘刻度之间的间距
	private int shortTickLength;// 表盘短刻度的长度
	private int midTickLength;// 表盘中刻度的长度
	private int longTickLength;// 表盘长刻度的长度
	private int tickOffset;// 表盘刻度偏移表盘底部的距离
	private int pointerHeight;// 指针的高度
	private int pointerWidth;// 指针的宽度


	public RecView(Context context) {
		this(context, null);
	}
	public RecView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public RecView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Attribute indices 0 to 10 of the bodyscale styleable; each default is a pixel value used
		// only when that attribute is absent.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.bodyscale);

		cornerRadius = (int) a.getDimension(0, 15);
		margin = (int) a.getDimension(1, 10);
		tickOffset = (int) a.getDimension(3, 1);
		footHeight = (int) a.getDimension(2, 25);
		pointerWidth = (int) a.getDimension(4, 20);
		pointerHeight = (int) a.getDimension(5, 35);

		lineWidth = (int) a.getDimension(6, 3);
		tickSpacing = (int) a.getDimension(7, 15);
		midTickLength = (int) a.getDimension(8, 30);
		longTickLength = (int) a.getDimension(9, 20);
		shortTickLength = (int) a.getDimension(10, 15);

		a.recycle();
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		if(widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED){
			// With AT_MOST or UNSPECIFIED this takes whatever super.onMeasure produced.
			rectWidth = getMeasuredWidth();
		}else if(widthMode == MeasureSpec.EXACTLY){
			rectWidth = widthSize;
		}

		// Height ignores heightMeasureSpec and copies RoundMenuView.rectHeight, so that value must
		// be set first. A width of 500 gives ovalRadius 100.
		rectHeight = RoundMenuView.rectHeight;
		ovalRadius = rectWidth / 5;

		setMeasuredDimension(rectWidth, rectHeight);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		//底部留空部分的一半的宽度

		int auxiliaryLength = (int) Math.sqrt(footHeight * footHeight + 2 * ovalRadius * footHeight);

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(getResources().getColor(R.color.gray_body_scale_rect));
		// Top, left and right edges are stroked 2 * margin - lineWidth wide, centered on the
		// view's borders and stopping cornerRadius short of each corner, where the arcs below take
		// over.
		paint.setStrokeWidth(2 * margin - lineWidth);
		canvas.drawLine(cornerRadius, 0, rectWidth - cornerRadius, 0, paint);
		canvas.drawLine(0, cornerRadius, 0, rectHeight - cornerRadius, paint);
		canvas.drawLine(rectWidth, cornerRadius, rectWidth, rectHeight-cornerRadius, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(getResources().getColor(R.color.gray_body_scale_deep));
		// Deep-gray ring around the foot, margin beyond the opening's radius, followed by a white
		// stroke of width 2 * margin further out.
		canvas.drawCircle(rectWidth / 2, rectHeight + ovalRadius, ovalRadius + footHeight+ margin, paint);

		paint.setColor(getResources().getColor(R.color.white));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2 * margin);
		canvas.drawCircle(rectWidth / 2, rectHeight + ovalRadius, ovalRadius + footHeight + 2 * margin, paint);

		paint.setColor(getResources().getColor(R.color.gray_body_scale_rect));
		// auxiliaryLength is half the chord that the circle of radius ovalRadius + footHeight,
		// centered ovalRadius below the bottom edge, cuts from that edge: sqrt((r + f)^2 - r^2) =
		// sqrt(f^2 + 2rf). With r 100 and f 25 this is sqrt(5625) = 75, so the bottom edge is
		// drawn as two segments leaving an opening from rectWidth/2 - 75 to rectWidth/2 + 75.
		canvas.drawLine(cornerRadius, rectHeight, rectWidth / 2 - auxiliaryLength, rectHeight, paint);
		canvas.drawLine(rectWidth / 2 + auxiliaryLength, rectHeight, rectWidth - cornerRadius, rectHeight, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(margin);
		// Corner quarter-arcs start at 180, 90, 0 and 270 degrees for top-left, bottom-left,
		// bottom-right and top-right; each box is inset by margin / 2 so the margin-wide stroke
		// lies inside the view.
		canvas.drawArc(new RectF(0 + margin / 2, 0 + margin / 2, 2 * cornerRadius - margin / 2,
				2 * cornerRadius - margin / 2), 180, 90, false, paint);
		canvas.drawArc(new RectF(0 + margin / 2, rectHeight - 2 * cornerRadius + margin / 2, 2 * cornerRadius - margin / 2,
				rectHeight - margin / 2), 90, 90, false, paint);

		canvas.drawArc(new RectF(rectWidth - 2 * cornerRadius + margin / 2, rectHeight - 2 * cornerRadius + margin / 2,
				rectWidth - margin / 2, rectHeight - margin / 2), 0, 90, false, paint);

		canvas.drawArc(new RectF(rectWidth - 2 * cornerRadius + margin / 2, margin / 2, rectWidth - margin / 2,
				2 * cornerRadius - margin / 2), 270, 90, false, paint);

		canvas.drawCircle(rectWidth / 2, rectHeight + ovalRadius, ovalRadius + footHeight + margin / 2 - lineWidth,paint);

		paint.setColor(getResources().getColor(R.color.white));
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(5);
		// Three white fills cover the face: the left and right panels reach down to margin above
		// the bottom, while the middle panel over the opening stops footHeight + margin above it.
		canvas.drawRect(margin, margin, rectWidth / 2 - auxiliaryLength, rectHeight - margin, paint);

		paint.setColor(getResources().getColor(R.color.white));
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(5);
		canvas.drawRect(rectWidth / 2 - auxiliaryLength, margin, rectWidth / 2 + auxiliaryLength, rectHeight - footHeight- margin, paint);

		paint.setColor(getResources().getColor(R.color.white));
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(5);
		canvas.drawRect(rectWidth / 2 + auxiliaryLength, margin, rectWidth - margin, rectHeight - margin, paint);


		paint.setColor(getResources().getColor(R.color.gray_body_scale_deep));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(lineWidth-1);
		// Inner deep-gray outline 2 px inside the margin; its bottom line is split around the
		// opening the same way as the frame.
		canvas.drawLine(margin + 2, margin + 2, rectWidth - margin - 2, margin + 2, paint);
		canvas.drawLine(rectWidth - margin-2, margin + 2, rectWidth - margin - 2, rectHeight - margin-2, paint);
		canvas.drawLine(rectWidth / 2 + auxiliaryLength, rectHeight - margin - 2, rectWidth - margin - 2, rectHeight - margin-2, paint);
		canvas.drawLine(margin + 2, rectHeight - margin - 2, rectWidth / 2 - auxiliaryLength, rectHeight - margin - 2, paint);
		canvas.drawLine(margin + 2, margin + 2, margin + 2, rectHeight - margin - 2, paint);

		// Outer outline in light gray at alpha 102 of 255, about 40 % opacity, 2 px inside the
		// view's edges, with a matching circle around the foot and corner arcs inset by half a
		// line width.
		paint.setColor(Color.argb(102, 195, 195, 195));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(lineWidth);
		canvas.drawLine(margin, 2, rectWidth - margin, 2, paint);
		canvas.drawLine(rectWidth -2, margin, rectWidth - 2, rectHeight - margin, paint);
		canvas.drawLine(rectWidth / 2 + auxiliaryLength, rectHeight - 2, rectWidth - margin, rectHeight - 2, paint);
		canvas.drawLine(margin, rectHeight - 2, rectWidth / 2 - auxiliaryLength, rectHeight - 2, paint);
		canvas.drawLine(2, margin, 2, rectHeight - margin, paint);
		canvas.drawCircle(rectWidth / 2, rectHeight + ovalRadius,ovalRadius + margin + margin / 2, paint);


		canvas.drawArc(new RectF(0 + lineWidth / 2, 0, 2 * cornerRadius - lineWidth / 2, 2* cornerRadius - lineWidth / 2), 180, 90, false, paint);
		canvas.drawArc(new RectF(0 + lineWidth / 2, rectHeight - 2 * cornerRadius + lineWidth / 2, 2* cornerRadius - lineWidth / 2,
				rectHeight - lineWidth / 2), 90, 90, false, paint);

		canvas.drawArc(new RectF(rectWidth - 2 * cornerRadius + lineWidth / 2, rectHeight - 2 * cornerRadius + lineWidth / 2,
				rectWidth - lineWidth / 2, rectHeight - lineWidth / 2), 0, 90, false, paint);

		canvas.drawArc(new RectF(rectWidth - 2 * cornerRadius + lineWidth / 2, 0 + lineWidth / 2, rectWidth - lineWidth / 2,
				2 * cornerRadius - lineWidth / 2), 270, 90, false, paint);

		super.onDraw(canvas);


	  //=========================表盘上的刻度====================================

		for (int i = 0; i * tickSpacing < (rectWidth / 2 - margin); i++) {// 表盘右边的刻度

			int startX;
			int startYY;
			int stopX;
			int stopYY;

			// Ticks step tickSpacing outward from the center while the offset stays under
			// rectWidth / 2 - margin; every 10th uses longTickLength, every 5th midTickLength and
			// the rest shortTickLength, all rising from y = rectHeight - footHeight - margin -
			// tickOffset. With rectWidth 500, margin 10 and spacing 15, i runs 0 to 15: 0 and 10
			// take the first rule, 5 and 15 the second.
			if (i % 10 == 0) {
				startX = rectWidth / 2 + i * tickSpacing;
				startYY = rectHeight - footHeight - margin - longTickLength - tickOffset;
				stopX = rectWidth / 2 + i * tickSpacing;
				stopYY = rectHeight - footHeight - margin - tickOffset;
			} else if (i % 5 == 0) {
				startX = rectWidth / 2 + i * tickSpacing;
				startYY = rectHeight - footHeight - margin - midTickLength - tickOffset;
				stopX = rectWidth / 2 + i * tickSpacing;
				stopYY = rectHeight - footHeight - margin - tickOffset;
			} else {
				startX = rectWidth / 2 + i * tickSpacing;
				startYY = rectHeight - footHeight - margin - shortTickLength - tickOffset;
				stopX = rectWidth / 2 + i * tickSpacing;
				stopYY = rectHeight - footHeight - margin - tickOffset;
			}
			paint.setColor(getResources().getColor(R.color.gray_body_scale));
			paint.setStrokeWidth(lineWidth);
			canvas.drawLine(startX, startYY, stopX, stopYY, paint);

			 //==========================左边刻度=====================
			for (int j = 0; j * tickSpacing < (rectWidth / 2 - margin); j++) {// 表盘的的刻度

				int startXY;
				int startYYY;
				int stopXY;
				int stopYYY;

				// Same length rule mirrored to the left of center at x = rectWidth / 2 - j *
				// tickSpacing; j = 0 lands on the same center tick as i = 0.
				if(j%10==0){
					startXY = rectWidth / 2 -j * tickSpacing;
					startYYY = rectHeight - footHeight - margin - longTickLength - tickOffset;
					stopXY = rectWidth / 2 - j * tickSpacing;
					stopYYY = rectHeight - footHeight - margin - tickOffset;
				}else if(j%5==0){
					startXY = rectWidth / 2 - j * tickSpacing;
					startYYY = rectHeight - footHeight - margin - midTickLength - tickOffset;
					stopXY = rectWidth / 2 - j * tickSpacing;
					stopYYY = rectHeight - footHeight - margin - tickOffset;
				}else{
					startXY = rectWidth / 2 - j * tickSpacing;
					startYYY = rectHeight - footHeight - margin - shortTickLength - tickOffset;
					stopXY = rectWidth / 2 - j * tickSpacing;
					stopYYY = rectHeight - footHeight - margin - tickOffset;
				}

				paint.setColor(getResources().getColor(R.color.gray_body_scale));
				paint.setStrokeWidth(lineWidth);
				canvas.drawLine(startXY, startYYY, stopXY, stopYYY, paint);
			}
		}

		// Red filled triangle whose base, pointerWidth wide, is centered on the tick baseline and
		// whose apex is pointerHeight above it; with the defaults 20 and 35 the base runs from
		// center - 10 to center + 10.
		paint.setStyle(Paint.Style.FILL);//填充三角形
		paint.setColor(getResources().getColor(R.color.red));
		Path aim = new Path();
		aim.moveTo(rectWidth / 2 -pointerWidth/2, rectHeight - footHeight - margin - tickOffset);
		aim.lineTo(rectWidth/2, rectHeight - footHeight - margin - tickOffset - pointerHeight);
		aim.lineTo(rectWidth / 2 +pointerWidth/2, rectHeight - footHeight - margin - tickOffset);
		aim.lineTo(rectWidth / 2 -pointerWidth/2, rectHeight - footHeight - margin - tickOffset);

		canvas.drawPath(aim, paint);
	}
}
