/*
 * Builds RelativeLayout parameters that make a view match its parent in both width and height.
 */
package com.elrinix.utils;

import android.widget.RelativeLayout;

public final class ViewUtils {
	/**
	 * Fills the parent both ways.
	 */
	public static final RelativeLayout.LayoutParams createLayoutParamsFF() {
		return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
	}
}
