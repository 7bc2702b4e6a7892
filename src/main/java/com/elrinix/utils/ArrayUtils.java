/*
 * Static helpers: a null-or-empty check for arrays, and MD5 hashing of a file or stream into
 * lowercase hex. Any exception while reading or hashing yields null instead of throwing.
 */
package com.elrinix.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public final class ArrayUtils {

	public static final boolean isNullOrEmpty(Object[] list) {
		return list == null || list.length <= 0;
	}

	private static final char[] HEXDIGITS = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static final String md5(String fileName) {
		try {
			InputStream is = new FileInputStream(fileName);
			String md5 = md5(is);
			is.close();
			return md5;
		} catch (Exception e) {
			return null;
		}
	}

	public static final String md5(InputStream is) {
		try {
			byte[] buffer = new byte[4096];
			int read;
			MessageDigest digest = MessageDigest.getInstance("MD5");
			while ((read = is.read(buffer)) != -1) {
				digest.update(buffer, 0, read);
			}
			byte[] hash = digest.digest();
			StringBuilder b = new StringBuilder(32);
			for (byte h : hash) {
				// Masking after the shift drops the sign extension of negative bytes, so each byte
				// gives exactly two hex digits and the result is 32 characters.
				b.append(HEXDIGITS[(h >> 4) & 0xF]);
				b.append(HEXDIGITS[h & 0xF]);
			}
			return b.toString();
		} catch (Exception e) {
			return null;
		}
	}

}
