/*
 * Draws text with a Paint set to FILL_AND_STROKE, so each glyph is filled and outlined in one
 * pass. The overridden setters keep the Paint's size, typeface and color in step with the
 * inherited fields, and getTextBounds grows the bounds by the stroke width.
 */
package com.jalreto.game.lib.Style;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class StrokeStyler extends AbstractStyler {

	Paint	p;
	float	strokeWidth;

	public StrokeStyler(float strokeWidth) {
		this.p = new Paint();
		this.p.setStrokeWidth(strokeWidth);
		this.p.setStyle(Paint.Style.FILL_AND_STROKE);
		p.setAntiAlias(true);

		this.strokeWidth = strokeWidth;
	}

	@Override
	public void setSize(float size) {
		this.p.setTextSize(size);

		super.setSize(size);
	}

	@Override
	public void setTypeface(Typeface tf) {
		this.p.setTypeface(tf);

		super.setTypeface(tf);
	}

	@Override
	public void setColor(int color) {

		this.p.setColor(color);

		super.setColor(color);

	}

	public void getTextBounds(String text, int start, int end, Rect bounds) {

		this.p.getTextBounds(text, start, end, bounds);

		// Pads every side by the stroke width: width 2 turns (0, -20, 50, 5) into (-2, -22, 52,
		// 7); the float is truncated into the int fields.
		bounds.left -= strokeWidth;
		bounds.right += strokeWidth;
		bounds.top -= strokeWidth;
		bounds.bottom += strokeWidth;
	}

	public void render(Canvas canvas, float x, float y, String text) {
		canvas.drawText(text, x, y, p);
	}

	/**
	 * Updates both the Paint and the padding used by getTextBounds.
	 */
	public void setStroke(float width) {
		this.p.setStrokeWidth(width);
		this.strokeWidth = width;
	}

}
