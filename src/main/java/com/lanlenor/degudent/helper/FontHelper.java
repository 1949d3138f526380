/*
 * Derives font sizing values from the screen width in pixels and from the physical width in
 * inches, using constants from Config.
 */
package com.lanlenor.degudent.helper;

import android.content.Context;
import android.util.DisplayMetrics;

import com.lanlenor.degudent.support.Config;

public class FontHelper {
	public static float getFontBase(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels / Config.baseFontDisplayWidthFraction;
	}

	/**
	 * Example: 1440 px at 320 xdpi is 4.5 inches wide. With startsAt 3 and step 0.1, the result is
	 * 1 − 0.1 × 1.5 = 0.85. Screens narrower than startsAt give 1.0.
	 */
	public static float getDownScale(Context context) {
		return getDownScale(context, Config.bigDeviceFontDownscaleFactor, Config.bigDeviceFontDownscaleStartsAtInchWidth);
	}

	public static float getDownScale(Context context, float step, float startsAt) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();		
		float downscale = 1.0f - step * Math.max(0.0f, ((float) dm.widthPixels / dm.xdpi - startsAt));
		return downscale;
	}
}
