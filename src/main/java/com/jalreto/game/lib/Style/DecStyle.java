/*
 * Wraps another style and shifts what it measures and draws by a fixed offset (dx, dy). Every
 * other call is forwarded unchanged to the wrapped style, which keeps the size, typeface, color
 * and bound Text.
 */
package com.jalreto.game.lib.Style;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.elrinix.Text;
import com.elrinix.TextStyle;

public class DecStyle<T extends TextStyle> implements TextStyle {

	public T				t;
	float	dx, dy;

	public DecStyle(float x, float y, T style) {
		this.dx = x;
		this.dy = y;
		this.t = style;
	}

	@Override
	public void getTextBounds(String text, int start, int end, Rect bounds) {
		t.getTextBounds(text, start, end, bounds);

		// Compound assignment on the int Rect fields truncates the float sum: left 3 with dx 1.5
		// becomes 4, so the bounds can differ from the drawn position by under a pixel.
		bounds.left += dx;
		bounds.right += dx;
		bounds.top += dy;
		bounds.bottom += dy;
	}

	@Override
	public void render(Canvas canvas, float x, float y, String text) {
		// Only the drawing position moves; the wrapped style draws as usual at that shifted point.
		t.render(canvas, x + dx, y + dy, text);
	}

	@Override
	public void setTextObject(Text text) {
		t.setTextObject(text);
	}

	@Override
	public Text getTextObject() {
		return t.getTextObject();
	}

	@Override
	public void setTypeface(Typeface tf) {
		t.setTypeface(tf);
	}

	@Override
	public Typeface getTypeface() {
		return t.getTypeface();
	}

	@Override
	public void setSize(float size) {
		t.setSize(size);
	}

	@Override
	public float getSize() {
		return t.getSize();
	}

	@Override
	public void setColor(int color) {
		t.setColor(color);
	}

	@Override
	public int getColor() {
		return t.getColor();
	}

}
