package com.briririo.justfit.client.business.bodyweight.healthassess;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.briririo.justfit.R;

/**
 * A view that draws a gradient bar split into labelled intervals, with a
 * marker bitmap placed at an offset inside the selected interval.
 */
public class OffsetProcessView extends View {

	private Paint paint;
	private float viewWidth;
	private float viewHeight;
	private Path path;
	/**
	 * Replaced in the constructor by a third of the marker bitmap height, which sets the bar's end
	 * radius, the dash lengths and offsetY.
	 */
	private float markerSize = 30;
	private RectF rect;
	private int blueColor = Color.rgb(129, 187, 211);
	private int greenColor = Color.rgb(171, 211, 129);
	private int redColor = Color.rgb(255, 101, 76);
	private int grayColor = Color.rgb(214, 214, 214);
	private int lightGrayColor = Color.rgb(239, 239, 239);
	private float textSize;
	private Rect textBounds;
	private PathEffect dashEffect;
	private float offsetY;
	private Shader gradientShader;
	/**
	 * Decoded once per view instance during field initialisation, before any constructor body
	 * runs, so the constructor can read its height.
	 */
	private Bitmap markerBitmap = BitmapFactory.decodeResource(getResources(),
			R.drawable.icon_indicator_mark);
	private float offsetFraction;
	private int selectedIndex;
	private String[] labels;

	/**
	 * Creates a new instance of OffsetProcessView
	 * 
	 * @param context
	 *            : the Context the view is running in, through which it can
	 *            access the current theme, resources, etc.
	 */

	public OffsetProcessView(Context context) {
		this(context, null);
	}

