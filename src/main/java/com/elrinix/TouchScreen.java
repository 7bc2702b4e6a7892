package com.elrinix;

import android.view.MotionEvent;

/**
 * Stand-in: the multi-touch tracker is not rebuilt; the engine's own queue carries every touch.
 */
public class TouchScreen {
	public static void ev(MotionEvent e) {
	}
}
