/*
 * Makes a card fall and bounce after a start delay. It has gravity, sideways speed and rebounds
 * off the screen's side walls and bottom, driven by Clock.t on each visit().
 */
package com.jalreto.game.cardsLib;

import com.elrinix.Engine;

public class WonAnim implements CardAnim {

	long startInMilis;
	float dx;
	float dy;
	float gravity;
	float x;
	float y;
	boolean started;
	long exTime;
	long startTime;
	long startPause;

	public WonAnim(long startInMilis, float dx, Card card) {
		this(startInMilis, dx, 0.05f, card);
	}

	/**
	 * Sets the upward speed to sqrt(2*g*y), enough to climb a height equal to the card's y. With g
	 * = 0.05 and y = 1000, dy = -0.05*200 = -10.
	 */
	public void ajustDy(Card card) {
		dy = -gravity * (float) Math.sqrt(card.y() * 2 / gravity);
	}

	public WonAnim(long startInMilis, float dx, float gravity, Card card) {
		startTime = Clock.t;
		this.startInMilis = startInMilis;
		this.dx = dx;
		this.gravity = gravity;
		ajustDy(card);
	}

	@Override
	public boolean visit(Card card) {

		if (Clock.t - startTime >= startInMilis) {
			if (!started) {
				started = true;
				// Timing starts from the scheduled start, not from this later frame, so the first
				// step covers the delay overshoot.
				exTime = startTime + startInMilis;
				x = card.x();
				y = card.y();
			}
			else {
				// Time is counted in 10 ms units, so dx, dy and gravity are per 10 ms.
				float t = (float) (Clock.t - exTime) / 10f;
				exTime = Clock.t;
				dy += gravity * t;
				x += dx * t;
				y += dy * t;
				// The position is drawn before the wall checks, so a clamped value shows on the
				// next frame.
				card.xy(x, y);
				if (x < 0 && dx < 0) {
					dx *= -1;
					x = 0;
				}
				if (x > Engine.getVirtualWidth() - card.w() && dx > 0) {
					dx *= -1;
					x = Engine.getVirtualWidth() - card.w();
				}
				if (y > Engine.getVirtualHeight() - card.h() && dy > 0) {
					ajustDy(card);
					y = Engine.getVirtualHeight() - card.h();
				}
			}
		}

		return false;
	}

	@Override
	public void startPause(){
		startPause=Clock.t;
	}

	@Override
	public void endPause() {
		// Both timestamps move forward by the pause length, so the card neither jumps nor starts
		// early after a pause.
		exTime+=Clock.t-startPause;
		startTime+=Clock.t-startPause;

		startPause=0;
	}
}