	/**
	 * Creates a new instance of OffsetProcessView .
	 * 
	 * @param context
	 *            : the Context the view is running in, through which it can
	 *            access the current theme, resources, etc.
	 * @param attrs
	 *            : the attributes of the XML tag that is inflating the view.
	 */
	public OffsetProcessView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Creates a new instance of OffsetProcessView .
	 * 
	 * @param context
	 *            : the Context the view is running in, through which it can
	 *            access the current theme, resources, etc.
	 * @param attrs
	 *            : the attributes of the XML tag that is inflating the view.
	 * @param defStyleAttr
	 *            : An attribute in the current theme that contains a reference
	 *            to a style resource that supplies default values for the view.
	 */
	public OffsetProcessView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Integer division: a 50 px tall bitmap gives 16, not 16.67.
		markerSize = markerBitmap.getHeight() / 3;
		rect = new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + 2 * markerSize, getPaddingTop() + 2 * markerSize);
		paint = new Paint();
		path = new Path();
		int padding = (int) getResources().getDimension(R.dimen.panddingsize_12);
		// The padding set here applies only after rect is built above, so rect still uses the
		// padding held before this call.
		setPadding(padding, padding, padding, padding);
		grayColor = getResources().getColor(R.color.gray_909090);
		textSize = getResources().getDimension(R.dimen.textsize_14);
		paint.setTextSize(textSize);
		textBounds = new Rect();
		dashEffect = new DashPathEffect(new float[] { 
			3f * markerSize / 4,
			markerSize / 5, 
			3f * markerSize / 4,
			markerSize / 5
		}, 1f);
		offsetY = 3f * markerSize / 4;
	}

	/**
	 * add value and lable text
	 * 
	 * @param labelText
	 *            : labelText
	 * @param selectedIndex
	 *            : selected index
	 * @param offsetFraction
	 *            : offset
	 */
	public void setTextValues(String[] labelText, int selectedIndex,float offsetFraction) {
		if (labelText == null || labelText.length == 0)
			return;
		// Measures the first label so onMeasure has a text height before onDraw measures each
		// label again.
		paint.getTextBounds(labelText[0], 0, labelText[0].length(), textBounds);
		this.labels = labelText;
		// This branch is empty, so an out-of-range index is stored anyway; an index outside the
		// label range simply draws no marker.
		if (selectedIndex > labelText.length - 1 || offsetFraction < 0) {

		}
			this.selectedIndex = selectedIndex;
		// Any fraction outside 0 to 1 becomes 0, placing the marker at the interval's left edge.
		this.offsetFraction = (offsetFraction > 1 || offsetFraction < 0) ? 0 : offsetFraction;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		// Ignores the parent's height spec and sizes to fit the marker, the bar, the label text
		// and offsetY.
		viewHeight = getPaddingTop() + markerBitmap.getHeight() - markerSize / 2
				+ markerSize + getPaddingBottom() + markerBitmap.getHeight() / 2f + textBounds.height() + offsetY;
		setMeasuredDimension((int) viewWidth, (int) viewHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setPathEffect(null);
		paint.setColor(Color.WHITE);
		rect.set(getPaddingLeft(), getPaddingTop(), viewWidth - getPaddingRight(), viewHeight);
		canvas.drawRect(rect, paint);
		float centerX;
		float centerY;

		/**
		 * draws the rounded gradient bar, then for each label:<br>
		 * -the dashed divider<br>
		 * -the marker bitmap (selected interval only)<br>
		 * -the label text
		 */
		centerX = getPaddingLeft() + markerSize;
		// The bar's bottom edge sits one marker size below the marker bitmap; the bar is 2 *
		// markerSize tall with semicircular ends.
		centerY = getPaddingTop() + markerBitmap.getHeight() + markerSize;
		path.moveTo(centerX, centerY);
		rect.set(centerX - markerSize, centerY - 2 * markerSize, centerX + markerSize, centerY);
		path.arcTo(rect, 90, 180);
		path.lineTo(centerX, centerY - 2 * markerSize);
		path.lineTo(viewWidth - getPaddingRight() - markerSize, centerY- 2 * markerSize);
		rect.set(viewWidth - getPaddingRight() - 2 * markerSize, centerY - 2 * markerSize, viewWidth - getPaddingRight(), centerY);
		path.arcTo(rect, 270, 180);
		path.lineTo(viewWidth - getPaddingRight() - markerSize, centerY);
		path.lineTo(centerX, centerY);
		path.close();
		// Created once on the first draw, so the gradient keeps the first width even if the view
		// is later resized.
		if (null == gradientShader) {
			gradientShader = new LinearGradient(centerX - markerSize, centerY
					- markerSize, viewWidth - getPaddingRight(), centerY
					- markerSize, new int[] { blueColor, greenColor, redColor },
					null, Shader.TileMode.REPEAT);
		}
		paint.setShader(gradientShader);
		canvas.drawPath(path, paint);
		paint.setShader(null);

		// Draws no dividers, marker or labels until setTextValues has been given a non-empty
		// array.
		if (labels == null) {
			return;
		}
		float labelInterval = (viewWidth - getPaddingLeft() - getPaddingRight()) / labels.length;
		float currentX = getPaddingLeft();
		for (int i = 0; i < labels.length; i++) {
			float textWidth;
			float textHeight;
			float textInverval;
			float indicatorOffset;

			paint.setColor(lightGrayColor);
			paint.setPathEffect(dashEffect);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(1);

			path.reset();
			path.moveTo(currentX + labelInterval, getPaddingTop());
			path.lineTo(currentX + labelInterval, viewHeight
					- textBounds.height() - 2 * offsetY);
			// Skips the divider at the far right edge so only inner boundaries are dashed.
			if (currentX + labelInterval < viewWidth - getPaddingRight()) {
				canvas.drawPath(path, paint);
			}

			if (selectedIndex == i) {
				// With an interval of 100 px and a fraction of 0.4, the marker centre lands 40 px
				// into the selected interval.
				indicatorOffset = offsetFraction * labelInterval;
				canvas.drawBitmap(markerBitmap, currentX + indicatorOffset- markerBitmap.getWidth() / 2, getPaddingTop(), paint);
			}

			paint.getTextBounds(labels[i], 0, labels[i].length(), textBounds);
			textInverval = labelInterval / 2;
			textWidth = textBounds.width() / 2;
			textHeight = textBounds.height() / 2;
			// Centres each label horizontally within its interval.
			centerX = currentX + textInverval - textWidth;
			centerY = viewHeight - textHeight + offsetY;
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(grayColor);
			canvas.drawText(labels[i], centerX, centerY, paint);
			currentX = currentX + labelInterval;
		}

	}
}
