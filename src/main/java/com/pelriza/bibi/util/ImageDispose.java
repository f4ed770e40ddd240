/*
 * Decodes a picture file in two passes. The first pass reads only its size, and the second decodes
 * it with a power-of-two sample size so it fits a width and height box. It returns null for a null
 * or missing file.
 */
package com.pelriza.bibi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 图片处理: decodes a file scaled down to fit the given box.
 */
public class ImageDispose {
	public static Bitmap getBitmapFromFile(File file, int width, int height) {
		if (file == null || !file.exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The bounds-only pass fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		int sample = 1;
		// Doubles the sample while half the scaled size would still reach the box. For example,
		// 4000x3000 into 1000x1000 gives 2, then 4 since 4000/4 ≥ 1000, then stops since 500 and
		// 375 are both below. A width or height of 0 keeps 1, full size.
		while (width > 0 && height > 0
				&& (options.outWidth / (sample * 2) >= width || options.outHeight / (sample * 2) >= height)) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}
}
