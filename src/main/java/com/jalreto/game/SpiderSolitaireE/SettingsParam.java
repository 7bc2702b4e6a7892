/*
 * A lazily created singleton that holds seven game settings loaded from the app's default shared
 * preferences. UI controls change its public fields and then call save, which writes all seven
 * keys back.
 */
package com.jalreto.game.SpiderSolitaireE;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elrinix.Engine;

public class SettingsParam {
	public static final String SETTINGS_difficulty = "SETTINGS_difficulty";
	public static final String SETTINGS_bg = "SETTINGS_bg";
	public static final String SETTINGS_cardsBottom = "SETTINGS_cardsBottom";
	public static final String SETTINGS_time = "SETTINGS_time";
	public static final String SETTINGS_moves = "SETTINGS_moves";
	public static final String SETTINGS_emptyDecks = "SETTINGS_emptyDecks";
	public static final String SETTINGS_oneTap = "SETTINGS_oneTap";
	private SettingsParam() {
	}
	private static SettingsParam s;
	public static SettingsParam get(){
		// Later calls return the same instance without reading preferences again.
		if (s!=null) return s;
		// The instance is stored before loading. If reading fails, callers still get an object,
		// but with Java field defaults (0 and false) rather than the preference defaults.
		s=new SettingsParam();
		try {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Engine.getContext());
		s.difficulty = prefs.getInt(SETTINGS_difficulty, 0);
		s.bg = prefs.getInt(SETTINGS_bg, 0);
		s.cardsBottom = prefs.getInt(SETTINGS_cardsBottom, 0);
		s.time = prefs.getBoolean(SETTINGS_time, false);
		s.moves = prefs.getBoolean(SETTINGS_moves, false);
		// Empty decks and one-tap default to on. The other booleans default to off.
		s.emptyDecks = prefs.getBoolean(SETTINGS_emptyDecks, true);
		s.oneTap = prefs.getBoolean(SETTINGS_oneTap, true);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return s;
	}	
	
	public int difficulty;	
	public int bg;	
	public int cardsBottom;	
	public boolean time;	
	public boolean moves;
	public boolean emptyDecks;
	public boolean oneTap;

	
	/**
	 * Writes every setting, not just the changed one. apply stores the values in memory at once
	 * and writes them to disk in the background.
	 */
	public void save(){
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(Engine.getContext()).edit();
		edit.putInt(SETTINGS_difficulty, difficulty);
		edit.putInt(SETTINGS_bg, bg);
		edit.putInt(SETTINGS_cardsBottom, cardsBottom);
		edit.putBoolean(SETTINGS_time,time);
		edit.putBoolean(SETTINGS_moves,moves);
		edit.putBoolean(SETTINGS_emptyDecks,emptyDecks);
		edit.putBoolean(SETTINGS_oneTap,oneTap);
		
		edit.apply();
	}
	
	
	
}
