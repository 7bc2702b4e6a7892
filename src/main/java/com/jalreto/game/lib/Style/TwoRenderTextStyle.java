/*
 * Combines two styles drawn at the same spot, t1 first and t2 on top. Measuring returns the union
 * of both bounds, setters for size and typeface reach both, and color and the getters for text,
 * typeface and color come from t2 alone.
 */
package com.jalreto.game.lib.Style;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.elrinix.Text;
import com.elrinix.TextStyle;

public class TwoRenderTextStyle<T1 extends TextStyle, T2 extends TextStyle> implements
		TextStyle {
	private Rect	r	= new Rect();
	public T1		t1;
	public T2		t2;

	public TwoRenderTextStyle(T1 t1, T2 t2) {
		this.t1 = t1;
		this.t2 = t2;
	}

	@Override
	public void getTextBounds(String text, int start, int end, Rect bounds) {
		// The second result goes into the reused scratch Rect r so that bounds can hold the union:
		// min of left and top, max of right and bottom.
		this.t1.getTextBounds(text, start, end, bounds);
		this.t2.getTextBounds(text, start, end, this.r);
		bounds.left = Math.min(bounds.left, this.r.left);
		bounds.top = Math.min(bounds.top, this.r.top);

		bounds.right = Math.max(bounds.right, this.r.right);
		bounds.bottom = Math.max(bounds.bottom, this.r.bottom);
	}

	@Override
	public void render(Canvas canvas, float x, float y, String text) {
		t1.render(canvas, x, y, text);
		t2.render(canvas, x, y, text);
	}

	@Override
	public void setTextObject(Text text) {
		// Each link is made only when missing; if Text.setStyle calls back into this method, it
		// finds every link in place and does nothing more.
		if (t2.getTextObject() != text) {
			t2.setTextObject(text);
		}

		if (t1.getTextObject() != text) {
			t1.setTextObject(text);
		}

		if (text.getStyle() != this) {
			text.setStyle(this);
		}
	}

	@Override
	public Text getTextObject() {
		// Reads from t2, which setTextObject links first.
		return t2.getTextObject();
	}

	@Override
	public void setTypeface(Typeface tf) {
		this.t1.setTypeface(tf);
		this.t2.setTypeface(tf);
	}

	@Override
	public Typeface getTypeface() {
		return this.t2.getTypeface();
	}

	@Override
	public void setSize(float size) {
		this.t1.setSize(size);
		this.t2.setSize(size);

	}

	@Override
	public float getSize() {
		// Reports the larger of the two sizes, since the children may have been given different
		// sizes directly.
		return Math.max(this.t1.getSize(), this.t2.getSize());
	}

	@Override
	public void setColor(int color) {
		// Only t2 takes the new color, so t1 keeps its own, for example a contrasting outline
		// under the fill.
		this.t2.setColor(color);
	}

	@Override
	public int getColor() {
		return this.t2.getColor();
	}

}
