/*
 * Array helpers over the half-open range [p, r): an exchange sort, in-place shuffles of objects
 * and ints, and a quicksort that partitions around a random pivot and hands ranges to bubble.
 */
package com.jalreto.game.gamelib.common;

import java.util.Comparator;
import java.util.Random;

public class ArrayUtils {

	private static Random random = new Random();

	private static void bubble(Object[] t, Comparator c, int p, int r) {
		// Each outer pass leaves the smallest remaining element at i by swapping whenever a later
		// one compares lower.
		for (int i = p; i < r; i++) {
			for (int j = i + 1; j < r; j++) {
				if (c.compare(t[i], t[j]) > 0) {
					Object o = t[i];
					t[i] = t[j];
					t[j] = o;
				}
			}
		}
	}

	public static void shuffle(Object[] t, int p, int r) {
		// A fresh Random is made on every call, unlike the shared one qsort uses.
		Random r2 = new Random();
		for (int i = p; i < r; i++) {
			int j = r2.nextInt(r - p) + p;
			Object o = t[j];
			t[j] = t[i];
			t[i] = o;
		}
	}

	public static void shuffle(int[] t, int p, int r) {
		Random r2 = new Random();
		for (int i = p; i < r; i++) {
			int j = r2.nextInt(r - p) + p;
			int o = t[j];
			t[j] = t[i];
			t[i] = o;
		}
	}

	public static void sort(Object[] t, Comparator c, int p, int r) {
		qsort(t, c, p, r);
	}

	public static void qsort(Object[] tab, Comparator comp, int p, int r) {

		if (p - r < 30) {
			bubble(tab, comp, p, r);
		} else {

			Object x = tab[random.nextInt(r - p) + p];

			int i = p;
			int j = r - 1;

			int z = 0;

			while (true) {
				if (i == j)
					break;
				// Walking j down from r - 1, an element that compares greater than the pivot is
				// swapped to i and i moves up; an equal one is counted in z and passed over.
				Object o = tab[j];
				int c = comp.compare(x, o);
				if (c < 0) {
					tab[j] = tab[i];
					tab[i] = o;
					i++;
					continue;
				}
				if (c == 0) {
					j--;
					z++;
					continue;
				}
				j--;
			}

			qsort(tab, comp, p, j);
			if (z != j - r)
				qsort(tab, comp, j, r);
		}

	}
}
