package com.elrinix.interfaces;

/**
 * A listener of the engine's touch queue: true consumes the event.
 */
public interface ITouchable {
	boolean onProcessTouchDown(int x, int y);

	boolean onProcessTouchMove(int x, int y);

	boolean onProcessTouchUp(int x, int y);
}
