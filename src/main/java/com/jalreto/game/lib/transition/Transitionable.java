package com.jalreto.game.lib.transition;

/**
 * What a Transition drives: transition(f) each frame with f from 0 (hidden) to 1 (shown), then
 * onShow or onHide at its end.
 */
public interface Transitionable {
	void transition(float f);

	void onShow();

	void onHide();
}
