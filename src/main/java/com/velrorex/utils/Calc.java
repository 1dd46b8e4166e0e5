/*
 * Reports whether strings parse as numbers and converts dp to pixels using the system display
 * metrics. dpToPx rounds dipToPx to the nearest pixel.
 */
package com.velrorex.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class Calc {

	public static boolean isInt(String s) {
		try {
			Integer.parseInt(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * True for integers and decimal numbers.
	 */
	public static boolean isNumeric(String s) {
		try {
			// Float parsing also accepts forms such as "NaN" and "1e3".
			Float.parseFloat(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static float dipToPx(float dip) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().getDisplayMetrics());
	}

	public static int dpToPx(int dp) {
		return Math.round(dipToPx(dp));
	}
}
