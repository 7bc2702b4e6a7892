/*
 * Easing helpers for animations.
 */
package com.jalreto.game.SpiderSolitaireE;

public class lerps {
	public static float lerp0(float pos){
		// A bump curve that is 0 at pos 0 and at pos 1 and peaks at 0.25 at pos 0.5.
		return pos*(1-pos);
	}
	public static float lerpAnimGoodJob(float pos){
		// Adds an overshoot to a linear move, e.g. pos 0.5 gives 0.5+0.25*0.25/0.09, about 1.19.
		// The value is back to exactly pos at 0 and at 1.
		return pos+0.25f*lerp0(pos)/lerp0(0.9f);
	}
}
