package com.elrinix;

/**
 * A queued touch in virtual units; t is 1 down, 2 move, 3 up.
 */
public class TouchEvent {
	public int x, y, t;

	public TouchEvent(int x, int y, int t) {
		this.x = x;
		this.y = y;
		this.t = t;
	}
}
