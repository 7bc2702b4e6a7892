/*
 * Draws text through a Paint whose mask filter blurs the glyphs, copying size, color and typeface
 * from the inherited fields into the Paint on every call.
 */
package com.jalreto.game.lib.Style;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Blur extends AbstractStyler{
	Paint p = new Paint(); 
	public Blur(float radius, int color) {

		this.color = color;
		blur(radius);
	}

	/**
	 * Replaces the Paint's mask filter, so a later call overrides the radius set in the
	 * constructor.
	 */
	public void blur(float radius) {
		this.p.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
	}

	/**
	 * Size and typeface are copied first so the measured bounds match what render draws.
	 */
	public void getTextBounds(String text, int start, int end, Rect bounds) {
		p.setTextSize(size);
		p.setTypeface(typeface);

		p.getTextBounds(text, start, end, bounds);
	}

	public void render(Canvas canvas, float x, float y, String text) {
		p.setTextSize(size);
		p.setColor(color);
		p.setTypeface(typeface);

		canvas.drawText(text, x, y, p);
	}

}
