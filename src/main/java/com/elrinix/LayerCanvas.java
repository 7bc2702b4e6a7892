/*
 * Implements Layer by drawing a Bitmap onto RendererCanvas.canvas with android.graphics calls.
 * Transforming draws build one matrix: move the layer's center to the origin, rotate, scale, then
 * move that center to (x, y). Rotating draws reuse RendererCanvas.matrix and drawTris reuses the
 * static paint, matrix and path; each is reset on every call, so draws must not overlap. The
 * per-instance alphaPaint carries opacity for the alpha variants. free removes the layer from
 * LayerManager and recycles its bitmap.
 */
package com.elrinix;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;

public final class LayerCanvas extends Layer
{
	/**
	 * Shared by every LayerCanvas and used only by drawTris; the shader set on paint stays there
	 * until the next drawTris.
	 */
	private final static Paint paint = new Paint();
	private final static Matrix matrix = new Matrix();
	private final static Path path = new Path();

	protected Bitmap bitmap;

	protected Rect srcRect;
	protected Rect dstRect;

	final Paint alphaPaint = new Paint();

	protected LayerCanvas()
	{
	}

	/**
	 * Nulling the field after recycle makes a second call harmless, since the null check then
	 * skips it.
	 */
	public void recycleBitmap()
	{
		if (bitmap != null)
			bitmap.recycle();
		bitmap = null;
	}

	@Override
	public void free()
	{
		// Drops the cache entry stored under k, so a later LayerManager.get(k) creates a new layer
		// instead of returning this one.
		LayerManager.free(k);
		recycleBitmap();
		freed = true;
	}
	@Override
	public void finalize() throws Throwable
	{
		// Lets an unreachable layer still return its bitmap memory.
		free();
		super.finalize();
	}
	@Override
	public void draw()
	{
		RendererCanvas.canvas.drawBitmap(bitmap, 0, 0, null);
	}
	@Override
	public void drawXY(int x, int y)
	{
		RendererCanvas.canvas.drawBitmap(bitmap, x, y, null);
	}
	@Override
	public void drawXYA(int x, int y, float angle)
	{
		final Matrix matrix = RendererCanvas.matrix;
		matrix.reset();
		// Pre-translating by the center makes rotation and scale pivot on it. With center (32,16),
		// angle 0 and (x, y) = (100,50), pixel (32,16) lands on (100,50).
		matrix.preTranslate(-centerX, -centerY);
		// 57.29578 is 180/π, converting radians to the degrees Matrix expects: angle 1.5708 gives
		// about 90°.
		matrix.postRotate(angle * 57.29578f);
		matrix.postTranslate(x, y);
		RendererCanvas.canvas.drawBitmap(bitmap, matrix, null);
	}
	@Override
	public void drawXYAZ(int x, int y, float angle, float zoom)
	{
		final Matrix matrix = RendererCanvas.matrix;
		matrix.reset();
		matrix.preTranslate(-centerX, -centerY);
		matrix.postRotate(angle * 57.29578f);
		// Uniform scale is applied after the center was moved to the origin, so the image grows
		// around its center.
		matrix.postScale(zoom, zoom);
		matrix.postTranslate(x, y);
		RendererCanvas.canvas.drawBitmap(bitmap, matrix, null);
	}
	@Override
	public void drawParam(final LayerParam param)
	{
		throw new RuntimeException("Not Implemented");
	}
	@Override
	public void drawXYWH(int x, int y, int w, int h)
	{
		// Rects are created once per layer on first use and reused afterwards.
		if (srcRect == null)
			srcRect = new Rect();
		if (dstRect == null)
			dstRect = new Rect();
		// The source is the whole width×height, so the image is stretched to w×h: a 64×32 layer
		// drawn with w = 128 and h = 32 doubles in width.
		srcRect.set(0, 0, width, height);
		dstRect.set(x, y, x + w, y + h);
		RendererCanvas.canvas.drawBitmap(bitmap, srcRect, dstRect, null);
	}
	public Bitmap getBitmap()
	{
		return bitmap;
	}
	@Override
	public void drawTris(int x1, int y1, int x2, int y2, int x3, int y3, int ox, int oy)
	{
		final Path path = LayerCanvas.path;
		path.reset();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.close();

		final Matrix matrix = LayerCanvas.matrix;
		matrix.reset();
		// With this local matrix, bitmap pixel (ox,oy) sits at canvas (0,0), and REPEAT tiling
		// fills the triangle with texture anchored there.
		matrix.postTranslate(-ox, -oy);

		final BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		shader.setLocalMatrix(matrix);

		final Paint paint = LayerCanvas.paint;
		// The shader supplies the colors; opaque white keeps the paint's alpha at 255.
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		paint.setShader(shader);

		RendererCanvas.canvas.drawPath(path, paint);
	}
	@Override
	public void drawXYAZB(int x, int y, float angle, float scale, float alpha)
	{
		final Matrix matrix = RendererCanvas.matrix;
		matrix.reset();
		matrix.preTranslate(-centerX, -centerY);
		matrix.postRotate(angle * 57.29578f);
		matrix.postScale(scale, scale);
		matrix.postTranslate(x, y);
		// Maps alpha 0..1 to 0..255 by truncation: 0.5 gives 127. alphaPaint keeps this value
		// until the next alpha draw on this layer.
		alphaPaint.setAlpha((int) (255 * alpha));
		RendererCanvas.canvas.drawBitmap(bitmap, matrix, alphaPaint);
	}
	@Override
	public void drawXYWHB(int x, int y, int w, int h, float alpha)
	{
		if (srcRect == null)
			srcRect = new Rect();
		if (dstRect == null)
			dstRect = new Rect();
		srcRect.set(0, 0, width, height);
		dstRect.set(x, y, x + w, y + h);
		alphaPaint.setAlpha((int) (255 * alpha));
		RendererCanvas.canvas.drawBitmap(bitmap, srcRect, dstRect, alphaPaint);
	}
	@Override
	public void drawXYWHC(int x, int y, int w, int h, float angle, float scaleX, float scaleY, float alpha)
	{
		throw new RuntimeException("Not Implemented");
	}
	@Override
	public void drawXYAZC(int x, int y, float angle, float scaleX, float scaleY, float alpha, float xOrigin, float yOrigin)
	{
		throw new RuntimeException("Not Implemented");
	}
}
