/*
 * Treats a null string and a zero-length string alike as empty.
 */
package com.elrinix.utils;

public final class TextUtils {
	public static final boolean isNullOrEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
