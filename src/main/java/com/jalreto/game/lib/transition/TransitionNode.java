/*
 * A UI control that fades through its own Transition, with optional delayed show and hide checked
 * on each render. During a fade-in it is visible but disabled, and onShow enables it at the end.
 * hide() disables it at once, and onHide makes it invisible.
 */
package com.jalreto.game.lib.transition;

import android.os.SystemClock;

import com.elrinix.ui.Control;

public abstract class TransitionNode extends Control implements Transitionable {
	public Transition t = new Transition(this);
	String name;
	long showIn;
	boolean showInb;
	long hideIn;
	boolean hideInb;
	
	public TransitionNode(String name) {
		this.name = name;
	}
	
	public boolean inTransition() {
		return t.inTransition;
	}
	
	public boolean inTransitionHide() {
		return t.inTransitionHide();
	}
	
	public boolean inTransitionShow() {
		return t.inTransitionShow();
	}
	
	public void show() {
		setVisible(true);
		t.show();
	}

	/**
	 * The control becomes visible now, but onRender returns early until the delay has passed.
	 */
	public void showIn(long delay) {
		showIn = SystemClock.elapsedRealtime() + delay;
		showInb = true;
		setVisible(true);
	}
	
	public void hideNow() {
		setVisible(false);
		setEnabled(false);
		// Called directly because t.hideNow() does not notify the listener, so the control is set
		// to its fully hidden state here.
		transition(0);
		t.hideNow();
	}

	public void hide() {
		setEnabled(false);
		t.hide();
	}

	public void hideIn(long delay) {
		hideIn = SystemClock.elapsedRealtime() + delay;
		hideInb = true;
	}

	@Override
	public void onRender() {
		// Nothing is drawn until a delayed show is due
		if (showInb) {
			if (showIn >= SystemClock.elapsedRealtime())
				return;
			showInb = false;
			show();
		}
		
		if (hideInb) {
			// Checked on every frame after any delayed show, so a pending hide starts a normal
			// fade-out once its time passes.
			if (hideIn < SystemClock.elapsedRealtime()) {
				hideInb = false;
				hide();
			}
		}
	
		// Progress is refreshed before drawing, so each frame is drawn with the current transition
		// value.
		t.refreshTime();
		super.onRender();
	}

	@Override
	public void onShow() {
		super.setEnabled(true);
	}

	@Override
	public void onHide() {
		super.setVisible(false);
	}
	
	@Override
	public void onActionProc() {
	}
}
