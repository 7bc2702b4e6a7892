/*
 * A power-of-two test, and random integers drawn from one shared Random.
 */
package com.elrinix.utils;

import java.util.Random;

public final class MathUtils {
	private static final Random random = new Random();

	public static final boolean isPowerOfTwo(int value) {
		// value & (value - 1) clears the lowest set bit: 8 & 7 is 0, but 12 & 11 is 8.
		return value > 0 && (value & (value - 1)) == 0;
	}

	/**
	 * A random integer from 0 to max - 1.
	 */
	public static final int randomi(int max) {
		return random.nextInt(max);
	}
}
