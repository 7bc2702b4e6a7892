/*
 * Holds six app settings in static fields and copies them to and from the default
 * SharedPreferences. LoadPreferences fills every field from storage and uses defaults for absent
 * keys. savePreferences writes all six back in one committed edit. Changes made to the fields in
 * memory are lost unless savePreferences runs.
 */
package com.jalreto.game.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class prefs {
	public static String  prefLastVersion;
	public static boolean prefAboutAtStart;
	public static int     prefStartCount;
	public static int     prefGameCount;
	public static int     prefAskedMarketCount;
	public static boolean prefAsk4RateNeverAskAgain;
	
	static{
		// Gives the version a non-null value before any load; once LoadPreferences runs, a missing
		// key yields "0" instead.
		prefLastVersion = "";
	}
	
	
	public static void LoadPreferences(Context context) {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
      prefLastVersion = preferences.getString("LastVersion",  "0");
      prefAboutAtStart = preferences.getBoolean("AboutAtStart", true);
      prefStartCount = preferences.getInt("prefStartCount", 0);
      prefGameCount = preferences.getInt("prefGameCount", 0);
      prefAskedMarketCount = preferences.getInt("prefAskedMarketCount", 0);
      prefAsk4RateNeverAskAgain = preferences.getBoolean("prefAsk4RateNeverAskAgain", false);
	}

	/**
	 * Stays true while a save is running, so a re-entrant call returns without writing anything.
	 */
	private static boolean savingPrefs = false;
	public static void savePreferences(Context context){
		if (savingPrefs == false){
			savingPrefs = true;
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
			editor.putString("LastVersion", prefLastVersion);
			editor.putBoolean("AboutAtStart", prefAboutAtStart);
			editor.putInt("prefStartCount", prefStartCount);
			editor.putInt("prefGameCount", prefGameCount);
			editor.putInt("prefAskedMarketCount", prefAskedMarketCount);
			editor.putBoolean("prefAsk4RateNeverAskAgain", prefAsk4RateNeverAskAgain);
			editor.commit();
			savingPrefs = false;
		}
	}	
}
