/*
 * Defines a drawable image whose instances come from the factory methods on Engine.renderer and
 * whose drawing is left to subclasses. k holds the source file id, with -1 meaning none. freed
 * marks a released layer. realize and ensureLoading ask the renderer to reload a freed layer, but
 * only when k is 0 or more.
 */
package com.elrinix;

import android.graphics.Bitmap;

public abstract class Layer
{
	/**
	 * -1 means no file id, which keeps ensureLoading from reloading this layer.
	 */
	protected int k = -1;
	protected int width;
	protected int height;
	protected int centerX;
	protected int centerY;
	protected boolean freed;

	protected Layer()
	{

	}

	/**
	 * Only sets the flag here; LayerCanvas overrides this to also release its cache entry and
	 * bitmap.
	 */
	public void free()
	{
		this.freed = true;
	}
	public boolean isFree()
	{
		return freed;
	}
	public int getK()
	{
		return k;
	}
	public int getWidth()
	{
		return width;
	}
	public int getHeight()
	{
		return height;
	}

	public void realize()
	{
		ensureLoading();
	}
	public void ensureLoading()
	{
		// Example: freed with k = 5 reloads the layer through reloadLayerFromK, while freed with k
		// = -1 does nothing.
		if (freed && k >= 0)
			Engine.getRenderer().reloadLayerFromK(this);
	}

	public abstract void draw();
	public abstract void drawXY(int x, int y);
	/**
	 * Angles are in radians, as LayerCanvas multiplies them by 180/π before rotating.
	 */
	public abstract void drawXYAZ(int x, int y, float angle, float zoom);
	public abstract void drawXYA(int x, int y, float angle);
	public abstract void drawParam(LayerParam param);
	public abstract void drawXYWH(int x, int y, int w, int h);
	public abstract void drawTris(int x1, int y1, int x2, int y2, int x3, int y3, int ox, int oy);
	public abstract void drawXYAZB(int x, int y, float angle, float zoom, float alpha);
	public abstract void drawXYWHB(int x, int y, int w, int h, float alpha);
	public abstract void drawXYWHC(int x, int y, int w, int h, float angle, float scaleX, float scaleY, float alpha);
	public abstract void drawXYAZC(int x, int y, float angle, float scaleX, float scaleY, float alpha, float xOrigin, float yOrigin);

	public static final Layer create(int width, int height)
	{
		return Engine.renderer.createLayer(width, height);
	}
	public static final Layer createFromK(int file)
	{
		return Engine.renderer.createLayerFromK(file);
	}
	public static final Layer createFromRes(int res)
	{
		return Engine.renderer.createLayerFromRes(res);
	}
	public static final Layer createFromAssets(String path)
	{
		return Engine.renderer.createLayerFromAssets(path);
	}
	public static final Layer createFromBitmap(Bitmap bitmap)
	{
		return Engine.renderer.createLayerFromBitmap(bitmap);
	}
	public static final Layer createUniqueFromK(int file)
	{
		return Engine.renderer.createUniqueLayerFromK(file);
	}
}
