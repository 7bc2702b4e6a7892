package com.elrinix;

/**
 * Stand-in: the ad service is not rebuilt, so no ads are set up (ads are off by default).
 */
public class WrapperAdWhirl {
	public static void check(Parameters parameters) {
	}
}
