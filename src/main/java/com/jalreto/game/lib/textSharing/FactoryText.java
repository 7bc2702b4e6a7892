/*
 * Builds TextContent objects from strings, cutting them into pieces and sharing one Text per
 * distinct piece through a cache. Strings made only of digits, colons and commas are split into
 * single characters, so numbers of any value reuse a few Text objects. makeFormat fills numbered
 * placeholders before splitting, and invalide and free act on every cached Text.
 */
package com.jalreto.game.lib.textSharing;

import com.elrinix.Engine;
import com.elrinix.Text;
import com.elrinix.TextStyle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FactoryText {

	TextStyle									style;
	private HashMap<String, Text>	cache	= new HashMap<String, Text>();

	public FactoryText(TextStyle style) {
		this.style = style;
	}

	public TextContent make(String x, Iterator<String> y) {
		LinkedList<String> l = new LinkedList<String>();
		add(l, x);
		while (y.hasNext()) {
			add(l, y.next());
		}
		return new TextContent(l, this);
	}

	public TextContent make(String... x) {
		LinkedList<String> l = new LinkedList<String>();
		for (String s : x) {
			add(l, s);
		}
		return new TextContent(l, this);
	}

	/**
	 * Returns the cached Text for s, or creates one styled with this factory's style and caches
	 * it; equal strings always get the same instance.
	 */
	public Text str(String s) {
		Text r = cache.get(s);
		if (r == null) {
			r = Text.create(s);
			r.setStyle(style);
			
			// With the OpenGL renderer the new Text is validated at creation rather than waiting
			// for its first draw.
			if (Engine.getRendererType() == Engine.RENDERER_OPENGL) {
				r.validate();
			}
			cache.put(s, r);
		}
		return r;
	}

	// digit-only strings are split into single characters so each one is shared through the cache
	private void add(LinkedList<String> l, String s) {
		// The pattern also matches the empty string, so empty pieces add nothing to the list.
		Pattern p = Pattern.compile("^[0-9\\:,]*$");
		if (p.matcher(s).matches()) {
			for (int i = 0; i < s.length(); i++) {
				l.add(s.substring(i, i + 1));
			}
		} else {
			l.add(s);
		}
	}

	/**
	 * Placeholders are %N$s with one digit N counted from 1. For "Score %1$s pts" and "120", the
	 * parts "Score " and " pts" surround the placeholder, and the value is split into "1", "2",
	 * "0".
	 */
	public TextContent makeFormat(String p, String... params) {
		Pattern re = Pattern.compile("%[0-9]\\$s");
		Matcher m = re.matcher(p);

		// -1 keeps the empty parts after trailing placeholders.
		String[] x = re.split(p, -1);
		LinkedList<String> l = new LinkedList<String>();
		for (String s : x) {
			add(l, s);
			if (m.find()) {
				String wildCard = m.group(0);
				// Strips the leading % and the trailing $s: "%2$s" gives "2", so params[1] is
				// used; a missing param throws ArrayIndexOutOfBoundsException.
				int i = Integer.parseInt(wildCard.substring(1, wildCard.length() - 2)) - 1;
				add(l, params[i]);
			}
		}

		return new TextContent(l, this);
	}

	public void invalide() {
		for (Map.Entry<String, Text> item : cache.entrySet()) {
			item.getValue().invalidate();
		}

	}
	
	/**
	 * Frees each cached Text, including those still held by TextContent objects built from this
	 * factory.
	 */
	public void free(){
		for (Text x : cache.values()) {
			if (x != null) {
				x.free();
			}
		}
	}

}
