/*
 * Supplies the typefaces, scaled sizes and colours for game text. A language code is loaded into
 * lng on first need from a string resource. Several methods use it to drop the bundled typeface or
 * to shrink text for particular languages.
 */
package com.jalreto.game.SpiderSolitaireE;

import android.graphics.Typeface;

import com.elrinix.Engine;

public class Fonts {
	/**
	 * Cached language code; every method that reads it loads it first if it is still null.
	 */
	static String lng;
	public static Typeface getTypeFace()
	{
		if(lng == null) lng = Engine.getResString(R.string.mmusia_lng);
		// These codes get null instead of the asset font. Other codes load the font from assets
		// anew on every call.
		if(lng.equals("cs") || lng.equals("th") || lng.equals("pl") || lng.equals("el") || lng.equals("tr"))
			return null;
		return Typeface.createFromAsset(Engine.getActivity().getAssets(), "LondonBetween.ttf");
	}

	public static float sizeScore()
	{
		return Engine.scalef(28f);
	}
	
	public static float sizeLevelName()
	{
		return Engine.scalef(27f);
	}

	public static float titleSize() {
		return Engine.scalef(35f);
	}

	public static Typeface getScoreTypeface() {
		if(lng == null) lng = Engine.getResString(R.string.mmusia_lng);
		// Same check as getTypeFace but without pl, so Polish keeps the asset font for scores.
		if(lng.equals("cs") || lng.equals("th") || lng.equals("tr") || lng.equals("el"))
			return null;
		return Typeface.createFromAsset(Engine.getActivity().getAssets(), "LondonBetween.ttf");
	}

	public static float btnTextSize() {
		return Engine.scalef(30f);
	}

	public static float goodJobSize() {
		return Engine.scalef(60f);
	}

	public static float scoreSize() {
		if(lng == null) lng = Engine.getResString(R.string.mmusia_lng);
		if(lng.equals("el")) return Engine.scalef(13f);
		return Engine.scalef(15f);
	}

	public static int getSettingsColor() {
		return 0xffaa3300;
	}

	public static float settingsLegendSize() {
		if(lng == null) lng = Engine.getResString(R.string.mmusia_lng);
		if(lng.equals("pt-BR") || lng.equals("pl") || lng.equals("ro")) return Engine.scalef(16f);
		return Engine.scalef(20f);
	}
	
	public static float goodJobScoreSize() {
		return Engine.scalef(25f);
	}

	public static int getTitleColor() {
		return 0xffffaa77;
	}

}
