/*
 * Draws each frame in software into one offscreen bitmap at the engine's virtual resolution, then
 * copies that bitmap to the screen surface. onInitialize must run first, because it creates the
 * buffer, the Canvas over it and the shared Paint. onSurfaceCreate or onSurfaceChanged then sets
 * the rectangles that onBlast uses when scaling. Drawing, transform and clip calls all act on that
 * one static Canvas, so they share a single save stack and current transform. Layers wrap Bitmaps
 * that are newly created, taken from pack entries by index, or passed in by the caller.
 */
package com.elrinix;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;

final public class RendererCanvas extends Renderer
{
	/**
	 * These fields are static, so every instance shares one buffer and one canvas, and onTerminate
	 * clears them for all instances.
	 */
	protected static Bitmap buffer;
	protected static Canvas canvas;
	protected static Paint defaultPaint;
	protected static Rect srcRect;
	protected static Rect dstRect;
	protected static PaintFlagsDrawFilter dwfilter;
	protected static boolean mustResize;
	protected static Matrix matrix;

	public void onInitialize() {
		defaultPaint = new Paint();

		buffer = Bitmap.createBitmap(Engine.virtualWidth, Engine.virtualHeight, Engine.getBitmapOptions().inPreferredConfig);
		// Read once here: onBlast scales only when the parameters do not ask for a fixed screen
		// size.
		mustResize = !Engine.parameters.getFixedScreenSize();
		canvas = new Canvas(buffer);
		matrix = new Matrix();

		// Clears no flags and adds antialiasing, bitmap filtering, dither and linear text to every
		// draw through this canvas, whatever Paint the caller passes.
		dwfilter = new PaintFlagsDrawFilter
				(
						0,
						Paint.LINEAR_TEXT_FLAG
								| Paint.ANTI_ALIAS_FLAG
								| Paint.FILTER_BITMAP_FLAG
								| Paint.DITHER_FLAG
				);
		canvas.setDrawFilter(dwfilter);
	}

	/**
	 * After this, every draw call meets a null canvas until onInitialize runs again.
	 */
	public void onTerminate() {
		buffer = null;
		canvas = null;
	}

	public void onSurfaceCreate() {
		srcRect = new Rect(0, 0, Engine.virtualWidth, Engine.virtualHeight);
		dstRect = new Rect(0, 0, Engine.screenWidth, Engine.screenHeight);
	}

	public void onSurfaceChanged() {
		srcRect = new Rect(0, 0, Engine.virtualWidth, Engine.virtualHeight);
		dstRect = new Rect(0, 0, Engine.screenWidth, Engine.screenHeight);
	}

	public void onSurfaceDestroy() {}

	public void onBlast() {
		// lockCanvas returns null when the surface is not available, and the frame is then
		// dropped; each successful lock is paired with unlockCanvasAndPost, which shows the frame.
		Canvas c = Engine.surfaceHolder.lockCanvas();

		if (c != null) {
			// A 480 by 320 buffer on a 960 by 640 screen is drawn at twice the size in each
			// direction; when unscaled, it sits at the top-left.
			if (mustResize)
				c.drawBitmap(buffer, srcRect, dstRect, null);
			else
				c.drawBitmap(buffer, 0, 0, null);
			Engine.surfaceHolder.unlockCanvasAndPost(c);
		}
	}

	public void onClear() {}

	public Text createText() {
		return new TextCanvas();
	}

	/**
	 * The size is read back from the bitmap, and the centre is half of it by a shift, so a width
	 * of 101 gives centerX 50.
	 */
	public Layer createLayer(int width, int height) {
		LayerCanvas layer = new LayerCanvas();

		layer.bitmap = Bitmap.createBitmap(width, height, Engine.getBitmapOptions().inPreferredConfig);
		layer.width = layer.bitmap.getWidth();
		layer.height = layer.bitmap.getHeight();
		layer.centerX = layer.width >> 1;
		layer.centerY = layer.height >> 1;
		return layer;
	}

	/**
	 * Uses the pack entry's bitmap directly and records k, so reloadLayerFromK can fetch it again.
	 */
	public Layer createLayerFromK(int k) {
		LayerCanvas layer = new LayerCanvas();

		layer.bitmap = Engine.pack.get(k).getBitmap();
		layer.width = layer.bitmap.getWidth();
		layer.height = layer.bitmap.getHeight();
		layer.centerX = layer.width >> 1;
		layer.centerY = layer.height >> 1;
		layer.k = k;
		return layer;
	}
	
	public Layer createUniqueLayerFromK(int k) {
		LayerCanvas layer = new LayerCanvas();

		layer.bitmap = Engine.pack.get(k).getBitmap();
		layer.width = layer.bitmap.getWidth();
		layer.height = layer.bitmap.getHeight();
		layer.centerX = layer.width >> 1;
		layer.centerY = layer.height >> 1;
		layer.k = k;
		return layer;
	}

