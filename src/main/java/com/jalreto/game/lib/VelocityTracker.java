package com.jalreto.game.lib;

import android.os.SystemClock;

/**
 * The vertical speed of a drag, from the positions of its last 100 ms, each stamped with its time.
 */
public class VelocityTracker {
	private static final long WINDOW = 100;
	private final int[] ys = new int[32];
	private final long[] ts = new long[32];
	private int first, count;
	private float vy;

	public static VelocityTracker obtain() {
		return new VelocityTracker();
	}

	public void addMovement(int x, int y) {
		int i = (first + count) % ts.length;
		if (count == ts.length) {
			first = (first + 1) % ts.length;
		} else {
			count++;
		}
		ys[i] = y;
		ts[i] = SystemClock.elapsedRealtime();
	}

	/**
	 * units: the time, in ms, that the speed is given for (1: pixels per ms).
	 */
	public void computeCurrentVelocity(int units) {
		vy = 0;
		if (count < 2)
			return;
		int last = (first + count - 1) % ts.length;
		int old = last;
		for (int n = 1; n < count; n++) {
			int i = (last - n + ts.length) % ts.length;
			if (ts[last] - ts[i] > WINDOW)
				break;
			old = i;
		}
		long dt = ts[last] - ts[old];
		if (dt > 0) {
			vy = (ys[last] - ys[old]) * units / (float) dt;
		}
	}

	public float getYVelocity() {
		return vy;
	}

	public void clear() {
		first = count = 0;
		vy = 0;
	}
}
