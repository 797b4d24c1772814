/*
 * Reads the default display's width and height in pixels and converts dp values to pixels. Each
 * screen method fills a fresh DisplayMetrics on every call, so nothing is cached between calls.
 */
package com.zendanex.flipfont.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

public final class DensityUtils {

	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// new 一个DisplayMetrics
		DisplayMetrics metrics = new DisplayMetrics();  
		// 读取display属性 
		display.getMetrics(metrics);
		return metrics.widthPixels;
	}

	public static final int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// new 一个DisplayMetrics
		DisplayMetrics metrics = new DisplayMetrics();  
		// 读取display属性 
		display.getMetrics(metrics);
		return metrics.heightPixels;
	}

	public static int dpToPx(Resources resources, int dp) {
		// applyDimension multiplies dp by the display density, and the cast truncates: 16 dp at
		// 2.0 gives 32, while 3 dp at 1.33 gives 3.99, which becomes 3.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				resources.getDisplayMetrics());
	}
}