	/**
	 * Both the asset and the resource creators throw for any argument; this renderer builds layers
	 * only from the pack, a size or a caller's Bitmap.
	 */
	public Layer createLayerFromAssets(String filepath) {
		throw new RuntimeException();
	}

	public Layer createLayerFromRes(int filepath) {
		throw new RuntimeException();
	}

	public Layer createLayerFromBitmap(Bitmap bitmap) {
		LayerCanvas layer = new LayerCanvas();

		layer.bitmap = bitmap;
		layer.width = layer.bitmap.getWidth();
		layer.height = layer.bitmap.getHeight();
		layer.centerX = layer.width >> 1;
		layer.centerY = layer.height >> 1;

		return layer;
	}

	public void drawColor(int color) {
		canvas.drawColor(color);		
	}

	/**
	 * The shared defaultPaint takes the colour on each call and keeps Paint's default fill style,
	 * so the rectangle is filled; width and height become the right and bottom edges.
	 */
	public void drawRect(int x, int y, int width, int height, int color) {
		defaultPaint.setColor(color);
		canvas.drawRect(x, y, x + width, y + height, defaultPaint);
	}

	public void drawLine(int x, int y, int x2, int y2, int color) {
		defaultPaint.setColor(color);
		canvas.drawLine(x, y, x2, y2, defaultPaint);
	}

	public void drawCircle(int x, int y, int r, int color) {
		defaultPaint.setColor(color);
		canvas.drawCircle(x, y, r, defaultPaint);
	}

	public static Canvas getCanvas() {
		return canvas;
	}

	// angle is given in radians
	public void rotate(float a) {
		// 57.29578 is 180/π, converting to the degrees that Canvas expects, so π/2 becomes 90.
		canvas.rotate(a * 57.29578F);
	}

	public void scale(float x, float y) {
		canvas.scale(x, y);
	}

	public void translate(float x, float y) {
		canvas.translate(x, y);
	}

	public void save() {
		canvas.save();
	}

	public void restore() {
		canvas.restore();
	}

	public void clipRect(int x, int y, int width, int height) {
		// Canvas takes no REPLACE clip on recent targets: the state is saved, then clipped, and
		// clipClear restores it.
		canvas.save();
		// The clip uses the current transformed coordinates. Because restore also pops the matrix,
		// clipClear undoes any translate, scale or rotate made after this call as well.
		canvas.clipRect(x, y, x + width, y + height);
	}

	public void clipClear() {
		// Restores the clip saved by clipRect, the whole virtual buffer.
		canvas.restore();
	}

	public void clearLayers() {
	}
	
	/**
	 * Ignores a null layer or a negative k; otherwise it refetches the pack bitmap, recomputes
	 * size and centre, and clears freed. The cast requires a LayerCanvas.
	 */
	public void reloadLayerFromK(Layer layer) {
		if(layer != null) {
			int k = layer.k;
			if(k >= 0) {
				LayerCanvas layerCanvas = (LayerCanvas)layer;
				layerCanvas.bitmap = Engine.pack.get(k).getBitmap();
				layerCanvas.width = layerCanvas.bitmap.getWidth();
				layerCanvas.height = layerCanvas.bitmap.getHeight();
				layerCanvas.centerX = layerCanvas.width >> 1;
				layerCanvas.centerY = layerCanvas.height >> 1;
				layerCanvas.freed = false;
				layerCanvas.k = k;
			}
		}
	}

	@Override
	public void drawTexturedPolygon(Layer layer, Polygon _polygon) {
		// Fewer than three points enclose no area, so nothing is drawn; the path follows the raw
		// vertex list, so triangulate need not have run.
		if (layer == null || _polygon.points == null || _polygon.points.size() < 3) return;
		
		Path _path = new Path();
		
		Polygon.Point point = _polygon.points.get(0);
		
		_path.moveTo(point.x, point.y);
		
		int max = _polygon.points.size();
		for(int i=1;i<max;i++) {
		  point = _polygon.points.get(i);
		  _path.lineTo(point.x, point.y);
		}
		
		_path.close();
		
		// REPEAT tiles the texture in both directions from the canvas origin under the current
		// transform, so the image stays fixed while the polygon moves across it.
		BitmapShader textureShader = new BitmapShader(((LayerCanvas)layer).getBitmap(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT); 
    
		// A new Paint per call leaves defaultPaint's colour untouched; the shader supplies the
		// fill pixels, and the opaque white keeps them at full alpha.
		Paint _paint = new Paint();
		_paint.setColor(Color.WHITE);
		_paint.setStyle(Paint.Style.FILL);
		_paint.setShader(textureShader);
		
		getCanvas().drawPath(_path, _paint);
	}
	
}
