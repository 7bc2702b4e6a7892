/*
 * Converts millisecond durations into whole days, hours, minutes or seconds by truncating
 * division, formats them as mm:ss, and builds a millisecond count from parts.
 */
package com.elrinix.utils;

public final class DateTimeUtils {

	public static final String getFormatTime(long c) {
		int seconds = (int) (c / 1000L) % 60;
		// Minutes are not wrapped at 60: 3725000 ms gives 62 minutes and 5 seconds, formatted
		// 62:05.
		int minutes = (int) (c / 1000L) / 60;

		String mm, ss;
		if (minutes < 10) {
			mm = "0" + minutes;
		} else {
			mm = "" + minutes;
		}
		if (seconds < 10) {
			ss = "0" + seconds;
		} else {
			ss = "" + seconds;
		}
		return mm + ":" + ss;
	}

	public static final long getDays(long date) {
		return date / 86400000L; // 1000 * 60 * 60 * 24
	}

	public static final long getHours(long date) {
		return date / 3600000L; // 1000 * 60 * 60
	}

	public static final long getMinutes(long date) {
		return date / 60000L; // 1000 * 60
	}

	public static final long getSeconds(long date) {
		return date / 1000;
	}

	public static final long MakeTime(int dd, int hh, int mm, int ss) {
		return 86400000L * dd + 3600000L * hh + 60000L * mm + 1000L * ss;
	}

}
