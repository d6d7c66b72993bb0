/*
 * Draws a 270-degree ring gauge below the RecView frame, with a centered body value and unit, an
 * optional model label above it, a rounded state pill and a tappable info line under the value.
 * The ring's center comes from RecView's static sizes, so RecView must be measured first.
 * setMeasureResult turns a RoateIconBean into display strings and posts a redraw. onDraw paints
 * them and records the info line's hit rectangle, which dispatchTouchEvent and onTouchEvent read
 * to fire the registered WhatTextOnClickListener on release.
 */
package com.briririo.justfit.client.business.bodyweight.workbench;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.setting.UnitUtil;

import java.text.DecimalFormat;
import java.text.ParsePosition;

public class ProgressView extends View {

    /**
     * Item codes matched against RoateIconBean.getFlag in setMeasureResult; CAL_ITEM, BONE_ITEM,
     * BMI_ITEM and VISFAT_ITEM get their own formatting, and every other code, including FAT_ITEM,
     * MOISTURE_ITEM and MUSCLE_ITEM, takes the percentage branch.
     */
    public static final int FAT_ITEM = 0; // 体脂肪率
    public static final int BONE_ITEM = 1; // 骨量
    public static final int VISFAT_ITEM = 2; // 内脏脂肪
    public static final int MOISTURE_ITEM = 3; // 水分
    public static final int MUSCLE_ITEM = 4; // 肌肉量
    public static final int CAL_ITEM = 5; // 基础代谢
    public static final int BMI_ITEM = 6; // BMI


    private Context context;
    private int measuredWidth;
    private int measuredHeight;

    private int centerX;
    private int centerY;

    private String stateText = "";
    private String bodyValueText = "";
    private String unitText = "";
    private String whatText = "";
    private String modelText;
    /**
     * The arc sweep is progressValue * 270 / progressMax in integer degrees, so 100 of 100 gives
     * the full 270 and 50 would give 135; setMeasureResult always resets it to 100.
     */
    private int progressValue = 100;
    private int progressMax = 100;

    private Paint paint;
    private Rect textBounds;

    private int strokeWidth;

    private int labelTextSize;
    private int bodyValueTextSize;


    private int ringPadding;

    /**
     * Decoded only in the setMeasureResult branches that also set modelText from a string
     * resource; onDraw reads it only when modelText is non-empty.
     */
    private Bitmap modelIcon;
    private Bitmap whatIcon;

