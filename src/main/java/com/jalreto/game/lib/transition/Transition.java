/*
 * Drives a time-based fade between hidden and shown states. show() or hide() records the start
 * time, and each later refreshTime() call turns the elapsed time into progress over thistimeAnim
 * milliseconds and passes it to the listener. Once progress passes 1, refreshTime() fires onShow
 * or onHide a single time and stops updating.
 */
package com.jalreto.game.lib.transition;

import android.os.SystemClock;

public class Transition {
	
	// Progress of the animation from 0 to 1, reversed while hiding
	public float f;
	boolean show;
	public long start;
	boolean inTransition;
	public static long timeAnim = 750; 
	/**
	 * Copied from the static default when the object is built, so changing timeAnim later only
	 * affects Transitions created afterwards.
	 */
	public long thistimeAnim = timeAnim; 
	Transitionable listener;

	public Transition(Transitionable listener) {
		this.listener = listener;
	}

	public void show() {
		start = SystemClock.elapsedRealtime();
		show = true;
		inTransition = true;
		refreshTime();
	}

	public void hide() {
		start = SystemClock.elapsedRealtime();
		show = false;
		inTransition = true;
		refreshTime();
	}

	public void refreshTime() {
		if (inTransition) {
			// For example, 375 ms into a 750 ms animation gives f = 0.5.
			f = (SystemClock.elapsedRealtime() - start) / (float) thistimeAnim;
			if (f > 1) {
				inTransition = false;
				// The listener's onShow or onHide runs before the final transition call with the
				// clamped value.
				if (show)
					listener.onShow();
				else
					listener.onHide();
				
				f = 1;
			}
			if (f < 0)
				f = 0;
			
			// While hiding, the listener receives values from 1 down to 0, so a finished hide
			// delivers transition(0).
			if (!show)
				f = 1-f;
			
			listener.transition(f);
		}
	}
	
	public void hideNow() {
		show = false;
		inTransition = false;
		start = 0;
		// Ends any running fade without notifying the listener.
		f = 1;
	}
	
	public boolean inTransitionHide() {
		return !show && inTransition;
	}
	
	public boolean inTransitionShow() {
		return show && inTransition;
	}
}
