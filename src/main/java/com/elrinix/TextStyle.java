/*
 * Keeps a Text's typeface, size and colour, linked back to that Text. It uses them to draw a
 * string on a Canvas and to measure a character range's bounds.
 */
package com.elrinix;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * How a Text is measured and drawn.
 */
public interface TextStyle {
	void setTextObject(Text text);

	Text getTextObject();

	void setTypeface(Typeface typeface);

	Typeface getTypeface();

	void setSize(float size);

	float getSize();

	void setColor(int color);

	int getColor();

	void render(Canvas canvas, float x, float y, String text);

	void getTextBounds(String text, int start, int end, Rect bounds);
}
