/*
 * Vertical scrolling container that stacks child controls at one width, then scrolls by moving its
 * own y while onRender clips to a fixed window at y0. dy holds the scroll offset, from 0 at the
 * top down to min, which is the window height minus the content height. Touch handlers drag by
 * finger delta, and release hands the tracker's velocity to onActionProc, which applies inertia
 * each frame. That inertia decays and eases back when dy passes 0 or min, and lockedScroll makes
 * setY clamp within those bounds.
 */
package com.jalreto.game.lib;

import android.os.SystemClock;

import com.elrinix.Engine;
import com.elrinix.Renderer;
import com.elrinix.ui.Control;

public class List<T extends Control> extends Control {

	public T[] lst;
	
	
	/**
	 * Children stack from 0 and each running y is truncated to int; three 50-high children in a
	 * 100-high window give total 150 and min -50.
	 */
	public List(T[] controls, float x0, float y0, float w, float h) {
		lst = controls;
		int y = 0;
		for(T c:controls) {
			c.setY(y);
			c.setWidth(w);
			super.addChild(c);
			y = (int) (y + c.getHeight());
		}
		totalHeight = y;
		setX(x0);
		setY(y0);
		setWidth(w);
		setHeight(h);
		this.y0 = y0;
		min = -totalHeight + height;
	}
	
	public float percent() {
		// y - y0 is the offset, so dy -25 with min -50 gives 0.5; the result is clamped to 0..1.
		float p = (y - y0) / min;
		if (p>1) p=1;
		if (p<0) return 0;
		return p;
	}
	
	@Override
	public void setEnabled(boolean value) {
		super.setEnabled(value);
		// Clears inertia and velocity history so earlier motion doesn't resume after toggling.
		speedY = 0;
		vTracker.clear();
	}
	
	long lastTime;
	
    public float y0;

    
    public float dy;
	float min;
	@Override
	public void onActionProc() {
		super.onActionProc();
		long now = SystemClock.elapsedRealtime();
		if (fingerUp) {
			// Inertia moves by speed times the elapsed interval since the last frame, and speed
			// keeps 99% each frame.
			dy += speedY * (now - lastTime);
			setY(y0 + dy);
			speedY = (float) (speedY * 0.99);
			// Past the top, inertia stops and dy shrinks 8% per frame toward 0; 10 becomes 9.2,
			// then 8.46.
			if (dy > 0) {
				dy *= 0.92f;
				if (dy < 0) dy = 0;
				speedY = 0;
				setY(y0 + dy);
			}
			// Past the bottom, dy eases 8% per frame toward min; with min -50, -60 becomes -59.2.
			if (dy < min) {
				speedY = 0;
				dy = 0.92f * dy + min * (1 - 0.92f);
				if (dy > min) dy = min;
				setY(y0 + dy);
			}
		}
		// Updated every frame, even while dragging, so the first inertial step uses a single
		// frame's interval.
		lastTime = now;
	}
	

	@Override
	public void setY(float value) {
		if (lockedScroll) {
			// Clamps the offset into min..0 before positioning.
			float y = value - y0;
			if (y>0) y = 0;
			if (y<min) y = min;
			value = y0+y;
		}
		super.setY(value);
	}

	private float speedY;
	private int startY;
	private float totalHeight;
	private boolean fingerUp;
	private VelocityTracker vTracker = VelocityTracker.obtain();

	public boolean lockedScroll;
	
	@Override
	public boolean onProcessTouchMove(int x, int y) {
		vTracker.addMovement(x,y);
		// Only previews the drag; dy is committed on touch up.
		setY(y0 + dy + y - startY);
		return false;
	}
	
	@Override
	public boolean onProcessTouchUp(int x, int y) {
		vTracker.addMovement(x,y);
		dy += y - startY;
		setY(y0 + dy);
		vTracker.computeCurrentVelocity(1);
		speedY = vTracker.getYVelocity();
		fingerUp = true;
		return false;
	}
	
	@Override
	public boolean onProcessTouchDown(int x,int y) {
		vTracker.addMovement(x,y);
		startY = y;
		fingerUp = false;
		return false;
	}
	
	@Override
	public void onRender() {
		Renderer r = Engine.getRenderer();
		if (Engine.getRendererType() == Engine.RENDERER_OPENGL) {
			// OpenGL measures y from the bottom, so the clip top comes from the virtual
			// height. Both branches clip at y0, not y, so the viewport stays fixed while the
			// content scrolls.
			r.clipRect((int)Engine.Buffer2ScreenX(x), (int)Engine.Buffer2ScreenY(Engine.getVirtualHeight() - y0 - getHeight()), (int)Engine.Buffer2ScreenX(width), (int)Engine.Buffer2ScreenY(getHeight()));
		} else {
			r.clipRect((int)x, (int)y0, (int)width, (int)getHeight());
		}
		super.onRender();
		r.clipClear();
	}
	
	/**
	 * Clamps idx into the list and sets dy so that child's top lines up with the top of the
	 * window.
	 */
	public void scrollTo(int idx) {
		if (idx < 0) idx = 0;
		if (idx >= lst.length) idx = lst.length -1;
		dy = -lst[idx].getY();
		setY(y0 + dy);
	}
	
	public void scrollAjust() {
		setY(y0 + dy);
	}
	
	public void scrolldy(float ty) {
		// Only stores the offset; the list moves on the next setY, for example through
		// scrollAjust.
		dy = y0 - ty;
	}
	
}
