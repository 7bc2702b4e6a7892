/*
 * Declares the drawing back end the engine works through. It covers set-up and tear-down of the
 * renderer and its surface, and the per-frame onClear and onBlast hooks. It makes Text and Layer
 * objects from a size, a resource, an asset file or a bitmap. It draws filled shapes and textured
 * polygons under a transform and clip state that the later methods change.
 */
package com.elrinix;

import android.graphics.Bitmap;

/**
 * What the engine draws through; RendererCanvas and RendererOpenGL implement it. Angles are in
 * radians.
 */
public abstract class Renderer {
	public abstract void onInitialize();

	public abstract void onTerminate();

	public abstract void onSurfaceCreate();

	protected abstract void onSurfaceChanged();

	public abstract void onSurfaceDestroy();

	public abstract void onClear();

	public abstract void onBlast();

	protected abstract Text createText();

	public abstract Layer createLayer(int width, int height);

	protected abstract Layer createLayerFromK(int k);

	protected abstract Layer createUniqueLayerFromK(int k);

	protected abstract Layer createLayerFromRes(int res);

	protected abstract Layer createLayerFromAssets(String file);

	protected abstract Layer createLayerFromBitmap(Bitmap bitmap);

	protected abstract void reloadLayerFromK(Layer layer);

	public abstract void clearLayers();

	public abstract void drawColor(int color);

	public abstract void drawRect(int x, int y, int width, int height, int color);

	public abstract void drawLine(int x1, int y1, int x2, int y2, int color);

	public abstract void drawCircle(int x, int y, int radius, int color);

	public abstract void drawTexturedPolygon(Layer layer, Polygon polygon);

	public abstract void rotate(float radians);

	public abstract void scale(float sx, float sy);

	public abstract void translate(float tx, float ty);

	public abstract void save();

	public abstract void restore();

	/**
	 * Limits later drawing to a rectangle given by corner and size. In EngineTest a canvas
	 * renderer clipped to x 0..40 keeps only the 30..40 part of a layer drawn over 30..50, until
	 * clipClear lifts the clip.
	 */
	public abstract void clipRect(int x, int y, int width, int height);

	public abstract void clipClear();
}
