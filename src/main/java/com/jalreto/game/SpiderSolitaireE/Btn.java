/*
 * Abstract button that draws the same layer whether pressed or not. It turns a release into a
 * spin: the angle jumps to 2π, then shrinks 5% each render frame. onClick fires once, when the
 * angle crosses π.
 */
package com.jalreto.game.SpiderSolitaireE;

import com.elrinix.Layer;
import com.jalreto.game.lib.Button2bg;

abstract class Btn extends Button2bg {
	
	
	abstract public Layer lay();
	
	abstract public void onClick();
	
	boolean toclick;

	@Override
	public Layer getBgBtnOn() {
		return lay();
	}

	@Override
	public Layer getBgBtnOff() {
		return lay();
	}

	@Override
	public void onTouchUp(int x, int y) {
		super.onTouchUp(x, y);
		setAngle(2 * (float)Math.PI);
		toclick = true;
	}

	@Override
	public void onTouchDown(int x, int y) {
		super.onTouchDown(x, y);
	}
	
	@Override
	public void onRenderProc() {
		float pa = getAngle();
		setAngle(pa * 0.95f);
		// From 2π, the angle drops below π after 14 frames (0.95^14 ≈ 0.49). It is then snapped to
		// π, and toclick stops repeat clicks.
		if(angle < Math.PI && pa > Math.PI) {
			if(toclick) {
				setAngle((float)Math.PI);
				toclick = false;
				onClick();
			}
		}
		super.onRenderProc();
	}

}
