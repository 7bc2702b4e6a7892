/*
 * Copies a bitmap's pixels into a new array of width times height ints. The width is used as the
 * row stride, so rows sit end to end.
 */
package com.elrinix.utils;

import android.graphics.Bitmap;

public final class BitmapUtils {
	/**
	 * The bitmap's ARGB pixels, row after row.
	 */
	public static final int[] extractPixels(Bitmap bitmap) {
		final int width = bitmap.getWidth();
		final int height = bitmap.getHeight();
		final int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		return pixels;
	}
}
