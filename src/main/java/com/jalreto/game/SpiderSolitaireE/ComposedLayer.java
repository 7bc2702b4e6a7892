/*
 * A layer assembled from four pieces stacked as a frame. Top spans the full width. Left and right
 * sit beneath it, with right aligned to top's right edge, and bottom goes below left. Size is
 * top's width by the sum of top, left and bottom heights, so right's height is not counted. Only
 * draw, drawXY and drawXYWHB render; the other variants throw or do nothing.
 */
package com.jalreto.game.SpiderSolitaireE;

import com.elrinix.Layer;
import com.elrinix.LayerParam;

public class ComposedLayer extends com.elrinix.Layer {
	Layer top, bottom, left, right;

	/**
	 * Top, left and bottom are read here, so none of them may be null.
	 */
	public ComposedLayer(Layer top, Layer bottom, Layer left, Layer right) {
		this.top = top;
		this.bottom = bottom;
		this.left = left;
		this.right = right;
		this.width = top.getWidth();
		this.height = top.getHeight() + left.getHeight() + bottom.getHeight();
	}

	@Override
	public void draw() {
		drawXY(0, 0);
	}

	@Override
	public void drawParam(LayerParam params) {
		throw new RuntimeException();
	}

	@Override
	public void drawXY(int x, int y) {
		top.drawXY(x, y);
		left.drawXY(x, y + top.getHeight());
		// Right is placed at top width minus its own width: top 300 and right 20 give x+280.
		right.drawXY(x + top.getWidth() - right.getWidth(), y + top.getHeight());
		bottom.drawXY(x, y + top.getHeight() + left.getHeight());
	}

	@Override
	public void drawXYA(int x, int y, float angle) {
		throw new RuntimeException();
	}

	@Override
	public void drawXYAZ(int x, int y, float angle, float zoom) {
		throw new RuntimeException();
	}

	@Override
	public void drawXYWH(int x, int y, int width, int height) {
		throw new RuntimeException();
	}

	@Override
	public void drawXYAZB(int x, int y, float angle, float zoom, float alpha) {
		throw new RuntimeException();
	}

	@Override
	public void drawXYWHB(int x, int y, int width, int height, float alpha) {

		// Scale per axis from the composed size: drawing a 100x200 layer at 50x100 gives
		// sx=sy=0.5. Each piece's offset and size are multiplied by this and truncated to int, so
		// pieces can lose a pixel.
		float sx = ((float) width / (float) this.width);
		float sy = ((float) height / (float)this.height);
		
		top.drawXYWHB(x, y, (int) (top.getWidth() * sx), (int) (top.getHeight() * sy), alpha);

		left.drawXYWHB(x, y + (int) (top.getHeight() * sy), (int) (left.getWidth() * sx), (int) (left.getHeight() * sy),
				alpha);

		right.drawXYWHB(x + (int) ((top.getWidth() - right.getWidth()) * sx), y + (int) (top.getHeight() * sy),
				(int) (right.getWidth() * sx), (int) (right.getHeight() * sy), alpha);

		bottom.drawXYWHB(x, y + (int) ((top.getHeight() + left.getHeight()) * sy),
				(int) (bottom.getWidth() * sx), (int) (bottom.getHeight() * sy), alpha);
	}

	@Override
	public void drawTris(int ax, int ay, int bx, int by, int cx, int cy, int dx, int dy) {
		throw new RuntimeException();
	}

	@Override
	public void drawXYAZC(int x, int y, float angle, float zoom, float alpha, float red, float green, float blue) {
		
	}

	@Override
	public void drawXYWHC(int x, int y, int width, int height, float alpha, float red, float green, float blue) {
		
	}
}
