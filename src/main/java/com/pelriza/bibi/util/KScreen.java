/*
 * screenSize holds a 480x800 default until getPoint reads the display metrics and replaces it for
 * every later reader.
 */
package com.pelriza.bibi.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸 in pixels, read once from the display.
 */
public class KScreen {
	public static Point screenSize = new Point(480, 800);

	public static Point getPoint(Context context) {
		// Pixels in the current orientation, so width and height swap after a rotation.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenSize = new Point(dm.widthPixels, dm.heightPixels);
		return screenSize;
	}
}
