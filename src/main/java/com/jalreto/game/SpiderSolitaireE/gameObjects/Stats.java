/*
 * Holds the win and failure statistics for one prefix, stored in the app's default
 * SharedPreferences. Each key is the prefix plus "Stats_" and the field name. get builds a fresh
 * object, using 0 for any key never written, and save writes all six fields back. Two objects with
 * the same prefix share keys, so the last save wins.
 */
package com.jalreto.game.SpiderSolitaireE.gameObjects;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.elrinix.Engine;

public class Stats {
	public long won_sum_time;
	public int won_sum_moves;
	public int won_count;
	public int failure_count;
	public long best_time;
	public int min_moves;
	String prefix;

	public Stats(String prefix) {
		this.prefix = prefix;
	}

	public static Stats get(String _prefix) {
		Stats stats = new Stats(_prefix);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(Engine.getContext());
		stats.won_sum_time = prefs.getLong(_prefix + "Stats_won_sum_time", 0L);
		stats.won_sum_moves = prefs.getInt(_prefix + "Stats_won_sum_moves", 0);
		stats.won_count = prefs.getInt(_prefix + "Stats_won_count", 0);
		stats.failure_count = prefs.getInt(_prefix + "Stats_failure_count", 0);
		stats.best_time = prefs.getLong(_prefix + "Stats_best_time", 0L);
		stats.min_moves = prefs.getInt(_prefix + "Stats_min_moves", 0);
		return stats;
	}

	public void save() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(Engine.getContext());
		SharedPreferences.Editor edit = prefs.edit();
		edit.putLong(prefix + "Stats_won_sum_time", won_sum_time);
		edit.putInt(prefix + "Stats_won_sum_moves", won_sum_moves);
		edit.putInt(prefix + "Stats_won_count", won_count);
		edit.putInt(prefix + "Stats_failure_count", failure_count);
		edit.putLong(prefix + "Stats_best_time", best_time);
		edit.putInt(prefix + "Stats_min_moves", min_moves);
		// apply updates the in-memory preferences at once and writes to disk in the background,
		// without reporting any failure.
		edit.apply();
	}

	public String getKey() {
		return prefix;
	}
}
