/*
 * Fills text with a vertical linear gradient between two colors. Size and typeface are pushed into
 * its own Paint by the overridden setters, and render rebuilds the gradient each time from the
 * bound Text's bounds, placed at the drawing y.
 */
package com.jalreto.game.lib.Style;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;

public class GradiantStyler extends AbstractStyler {
	public Paint	p		= new Paint();
	public int		color0;
	public int		color1;

	public GradiantStyler(int color0, int color1) {

		this.color0 = color0;
		this.color1 = color1;
		this.p.setAntiAlias(true);
	}

	public void resetGradiant(float offset) {
		// Without a bound Text or string there is nothing to measure, so the previous shader, if
		// any, is kept.
		if (this.t == null || this.t.getText() == null) {
			return;
		}

		Rect r = new Rect();

		getTextBounds(this.t.getText(), 0, this.t.getText().length(), r);

		// The gradient spans the text's vertical bounds shifted to y, padded by one pixel on each
		// side and mirrored beyond that: top -20 and bottom 5 at y 100 give a gradient from 79 to
		// 106.
		p.setShader(new LinearGradient(0, r.top + offset - 1, 0, r.bottom
				+ offset + 1, color0,
				color1,
				Shader.TileMode.MIRROR));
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

	public void getTextBounds(String text, int start, int end, Rect bounds) {
		p.getTextBounds(text, start, end, bounds);
	}

	public void render(Canvas canvas, float x, float y, String text) {
		// Rebuilding here makes a setColors change or a new y take effect on the next draw.
		resetGradiant(y);
		canvas.drawText(text, x, y, p);
	}

	public void setColors(int color0, int color1) {
		this.color0 = color0;
		this.color1 = color1;
	}

}
