/*
 * Draws text twice at the same point: first with a fill Paint, then with an outline Paint. This
 * way the outline lies over the edges of the filled glyphs. Typeface, size and anti-aliasing are
 * applied to both Paints, while setColor affects only the fill. The outline has its own colour and
 * width, which default to white and 2. Every setter skips unchanged values and invalidates any
 * attached Text when something changes.
 */
package com.elrinix.styles;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.elrinix.Engine;
import com.elrinix.Text;
import com.elrinix.TextStyle;

public class TextStyleStroked implements TextStyle {

	protected Text text;
	protected Paint paint;
	protected Paint stroke;
	protected Typeface typeface;
	protected float size;
	protected int color;

	public TextStyleStroked() {
		paint = new Paint();
		// Each Paint draws only its own part: the fill paint never strokes and the stroke paint
		// never fills. Combining them yields outlined text.
		paint.setStyle(Paint.Style.FILL);

		stroke = new Paint();
		stroke.setStyle(Paint.Style.STROKE);

		setTypeface(Engine.getParameters().getDefaultTypeface());
		setSize(Engine.getParameters().getDefaultTextSize());
		setColor(Engine.getParameters().getDefaultTextColor());
		// The stroke colour and width are not kept in fields. These setters compare against the
		// stroke Paint's current state instead.
		setStrokeColor(Color.WHITE);
		setStrokeWidth(2f);

		setAntiAlias(true);

	}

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

	/**
	 * Only the fill paint's flag is checked. The two Paints stay in step as long as this method is
	 * the only one that changes anti-aliasing.
	 */
	public void setAntiAlias(boolean p_value) {
		if (paint.isAntiAlias() != p_value) {
			paint.setAntiAlias(p_value);
			stroke.setAntiAlias(p_value);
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
			stroke.setTypeface(typeface);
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
		if (size != p_size) {
			size = p_size;
			paint.setTextSize(size);
			stroke.setTextSize(size);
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
		// Only the fill colour changes here. The outline colour is set through setStrokeColor.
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

	public void setStrokeColor(int p_color) {
		if (stroke.getColor() != p_color) {
			stroke.setColor(p_color);
			if (text != null) {
				text.invalidate();
			}
		}
	}

	public int getStrokeColor() {
		return stroke.getColor();
	}

	public void setStrokeWidth(float p_width) {
		if (stroke.getStrokeWidth() != p_width) {
			stroke.setStrokeWidth(p_width);
			if (text != null) {
				text.invalidate();
			}
		}
	}

	public float getStrokeWidth() {
		return stroke.getStrokeWidth();
	}

	@Override
	public void getTextBounds(String p_text, int p_start, int p_end, Rect p_bounds) {
		// Bounds are taken from the fill paint, which ignores stroke width. The drawn outline
		// therefore extends roughly half the stroke width beyond these bounds, about 1 pixel per
		// side at the default width of 2.
		paint.getTextBounds(p_text, p_start, p_end, p_bounds);
	}

	@Override
	public void render(Canvas p_canvas, float p_x, float p_y, String p_text) {
		// The order matters: drawing the stroke first would let the fill cover the inner half of
		// the outline.
		p_canvas.drawText(p_text, p_x, p_y, paint);
		p_canvas.drawText(p_text, p_x, p_y, stroke);
	}

}
