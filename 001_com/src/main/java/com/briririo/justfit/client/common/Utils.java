/*
 * Converts dp and sp sizes to pixels using the display metrics of the given Resources.
 */
package com.briririo.justfit.client.common;

import android.content.res.Resources;

public class Utils {
	public static float dp2px(android.content.res.Resources resources, float dp) {
		final float scale = resources.getDisplayMetrics().density;
		// The added 0.5 makes a caller's int cast round to nearest: 3dp at density 1.5 gives 5.0
		// rather than 4.5.
		return dp * scale + 0.5f;

	}

	public static float sp2px(Resources resources, float sp) {
		final float scale = resources.getDisplayMetrics().scaledDensity;
		// Uses scaledDensity, which also follows the user's font size setting, and adds no 0.5
		// offset.
		return sp * scale;
	}

}
