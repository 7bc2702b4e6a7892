package com.jalreto.game.cardsLib;

/**
 * The frame time (SystemClock.elapsedRealtime) that card animations and taps read; the game sets it
 * each frame.
 */
public class Clock {
	public static long t;
}
