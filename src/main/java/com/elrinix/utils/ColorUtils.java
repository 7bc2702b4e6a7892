/*
 * Packs and unpacks colors as ints with red in the lowest byte, then green and blue, and alpha in
 * the highest byte. It converts between that form and 0..1 floats in RGBA.
 */
package com.elrinix.utils;

public final class ColorUtils {

	public static final int getRandom() {
		return ColorUtils.rgb(MathUtils.randomi(0xFF), MathUtils.randomi(0xFF), MathUtils.randomi(0xFF));
	}

	public static final void decompose(RGBA rgba, int color) {
		// Example: 0xFF0000FF gives r 1, g 0, b 0, a 1.
		rgba.r = ((color >> 0) & 0xFF) / 255.0f;
		rgba.g = ((color >> 8) & 0xFF) / 255.0f;
		rgba.b = ((color >> 16) & 0xFF) / 255.0f;
		rgba.a = ((color >> 24) & 0xFF) / 255.0f;
	}

	public static final int compose(RGBA rgba) {
		// Truncates rather than rounds: 0.5 gives 127.
		return (((((int) (rgba.r * 255.0f)) & 0xFF) << 0) | ((((int) (rgba.g * 255.0f)) & 0xFF) << 8)
				| ((((int) (rgba.b * 255.0f)) & 0xFF) << 16) | ((((int) (rgba.a * 255.0f)) & 0xFF) << 24));
	}

	public static final int rgb(int r, int g, int b) {
		// Alpha is always opaque, 0xFF.
		return (((r) & 0xFF) << 0) | (((g) & 0xFF) << 8) | (((b) & 0xFF) << 16) | (((0xFF) & 0xFF) << 24);
	}

	public static final int rgba(int r, int g, int b, int a) {
		return (((r) & 0xFF) << 0) | (((g) & 0xFF) << 8) | (((b) & 0xFF) << 16) | (((a) & 0xFF) << 24);
	}

	public static class RGBA {
		public float r;
		public float g;
		public float b;
		public float a;
	}

}
