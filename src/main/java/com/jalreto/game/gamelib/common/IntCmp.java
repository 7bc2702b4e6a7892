/*
 * Compares boxed ints by value, returning -1, 0 or 1; a null argument throws when unboxed.
 */
package com.jalreto.game.gamelib.common;

import java.util.Comparator;

public class IntCmp implements Comparator<Integer> {
	@Override
	public int compare(Integer o1, Integer o2) {
		int v1 = o1;
		int v2 = o2;
		if (v1 < v2)
			return -1;
		if (v1 > v2)
			return 1;
		return 0;
	}
}