    /**
     * Hit rectangle of the info line, written by onDraw and read by both touch methods; its height
     * is taken as labelTextSize, not the icon height.
     */
    private float whatTextLeft;
    private float whatTextTop;
    private float whatTextWidth;


    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        paint = new Paint();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.progressview);

        strokeWidth = (int) a.getDimension(0, 10);
        labelTextSize = (int) a.getDimension(1, 16);
        bodyValueTextSize = (int) a.getDimension(2, 40);

        a.recycle();

        // The ring's outer radius is ovalRadius plus twice the stroke width; with the default
        // strokeWidth 10 that is ovalRadius + 20.
        ringPadding = strokeWidth * 2;

           whatIcon = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.body_workmain_info);


        textBounds = new Rect();
    }
	/**
     * 简单创建一个view的时候会调用的方法
     */
	public ProgressView(Context context) {
		this(context, null);
        this.context = context;
	}
	/**
	 * 当在布局文件中使用该view的时候会调用该方法
	 */
	public ProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
        this.context = context;
	}


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With RecView at 500 by 300, ovalRadius is 100, so centerX is 250 and centerY is 300 +
        // 100 + 30 = 430.
        centerX = RecView.rectWidth / 2;

        centerY =  RecView.rectHeight + RecView.ovalRadius + RecView.rectHeight / 10;


        // Width and height are taken from the specs whatever their mode, so wrap_content yields
        // the full size the parent offers.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);


        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Despite its name this is a radius: the gray outline is drawn at ovalRadius + ringPadding
        // and the white disc one strokeWidth inside it, e.g. 120 and 110 for ovalRadius 100 and
        // strokeWidth 10.
        int rectWidth = RecView.ovalRadius + ringPadding;
        paint.setColor(getResources().getColor(R.color.bluetooth_setting_handle_out_rect_gray));
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        canvas.drawCircle(centerX, centerY, rectWidth, paint);

        paint.setColor(getResources().getColor(R.color.white));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, rectWidth - strokeWidth, paint);

        paint.setColor(getResources().getColor(R.color.green_word_color));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        // Each side sits half a stroke inside the outline and then 2 px outward, so with radius
        // 120 and stroke 10 the arc's center line is at 117 and its stroke spans 112 to 122.
        RectF oval = new RectF(centerX - rectWidth + strokeWidth / 2 - 2, centerY - rectWidth + strokeWidth / 2 - 2,
                centerX + rectWidth - strokeWidth / 2 + 2, centerY + rectWidth - strokeWidth / 2 + 2);// 用于定义的圆弧的形状和大小的界限
        // Android measures angles clockwise from the positive x axis, so starting at 135 and
        // sweeping 270 runs from lower left over the top to lower right at 45 degrees, leaving the
        // bottom quarter open.
        canvas.drawArc(oval, 135, progressValue * 270 / progressMax, false, paint);

        if (!TextUtils.isEmpty(modelText)) {
            paint.setTextSize(labelTextSize);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(getResources().getColor(R.color.green_word_color));

            // The icon, a gap of one fifth of the icon width, then the text are centered as one
            // row; the icon's bottom sits half a radius above the center and the text is
            // vertically centered on the icon. An icon 40 wide with text 60 wide gives a row of
            // 108 starting at centerX - 54.
            paint.getTextBounds(modelText, 0, modelText.length(), textBounds);
            float modelTextWidth = textBounds.width();

            int modelIconHeight = modelIcon.getHeight();
            int modelIconWidth = modelIcon.getWidth();

            float modelWidth = modelTextWidth + modelIconWidth + modelIconWidth / 5;
            float modelLeft = centerX - modelWidth / 2;
            float modelTop = centerY - rectWidth / 2 - modelIconHeight;

            canvas.drawBitmap(modelIcon, modelLeft, modelTop, null);
            canvas.drawText(modelText, modelLeft + modelIconWidth + modelIconWidth / 5,
                    modelTop + modelIconHeight / 2 + textBounds.height() / 2, paint);
        }

        paint.setColor(getResources().getColor(R.color.black));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        paint.setTextSize(bodyValueTextSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.getTextBounds(bodyValueText, 0, bodyValueText.length(), textBounds);
        // With a unit present the value moves left by a third of the width of '%' while the unit
        // still starts at centerX plus half the value width, so that shift becomes the gap between
        // them; the baseline one text height below center puts the value's top near the center
        // line.
        float bomaSymbolWidth = 0;
        if (!TextUtils.isEmpty(unitText)) {
            bomaSymbolWidth = paint.measureText("%") / 3;
        }
        float valueBottom = centerY + textBounds.height();
        canvas.drawText(bodyValueText, centerX - textBounds.width() / 2 - bomaSymbolWidth, valueBottom, paint);

        paint.setColor(getResources().getColor(R.color.gray_b2b2b2));
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(bodyValueTextSize / 2);
        canvas.drawText(unitText, centerX + textBounds.width() / 2, centerY + textBounds.height(), paint);

        // The pill is skipped when either string is empty. Its body is 1.25 times the text width
        // and 1.5 times the text height, two circles of half that height round off both ends, and
        // its bottom sits a third of its width above the center.
        if (!TextUtils.isEmpty(bodyValueText) && !TextUtils.isEmpty(stateText)) {
            paint.setTextSize(labelTextSize);
            paint.setColor(getResources().getColor(R.color.green_word_color));
            paint.getTextBounds(stateText, 0, stateText.length(), textBounds);
            float rectHeight = textBounds.height() + textBounds.height() / 2;
            float stateRectWidth = textBounds.width() + textBounds.width() / 4;

            float rleft = centerX - stateRectWidth / 2;
            float rtop = centerY - rectHeight - stateRectWidth / 3;
            canvas.drawRect(rleft, rtop, centerX + stateRectWidth / 2, rtop + rectHeight, paint);
            canvas.drawCircle(rleft, rectHeight / 2 + rtop, rectHeight / 2, paint);
            canvas.drawCircle(centerX + stateRectWidth / 2, rectHeight / 2 + rtop, rectHeight / 2, paint);

            paint.setColor(getResources().getColor(R.color.white));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            canvas.drawText(stateText, centerX - textBounds.width() / 2, rectHeight / 2 + rtop + textBounds.height() / 2, paint);
        }

        whatTextWidth = 0;
        if (!TextUtils.isEmpty(bodyValueText) && !TextUtils.isEmpty(whatText)) {
            paint.setTextSize(labelTextSize);
            paint.getTextBounds(whatText, 0, whatText.length(), textBounds);

            // Icon, a gap of a quarter of the icon width, then the text form one centered row
            // whose top is one label-text height below the value's baseline.
            float whatTextWidth1 = textBounds.width();
            int whatIconHeight = whatIcon.getHeight();
            int whatIconWidth = whatIcon.getWidth();


            whatTextWidth = whatTextWidth1 + whatIconWidth + whatIconWidth / 4;
            whatTextLeft = centerX - whatTextWidth / 2;
            // These hit-area fields are set on each draw; when the info line is not drawn the
            // width is reset to 0, so no tappable area remains.
            whatTextTop = textBounds.height() + valueBottom;

            canvas.drawBitmap(whatIcon, whatTextLeft, whatTextTop, null);
            paint.setColor(getResources().getColor(R.color.gray_b2b2b2));
            paint.setTypeface(Typeface.DEFAULT);
            canvas.drawText(whatText, whatTextLeft + whatIconWidth + whatIconWidth / 4,
                    whatTextTop + whatIconHeight / 2 + textBounds.height() / 2, paint);
        }
    }

    /**
     * A null bean clears every string and keeps a full arc, so onDraw shows only the empty ring.
     * Otherwise the model flag chooses the label and icon, value, unit and state are derived
     * below, and one postInvalidate follows.
     */
    synchronized public void setMeasureResult(RoateIconBean iconBean) {
        if (iconBean == null) {
            unitText = "";
            bodyValueText = "";

            stateText = "";
            progressValue = 100;
            whatText = "";
            modelText = "";

            postInvalidate();
        } else {
            String text = "";
            // Flags "4" and "5" both pick the child label and "6" the pregnant label; any other
            // flag, including null, shows no label and starts the value text as "--", while for
            // the model flags a non-positive value leaves the text empty.
            if ("4".equals(iconBean.getModleFlag())||"5".equals(iconBean.getModleFlag())) {
                modelText = getResources().getString(R.string.body_childmodel);
                modelIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_child_model);
            } else if ("6".equals(iconBean.getModleFlag())) {
                modelText = getResources().getString(R.string.body_pregnantmodel);
                modelIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_prenant_model);
            } else {
                modelText = "";
                text = "--";
            }

            String unit = "";
            float value = iconBean.getBodyValue();
            // Only a positive value is formatted; zero or a negative value keeps the text chosen
            // above and no unit.
            if (value > 0) {
                // "##.#" keeps at most one decimal and drops a trailing zero, so 23.46 becomes
                // "23.5" and 23.0 becomes "23".
                DecimalFormat decimalFormat = new DecimalFormat("##.#");
                text = decimalFormat.format(iconBean.getBodyValue());
                if (iconBean.getFlag() == CAL_ITEM) {
                    unit = "kcal";
                    // Calories show no decimals: 1523.6 becomes "1524".
                    decimalFormat = new DecimalFormat("##");
                    text= decimalFormat.format(iconBean.getBodyValue());
                } else if (iconBean.getFlag() == BONE_ITEM) {
                    unit = UnitUtil.getWeightUnit(context);
                    if (iconBean.getBodyValue() > 0) {
                        // Bone mass is shown in the user's weight unit, with the text replaced by
                        // the string form of UnitUtil.getWeightValue.
                        text = "" + UnitUtil.getWeightValue(iconBean.getBodyValue());
                    }
                } else if (iconBean.getFlag() == BMI_ITEM || iconBean.getFlag() == VISFAT_ITEM) {// BMI和内脏脂肪不显示单位
                    unit = "";
                } else {
                    // Parses the formatted text back with the same format, so the locale's
                    // decimal separator is accepted.
                    float per = decimalFormat.parse(text, new ParsePosition(0)).floatValue();
                    // 101.2 shows "--" with no unit; 45.3 shows "45.3" with "%".
                    if (per > 100.0F) {//非内脏脂肪项的小于100，大于100则显示为--
                        text = "--";
                    } else {
                        unit = "%";
                    }
                }
            }
            unitText = unit;
            bodyValueText = text;

            // No state pill is shown for an empty or placeholder value; a null state from the bean
            // becomes an empty string.
            if (StringUtil.isEmpty(text) || "--".equals(bodyValueText)) {
                stateText = "";
            } else {
                stateText = iconBean.getStateValue() == null ? "" : iconBean.getStateValue();
            }
            progressValue = 100;
            // May be null; onDraw checks it with TextUtils.isEmpty, and a null or empty text
            // leaves the hit width at 0.
            whatText = iconBean.getWhatText();

            postInvalidate();
        }
    }

    /**
     * Events reach onTouchEvent only when a listener is set and the point lies strictly inside the
     * info line's rectangle; everything else returns false without being handled. With
     * whatTextWidth 0 the test left < x < left can never pass.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (clickListener != null) {
            // 点击区域判断
            if (event.getX() > whatTextLeft && event.getX() < whatTextLeft + whatTextWidth &&
                    event.getY() > whatTextTop && event.getY() < whatTextTop + labelTextSize) {
                return super.dispatchTouchEvent(event);
            }
        }
        return false;
    }

    /**
     * Returning true on ACTION_DOWN is what makes Android deliver the rest of the gesture,
     * including ACTION_UP, to this view; the area is checked again on release before the listener
     * fires, and other actions return false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                flag = true;
                break;
            case MotionEvent.ACTION_UP:
                if (clickListener != null) {
                    // 点击区域判断
                    if (event.getX() > whatTextLeft && event.getX() < whatTextLeft + whatTextWidth &&
                            event.getY() > whatTextTop && event.getY() < whatTextTop + labelTextSize) {
                        flag = true;
                        clickListener.onClick();
                    }
                }
                break;
        }
        return flag;
    }

    private WhatTextOnClickListener clickListener;

    public interface WhatTextOnClickListener {
        void onClick();
    }

    /**
     * Registers the single listener, replacing any earlier one; passing null makes
     * dispatchTouchEvent ignore every touch.
     */
    public void onWathTextClickListener(WhatTextOnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
