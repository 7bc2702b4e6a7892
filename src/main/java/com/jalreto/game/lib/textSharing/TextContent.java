/*
 * Lays out a line of text made of cached Text pieces from a FactoryText. The constructors fetch
 * one shared Text per piece, then calcSize measures each piece with the factory's style to get its
 * width, height and a vertical offset that puts every piece on a common baseline. The draw methods
 * walk the pieces left to right, moving x by each piece's width. Because the Text objects are
 * shared through the factory cache, invalide and deAllocate affect every other TextContent using
 * the same strings.
 */
package com.jalreto.game.lib.textSharing;

import android.graphics.Rect;

import com.elrinix.Text;
import com.elrinix.TextStyle;

import java.util.LinkedList;

public class TextContent {

	private Text[]				parcels;
	private float[]				parcelsWidth;
	private float[]				parcelsHeight;
	private float[]				parcelsBaseline;
	private float[]				decY;
	private float				baseline;
	private float				height;
	private float				width;
	private String				content;
	float						spaceSize;
	private TextStyle	style;

	/**
	 * Needs style already set, since both measuring and spaceSize use it.
	 */
	private void calcSize() {
		Rect r = new Rect();
		baseline = 0;
		width = 0;
		height = 0;
		for (int i = 0; i < parcels.length; i++) {
			style.getTextBounds(parcels[i].getText(), 0, parcels[i].getText().length(), r);
			// Width is r.right rather than right minus left, so it runs from the drawing origin to
			// the ink's right edge.
			parcelsWidth[i] = r.right;
			parcelsHeight[i] = r.bottom - r.top;
			// A negative top means ink above the baseline, so -top is the piece's height above it.
			parcelsBaseline[i] = -r.top;

			// The measured bounds cover the ink, so a trailing space would otherwise add no gap
			// before the next piece.
			if (parcels[i].getText().endsWith(" "))
				parcelsWidth[i] += spaceSize();

			if (parcelsBaseline[i] > baseline)
				baseline = parcelsBaseline[i];
			width += parcelsWidth[i];
			height = Math.max(height, parcelsHeight[i]);
		}

		for (int i = 0; i < parcels.length; i++) {
			// Pieces whose tops reach less high are pushed down: tops -20 and -15 give baseline 20
			// and offsets 0 and 5, so both sit on the same line.
			decY[i] = baseline - parcelsBaseline[i];
		}
	}

	/**
	 * Gets one space's width as the width of "_ _" minus that of "__" and caches it; zero means
	 * not yet measured, so a zero result is measured again on each call.
	 */
	public float spaceSize() {
		if (spaceSize != 0)
			return spaceSize;

		Rect r = new Rect();
		style.getTextBounds("_ _", 0, 3, r);

		float s = r.right - r.left;
		style.getTextBounds("__", 0, 2, r);

		return spaceSize = (s - (r.right - r.left));
	}

	public TextContent(String[] x, FactoryText fact) {
		this.parcels = new Text[x.length];
		this.decY = new float[x.length];
		this.parcelsWidth = new float[x.length];
		this.parcelsHeight = new float[x.length];
		this.parcelsBaseline = new float[x.length];

		StringBuffer r = new StringBuffer();
		for (int i = 0; i < parcels.length; i++) {
			parcels[i] = fact.str(x[i]);
			r.append(x[i]);
		}
		content = r.toString();
		// style is assigned before calcSize, which depends on it.
		this.style = fact.style;
		calcSize();
	}

	public TextContent(LinkedList<String> x, FactoryText fact) {
		this.parcels = new Text[x.size()];
		this.decY = new float[x.size()];
		this.parcelsWidth = new float[x.size()];
		this.parcelsHeight = new float[x.size()];
		this.parcelsBaseline = new float[x.size()];

		StringBuffer r = new StringBuffer();
		int i = 0;
		for (String s : x) {
			parcels[i] = fact.str(s);
			r.append(s);
			i++;
		}

		content = r.toString();
		this.style = fact.style;
		calcSize();
	}

	/**
	 * y is the top of the line; each piece is dropped by its decY and placed after the previous
	 * piece's width, with the positions truncated to int.
	 */
	public void drawXY(int x, int y) {
		for (int i = 0; i < parcels.length; i++) {
			parcels[i].drawXY(x, (int) (decY[i] + y));
			x += parcelsWidth[i];
		}
	}

	public void drawXYB(int x, int y, float a) {
		for (int i = 0; i < parcels.length; i++) {
			parcels[i].drawXYWHB(x, (int) (decY[i] + y), (int) parcelsWidth[i], (int) parcelsHeight[i], a);
			x += parcelsWidth[i];
		}
	}

	public void drawXYAZC(int x, int y, float a, float z, float cx, float cy) {
		for (int i = 0; i < parcels.length; i++) {
			// Passes each piece's centre point, half its width and height from its top-left
			// corner, instead of its corner.
			parcels[i].drawXYAZC((int) (x + parcelsWidth[i] / 2), (int) (decY[i] + y + parcelsHeight[i] / 2), 0f, 1f, a, z, cx,
					cy);
			x += parcelsWidth[i];
		}
	}

	public void draw() {
		drawXY(0, 0);
	}

	public float baseline() {
		return baseline;
	}

	public float getHeight() {
		return height;
	}

	public float getWidth() {
		return width;
	}

	public String getText() {
		return content;
	}

	public void invalide() {
		for (Text x : parcels) {
			x.invalidate();
		}
	}

	/**
	 * Frees the shared cached Text objects, so other TextContent objects from the same factory
	 * that use those strings are affected as well.
	 */
	public void deAllocate() {
		for (Text x : parcels) {
			x.free();
		}
	}

}
