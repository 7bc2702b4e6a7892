/*
 * Draws text with a single Paint. The constructor sets its typeface, size and colour from the
 * engine defaults, plus the fill-and-stroke style and anti-aliasing. Each setter changes the Paint
 * only when the value differs from the current one, and then invalidates the attached Text so that
 * Text can recompute. The same Paint is used both for measuring and for drawing.
 */
package com.elrinix.styles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.elrinix.Engine;
import com.elrinix.Text;
import com.elrinix.TextStyle;

public class TextStylePlain implements TextStyle {

	protected Text text;
	protected Paint paint;
	protected Typeface typeface;
	protected float size;
	protected int color;

	public TextStylePlain() {
		paint = new Paint();

		// No Text is attached yet, so these setters only configure the Paint. If a default equals
		// a field's initial value (null, 0f or 0), the inequality check skips the call, and the
		// Paint keeps its own setting.
		setTypeface(Engine.getParameters().getDefaultTypeface());
		setSize(Engine.getParameters().getDefaultTextSize());
		setColor(Engine.getParameters().getDefaultTextColor());

		setPaintStyle(Paint.Style.FILL_AND_STROKE);

		setAntiAlias(true);

	}

	/**
	 * Attaching a Text also makes it use this style. The identity check skips setStyle and
	 * invalidate when the Text already points here. Passing null detaches the style and leaves the
	 * previous Text untouched.
	 */
	@Override
	public void setTextObject(Text p_text) {
		text = p_text;
		if (text != null) {
			if (text.getStyle() != this) {
				text.setStyle(this);
				text.invalidate();
			}
		}
	}

	@Override
	public Text getTextObject() {
		return text;
	}

	public void setPaintStyle(Paint.Style p_style) {
		if (paint.getStyle() != p_style) {
			paint.setStyle(p_style);
			if (text != null) {
				text.invalidate();
			}
		}
	}

	public Paint.Style getPaintStyle() {
		return paint.getStyle();
	}

	public void setAntiAlias(boolean p_value) {
		if (paint.isAntiAlias() != p_value) {
			paint.setAntiAlias(p_value);
			if (text != null) {
				text.invalidate();
			}
		}
	}

	public boolean getAntiAlias() {
		return paint.isAntiAlias();
	}

	@Override
	public void setTypeface(Typeface p_typeface) {
		if (typeface != p_typeface) {
			typeface = p_typeface;
			paint.setTypeface(p_typeface);
			if (text != null) {
				text.invalidate();
			}
		}
	}

	@Override
	public Typeface getTypeface() {
		return typeface;
	}

	@Override
	public void setSize(float p_size) {
		// This is an exact float comparison. For example, calling setSize(24f) twice invalidates
		// only once.
		if (size != p_size) {
			size = p_size;
			paint.setTextSize(size);
			if (text != null) {
				text.invalidate();
			}
		}
	}

	@Override
	public float getSize() {
		return size;
	}

	@Override
	public void setColor(int p_color) {
		if (color != p_color) {
			color = p_color;
			paint.setColor(color);
			if (text != null) {
				text.invalidate();
			}
		}
	}

	@Override
	public int getColor() {
		return color;
	}

	@Override
	public void render(Canvas p_canvas, float p_x, float p_y, String p_text) {
		// As usual for Canvas.drawText, p_y is the baseline of the text, not its top.
		p_canvas.drawText(p_text, p_x, p_y, paint);
	}

	@Override
	public void getTextBounds(String p_text, int p_start, int p_end, Rect p_bounds) {
		// Bounds come from the same Paint that render uses, so measured and drawn sizes agree.
		paint.getTextBounds(p_text, p_start, p_end, p_bounds);
	}

}
