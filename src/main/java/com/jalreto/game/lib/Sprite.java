/*
 * Draws its optional layer stretched to the node's size, at its own alpha multiplied by the latest
 * transition value. A transition therefore fades the sprite without overwriting the alpha set
 * through setAlpha.
 */
package com.jalreto.game.lib;

import com.elrinix.Layer;
import com.jalreto.game.lib.transition.TransitionNode;

public class Sprite extends TransitionNode {
	public Layer l;
	float alpha = 1f;
	float transitionValue = 1f;
	public Sprite() {
		super(null);
	}
	
	@Override
	public void onRenderProc(){
		// The width and height are truncated, so a width of 10.9 is drawn as 10.
		int w = (int)getWidth();
		int h = (int)getHeight();

		if (l!=null)
			l.drawXYWHB(0, 0, w, h, alpha * transitionValue);
	}
	
	@Override
	public void transition(float value){
		transitionValue = value;
	};
	public void setAlpha(float a){
		alpha = a;
	}
	public float getAlpha(){
		return alpha;
	}
}
