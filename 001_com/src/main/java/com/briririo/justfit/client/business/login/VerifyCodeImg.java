/*
 * Builds login captcha bitmaps from one shared instance: each getBitmap call overwrites the stored
 * code, so only the newest image can be checked, and getCode returns null before the first call.
 */
package com.briririo.justfit.client.business.login;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码: getBitmap draws a new random code of CODE_LENGTH digits with noise lines; getCode
 * gives the code of the last bitmap drawn.
 */
public class VerifyCodeImg {

	private static final int CODE_LENGTH = 4;
	private static final int LINE_NUMBER = 4;
	private static final int WIDTH_DP = 80, HEIGHT_DP = 32, FONT_SIZE_DP = 20;

	private static VerifyCodeImg verifyCodeImg;

	private final Random random = new Random();
	private String code;

	public static synchronized VerifyCodeImg getInstance() {
		if (verifyCodeImg == null) {
			verifyCodeImg = new VerifyCodeImg();
		}
		return verifyCodeImg;
	}

	public Bitmap getBitmap() {
		// Size follows the system density, not a view's; at density 2 the bitmap is 160 by 64 px.
		float density = Resources.getSystem().getDisplayMetrics().density;
		int width = (int) (WIDTH_DP * density);
		int height = (int) (HEIGHT_DP * density);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);

		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < CODE_LENGTH; i++) {
			buffer.append(random.nextInt(10));
		}
		code = buffer.toString();

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(FONT_SIZE_DP * density);
		paint.setFakeBoldText(true);
		// Digits sit in CODE_LENGTH + 1 equal slots; width 160 gives step 32 and x positions 19.2,
		// 51.2, 83.2 and 115.2.
		float step = width / (CODE_LENGTH + 1f);
		for (int i = 0; i < CODE_LENGTH; i++) {
			paint.setColor(randomDarkColor());
			// The baseline sits a third of the text size below the middle, jittered by -3 to 3 dp.
			float y = height / 2f + paint.getTextSize() / 3 + (random.nextInt(7) - 3) * density;
			canvas.drawText(String.valueOf(code.charAt(i)), step * (i + 0.6f), y, paint);
		}
		// 干扰线
		paint.setStrokeWidth(density);
		for (int i = 0; i < LINE_NUMBER; i++) {
			paint.setColor(randomDarkColor());
			canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width),
					random.nextInt(height), paint);
		}
		return bitmap;
	}

	public String getCode() {
		return code;
	}

	private int randomDarkColor() {
		// Channels below 128 keep the digits and lines dark against the white ground.
		return Color.rgb(random.nextInt(128), random.nextInt(128), random.nextInt(128));
	}
}
