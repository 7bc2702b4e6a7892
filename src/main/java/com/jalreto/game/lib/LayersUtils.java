/*
 * Helpers for scaled bitmaps and for reflection lookups of int constants. dim builds a Text whose
 * custom TextStyle ignores the string and draws a pre-scaled pack bitmap, reporting that bitmap's
 * size as the text bounds. dimLayer scales the same kind of bitmap into a Layer. res and nameof
 * convert between a constant's field name and its int value, with "BETA" and -1 mapped to each
 * other without reflection.
 */
package com.jalreto.game.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.elrinix.Engine;
import com.elrinix.Item;
import com.elrinix.Layer;
import com.elrinix.Text;
import com.elrinix.TextStyle;

import java.lang.reflect.Field;

public class LayersUtils {

	public static Text dim(int id,final int gw, final int gh) {
		Item lb = Engine.getPack().get(id);
		// The pack item is scaled once here with filtering; the style draws this copy every frame.
		Bitmap bm = Bitmap.createScaledBitmap(lb.getBitmap(), gw, gh, true);
		Text txt = Text.create("DIRTY HACK");
		// Setters are no-ops and the color is transparent, so the engine can't change the look.
		// getTextBounds reports 0,0,w,h so layout sizes the Text to the bitmap, and render draws
		// at the canvas origin without the offsets.
		txt.setStyle(new TextStyle() {
			int w, h;
			Bitmap bm;
			Text t;
			@Override
			public float getSize() {
				return 12;
			}
			@Override
			public void setSize(float size) {
			}
			@Override
			public int getColor() {
				return 0x00000000;
			}
			@Override
			public void setColor(int newColor) {
			}
			@Override
			public Typeface getTypeface() {
				return null;
			}
			@Override
			public void setTypeface(Typeface typeface) {
			}
			@Override
			public void setTextObject(Text txt) {
				t = txt;
			}
			@Override
			public Text getTextObject() {
				return t;
			}
			@Override
			public void getTextBounds(String text, int start, int end, Rect bounds) {
				bounds.left=0;
				bounds.top=0;
				bounds.right=w;
				bounds.bottom=h;
			}
			@Override
			public void render(Canvas canvas, float offx, float offy, String text) {
			    Paint p = new Paint();
			    p.setAntiAlias(true);
			    canvas.drawBitmap(bm,0,0,p);
			}
			// Lets the anonymous style receive the bitmap and size, returning itself for chaining.
			public TextStyle set(Bitmap b, int gw, int gh) {
				bm = b;
				w = gw;
				h = gh;
				return this;
			}
		}.set(bm, gw, gh));
		return txt;
	}

	public static Layer dimLayer(int id,int gw, int gh) {
		Item l = Engine.getPack().get(id);
		return Layer.createFromBitmap(Bitmap.createScaledBitmap(l.getBitmap(), gw, gh, true));	
	}
	
	/**
	 * Reads the named public field from a fresh instance, so constants needs an accessible no-arg
	 * constructor; any failure becomes a RuntimeException carrying name plus "--".
	 */
	public static <K> int res(Class<K> constants, String name){
		if (name.equals("BETA")) return -1;
		try {
			Field f = constants.getField(name);
			return f.getInt(constants.newInstance());
		} catch (Exception e) {
			throw new RuntimeException(name+"--");
		}
	}

	/**
	 * Returns the first public field, in getFields order, whose int value equals value, skipping
	 * fields that can't be read as int; throws when none matches.
	 */
	public static <K> String nameof(Class<K> constants,int value){
		if (value == -1) return "BETA";
		try {
			K k = constants.newInstance();
			Field[] flds = constants.getFields();
			for (Field fld:flds) {
				try {
					int v =fld.getInt(k); 
					if (v == value) return fld.getName();
				} catch(Exception exc) { }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		throw new RuntimeException();
	}

	public static void drawXYB(Layer layer,int x0,int y0,float alpha) {
		// Draws the layer at its natural size with the given alpha.
		layer.drawXYWHB(x0,y0, layer.getWidth(),layer.getHeight(),alpha);
	}
	
}
