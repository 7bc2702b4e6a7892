/*
 * Base UI element that keeps position, size, pivot, scale and rotation, draws itself through the
 * engine renderer under that transform, and turns raw touch events into a pressed state.
 * onActionProc registers it as an engine touch listener. A touch down inside hit() sets pressed,
 * plays the sound and calls onTouchDown; after that, moves and the up are passed to the hooks only
 * while pressed. Setting width or height also recenters the pivot unless a pivot was set
 * explicitly.
 */
package com.elrinix.ui;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.Renderer;
import com.elrinix.Sound;
import com.elrinix.SoundManager;
import com.elrinix.interfaces.IAlignable;
import com.elrinix.interfaces.IMoveable;
import com.elrinix.interfaces.IRotable;
import com.elrinix.interfaces.IScalable;
import com.elrinix.interfaces.ISizeable;
import com.elrinix.interfaces.ITouchable;
import com.elrinix.math.Area;
import com.elrinix.math.Point;
import com.elrinix.node.Container;

public class Control extends Container implements ISizeable, IMoveable, IRotable, IScalable, ITouchable, IAlignable {
	protected float x, y;
	protected float width, height;
	protected float pivotX, pivotY;
	protected float centerX, centerY;
	protected float scaleX, scaleY;
	protected float angle = 0;
	/**
	 * Set once setPivotX or setPivotY is called, so later size changes stop recentering that pivot
	 * axis.
	 */
	protected boolean customPivotX, customPivotY;

	protected Area ar = new Area();
	protected Point lastHitPoint = new Point();

	protected Layer background;
	protected int alignHorizontal;
	protected int alignVertical;

	protected boolean pressed;
	protected String trackerTag;
	/**
	 * Looked up from the engine's default button sound when the control is built; setting it to
	 * null keeps touches silent.
	 */
	protected Sound sound = SoundManager.get(Engine.getParameters().getDefaultButtonSound());

	public Control() {
		scaleX = scaleY = 1.0f;
	}

	public Sound getSound() {
		return sound;
	}

	public void setSound(Sound sound) {
		this.sound = sound;
	}

	@Override
	public int getAlignHorizontal() {
		return alignHorizontal;
	}

	@Override
	public int getAlignVertical() {
		return alignVertical;
	}

	@Override
	public void setAlignHorizontal(int value) {
		this.alignHorizontal = value;
	}

	@Override
	public void setAlignVertical(int value) {
		this.alignVertical = value;
	}

	@Override
	public boolean onProcessTouchDown(int x, int y) {
		// A touch that lands outside clears pressed, so the return value tells the caller whether
		// this control took the touch.
		if (hit(x, y)) {
			pressed = true;
			if (sound != null) {
				sound.play();
			}
			onTouchDown(x, y);
		} else {
			pressed = false;
		}
		return pressed;
	}

	@Override
	public boolean onProcessTouchMove(int x, int y) {
		if (pressed)
			onTouchMove(x, y);
		return pressed;
	}

	@Override
	public boolean onProcessTouchUp(int x, int y) {
		// The up is reported only once: pressed is cleared after the hook runs, so a second up
		// returns false.
		if (pressed) {
			onTouchUp(x, y);
			pressed = false;
			return true;
		}
		return false;
	}

	public void onTouchDown(int x, int y) {
	}

	public void onTouchMove(int x, int y) {
	}

	public void onTouchUp(int x, int y) {
	}

	public boolean isPressed() {
		return pressed;
	}

	@Override
	public float getAngle() {
		return angle;
	}

	@Override
	public void setAngle(float angle) {
		this.angle = angle;
	}

	@Override
	public float getX() {
		return x;
	}

	@Override
	public float getY() {
		return y;
	}

	@Override
	public void setX(float x) {
		this.x = x;
	}

	@Override
	public void setY(float y) {
		this.y = y;
	}

	@Override
	public float getWidth() {
		return width;
	}

	@Override
	public float getHeight() {
		return height;
	}

	@Override
	public void setWidth(float w) {
		this.width = w;
		// Example: width 100 gives center 50, which becomes the pivot unless a custom pivot
		// exists.
		this.centerX = w / 2;
		if (!customPivotX)
			this.pivotX = centerX;
	}

	@Override
	public void setHeight(float h) {
		this.height = h;
		this.centerY = h / 2;
		if (!customPivotY)
			this.pivotY = centerY;
	}

	public Layer getBackground() {
		return background;
	}

	public void setBackground(Layer background) {
		this.background = background;
	}

	public String getTrackerTag() {
		return trackerTag;
	}

	public void setTrackerTag(String trackerTag) {
		this.trackerTag = trackerTag;
	}

	public void track() {
		Engine.track(trackerTag);
	}

	@Override
	public void onActionProc() {
		Engine.addTouchListener(this);
		super.onActionProc();
	}

	public boolean hit(int x, int y) {
		if (!hasTransform()) {
			// Fast path using a half-open box: with x 10 and width 20, points 10 to 29 hit and 30
			// misses.
			return (x >= this.x && x < this.x + width && y >= this.y && y < this.y + height);
		} else {
			lastHitPoint.set(x, y);
			// Builds the four corners in local space, applies the same pivot, scale and rotate
			// sequence as onRender, then tests the touch against the resulting quad.
			ar.getP1().set(0, 0);
			ar.getP2().set(width, 0);
			ar.getP3().set(width, height);
			ar.getP4().set(0, height);
			ar.translate(-pivotX, -pivotY);
			ar.scale(scaleX, scaleY);
			ar.rotate(angle);
			ar.translate(this.x + pivotX, this.y + pivotY);
			return ar.PtInArea(lastHitPoint);
		}
	}

	@Override
	public void onRenderProc() {
		if (background != null)
			background.draw();
		super.onRenderProc();
	}

	@Override
	public void onRender() {
		Renderer renderer = Engine.getRenderer();
		renderer.save();

		// Moves the origin to the pivot so rotation and scaling happen around it, then shifts back
		// so content draws in local coordinates; save and restore keep this transform from
		// affecting later drawing.
		renderer.translate(x + pivotX, y + pivotY);
		renderer.rotate(angle);
		renderer.scale(scaleX, scaleY);

		renderer.translate(-pivotX, -pivotY);
		super.onRender();

		renderer.restore();
	}

	/**
	 * Any rotation or non-unit scale makes hit() use the quad test.
	 */
	public boolean hasTransform() {
		return angle != 0 || scaleX != 1 || scaleY != 1;
	}

	@Override
	public float getPivotX() {
		return pivotX;
	}

	@Override
	public float getPivotY() {
		return pivotY;
	}

	@Override
	public void setPivotX(float x) {
		pivotX = x;
		customPivotX = true;
	}

	@Override
	public void setPivotY(float y) {
		pivotY = y;
		customPivotY = true;
	}

	@Override
	public float getScaleX() {
		return scaleX;
	}

	@Override
	public float getScaleY() {
		return scaleY;
	}

	@Override
	public void setScaleX(float x) {
		scaleX = x;
	}

	@Override
	public void setScaleY(float y) {
		scaleY = y;
	}
}
