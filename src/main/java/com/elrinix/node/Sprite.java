package com.elrinix.node;

import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.elrinix.interfaces.IMoveable;
import com.elrinix.interfaces.IRotable;
import com.elrinix.interfaces.ISizeable;

/**
 * Sprite class
 */
public class Sprite extends Node implements ISizeable, IMoveable, IRotable {
	/** sprite layer */
	protected Layer layer;
	/** coordinate x */
	protected float x;
	/** coordinate y */
	protected float y;
	/** Sprite width */
	protected float w;
	/** Sprite height */
	protected float h;
	/** Y of sprite center */
	protected float centerY;
	/** X of sprite center */
	protected float centerX;
	/** angle */
	protected float a;
	/** zoom */
	protected float s;

	/**
	 * New sprites start with size, angle and zoom 0 and no layer; build them through the
	 * factories.
	 */
	protected Sprite() {}

	/**
	 * The pivot is fixed at the origin; the pivot setters below ignore their argument.
	 */
	@Override
	public float getPivotX() {
		return 0.0f;
	}

	@Override
	public float getPivotY() {
		return 0.0f;
	}

	/**
	 * Return X coordinate of center
	 * @return half of the sprite width
	 */
	public float getCenterX() {
		return centerX;
	}

	/**
	 * Return Y coordinate of center
	 * @return half of the sprite height
	 */
	public float getCenterY() {
		return centerY;
	}

	@Override
	public void setPivotX(float p_x) {}

	@Override
	public void setPivotY(float p_y) {}

	/**
	 * Return coordinate x
	 */
	@Override
	public float getX() {
		return x;
	}

	/**
	 * Return coordinate y
	 */
	@Override
	public float getY() {
		return y;
	}

	/**
	 * Set coordinate x
	 */
	@Override
	public void setX(float p_x) {
		x = p_x;
	}

	/**
	 * Set coordinate y
	 */
	@Override
	public void setY(float p_y) {
		y = p_y;
	}

	/**
	 * Get sprite angle
	 */
	@Override
	public float getAngle() {
		return a;
	}

	/**
	 * Set sprite angle
	 */
	@Override
	public void setAngle(float p_angle) {
		a = p_angle;
	}
	
	/**
	 * Get sprite zoom
	 * @return Zoom value
	 */
	public float getZoom() {
		return s;
	}
	
	/**
	 * Set sprite zoom
	 */
	public void setZoom(float value) {
		s = value;
	}

	/**
	 * Get sprite width
	 * @return width - sprite width
	 */
	@Override
	public float getWidth() {
		return w;
	}

	/**
	 * Get sprite height
	 * @return height - sprite height
	 */
	@Override
	public float getHeight() {
		return h;
	}

	/**
	 * Set sprite width and recompute the center
	 */
	@Override
	public void setWidth(float p_width) {
		w = p_width;
		// The centre is kept in local units, e.g. a width of 64 gives centerX 32.
		centerX = w * 0.5f;
	}

	/**
	 * Set sprite height and recompute the center
	 */
	@Override
	public void setHeight(float p_height) {
		h = p_height;
		centerY = h * 0.5f;
	}

	/**
	 * Get Layer object from sprite
	 * @return Layer object
	 */
	public Layer getLayer() {
		return layer;
	}

	/**
	 * Set layer object to sprite
	 * @param p_layer Layer object to be set
	 */
	public void setLayer(Layer p_layer) {
		layer = p_layer;
	}

	/**
	 * Set layer to sprite from layer-manager by layer-key
	 * @param p_layer Layer key in LayerManager
	 */
	public void setLayerFromK(int p_layer) {
		layer = LayerManager.get(p_layer);
	}

	/**
	 * Do something on Render Sprite<br>
	 * Выполняет действия на рендеринге спрайта<br>
	 */
	@Override
	public void onRenderProc() {
		// Without a layer the sprite draws nothing.
		if (layer == null) {
			return;
		}
		// A zoom of 0, the value of a new sprite, counts as unscaled, as does 1; any other zoom,
		// e.g. 0.5, is passed to drawXYAZ.
		if (s == 0f || s == 1f) {
			// Coordinates are truncated toward zero, so 10.9 draws at 10 and -0.5 at 0.
			layer.drawXYA((int) x, (int) y, a);
		} else {
			layer.drawXYAZ((int) x, (int) y, a, s);
		}
	}

	/**
	 * Create sprite without layer
	 * @return return a sprite
	 */
	public static final Sprite create() {
		return new Sprite();
	}

	/**
	 * Create sprite from Layer by key
	 * @param p_layer Layer key in LayerManager
	 * @return Sprite object
	 */
	public static final Sprite createFromK(int p_layer) {
		Sprite _sprite = new Sprite();
		_sprite.setLayer(LayerManager.get(p_layer));
		return _sprite;
	}

}
