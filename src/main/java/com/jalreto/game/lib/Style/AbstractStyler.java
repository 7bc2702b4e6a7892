/*
 * Holds the size, typeface and color shared by the concrete text styles, plus the Text they are
 * bound to. Each setter stores its value, then invalidates the bound Text if one is set, so it
 * redraws with the change; subclasses read these fields when measuring or drawing.
 */
package com.jalreto.game.lib.Style;

import android.graphics.Typeface;

import com.elrinix.Text;
import com.elrinix.TextStyle;

public abstract class AbstractStyler implements TextStyle {

	protected float size;
	protected Typeface typeface;
	protected int color;
	protected Text t;

	/**
	 * Needs a non-null Text: it is invalidated at once, with no null check.
	 */
	public void setTextObject(Text text) {
		this.t = text;
		text.invalidate();
	}

	public Text getTextObject() {
		return this.t;
	}

	public void setTypeface(Typeface typeFace) {
		this.typeface = typeFace;
		if (this.t != null) {
			this.t.invalidate();
		}
	}

	public Typeface getTypeface() {
		return this.typeface;
	}

	public void setSize(float size) {
		this.size = size;
		if (this.t != null) {
			this.t.invalidate();
		}
	}

	public float getSize() {
		return this.size;
	}

	public void setColor(int color) {
		this.color = color;

		if (this.t != null) {
			this.t.invalidate();
		}
	}

	public int getColor() {
		return this.color;
	}

}
