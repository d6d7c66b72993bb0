/*
 * ImageView that draws its drawable cut to a circle and scaled to cover it, with an optional ring
 * round it. onDraw turns the drawable into a bitmap, places it with a BitmapShader matrix so it
 * covers the inner circle, fills that circle, then strokes the ring outside it. Border thickness
 * and color come from the roundedimageview attributes, with defaults of 0 and white; the
 * one-argument constructor keeps the defaults.
 */
package com.briririo.baselib.client.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.briririo.baselib.R;

/**
 * 圆形图片: shows its picture cut to the largest circle that fits the view (the picture scaled to
 * fill it), inside a ring of border_thickness in border_color.
 */
public class RoundedImageView extends ImageView {

    private int borderThickness = 0;
    private int borderColor = Color.WHITE;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read once at construction, and the TypedArray is recycled as soon as they
        // are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundedimageview);
        borderThickness = a.getDimensionPixelSize(R.styleable.roundedimageview_border_thickness, 0);
        borderColor = a.getColor(R.styleable.roundedimageview_border_color, Color.WHITE);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        // With no drawable, or before the view has a size, nothing at all is drawn.
        if (drawable == null || width == 0 || height == 0) {
            return;
        }
        Bitmap bitmap = getBitmap(drawable, width, height);
        if (bitmap == null) {
            // A BitmapDrawable holding no bitmap falls back to plain ImageView drawing, with no
            // circle.
            super.onDraw(canvas);
            return;
        }
        // The circle fits the shorter side: a 200x150 view gives radius 75 centred at (100, 75),
        // and a 5px border leaves a 70px picture circle.
        float radius = Math.min(width, height) / 2f;
        float cx = width / 2f;
        float cy = height / 2f;
        float innerRadius = radius - borderThickness;

        // 图片按比例放大到盖满圆
        float scale = Math.max(2 * innerRadius / bitmap.getWidth(), 2 * innerRadius / bitmap.getHeight());
        // A 280x140 bitmap with innerRadius 70 gives max(140/280, 140/140) = 1, so the height
        // fills the circle and the extra width falls outside it.
        shaderMatrix.setScale(scale, scale);
        // The translation comes after the scale so that the scaled bitmap's centre lands on the
        // circle's centre.
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        // CLAMP stretches the edge pixels wherever the shader reaches past the bitmap.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
        canvas.drawCircle(cx, cy, innerRadius, bitmapPaint);

        if (borderThickness > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderThickness);
            borderPaint.setColor(borderColor);
            // A stroke is centred on its path, so radius minus half the thickness makes the ring
            // run from innerRadius out to radius.
            canvas.drawCircle(cx, cy, radius - borderThickness / 2f, borderPaint);
        }
    }

    private Bitmap getBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables are drawn into a new ARGB bitmap on every draw, at their intrinsic size
        // or, when they report none (as a ColorDrawable does), at the view size.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
