/*
 * Float pi plus varargs int min and max; both scan every value and throw on an empty argument
 * list.
 */
package com.jalreto.game.gamelib;

public final class MathUtils {
	public static final float PI = (float) Math.PI;

	public static int min(int... values) {
		int min = values[0];
		for (int v : values) {
			if (v < min) {
				min = v;
			}
		}
		return min;
	}

	public static int max(int... values) {
		int max = values[0];
		for (int v : values) {
			if (v > max) {
				max = v;
			}
		}
		return max;
	}
}
