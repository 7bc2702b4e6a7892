package com.elrinix;

/**
 * A rectangle of atlas space.
 */
final class AtlasRect {
	public int left, top, right, bottom;
	public int width, height;

	public AtlasRect(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.width = right - left;
		this.height = bottom - top;
	}

	/**
	 * 0: w x h does not fit, 1: it fits exactly, 2: it fits with room left.
	 */
	public int fit(int w, int h) {
		if (w > width || h > height) {
			return 0;
		}
		return (w == width && h == height) ? 1 : 2;
	}
}
