/*
 * A scene that fades in and out and, after fading out, switches the engine to a pending target
 * scene. The back button only sets a flag. The next onAction or onActionTestBackButton call then
 * clears it and calls goBack() instead of the normal action handling.
 */
package com.jalreto.game.lib.transition;

import com.elrinix.Engine;
import com.elrinix.node.Scene;

public abstract class TransitionScene extends Scene implements Transitionable {
	
	protected Scene target;
	protected Transition t = new Transition(this);
	
	public boolean inTransition() {
		return t.inTransition;
	}
	
	/**
	 * Enabling is delayed until onShow ends the fade-in, while disabling takes effect immediately.
	 */
	public void setEnabled(boolean param) {
		if (param) {
			t.show();
			setVisible(true);
		} else {
			t.hide();
			super.setEnabled(false);
		} 
	}

	public void onAction() {
		if (goback) {
			goback = false;
			goBack();
		} else 
			super.onAction();
	}
	
	public void onActionTestBackButton() {
		if (goback) {
			goback = false;
			goBack();
		}
	}
	
	public void onRender() {
		t.refreshTime();
		super.onRender();
	}

	public void onShow() {
		super.setEnabled(true);
	}
	
	// Once hidden, hand over to the pending target scene, if any
	public void onHide() {
		super.setEnabled(false);
		super.setVisible(false);

		if (target != null) {
			target.setEnabled(true);
			target.setVisible(true);
			Engine.setScene(target);
			// Cleared so that a later hide does not switch to this scene again.
			target = null;
		}
	}
	
	private boolean goback;
	@Override
	public final void onBackButton() {
		goback = true;
	}
	public abstract void goBack();
}
