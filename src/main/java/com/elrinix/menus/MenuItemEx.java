package com.elrinix.menus;

import android.view.MenuItem;

/**
 * The engine's view of an options menu item.
 */
public class MenuItemEx {
	protected final MenuItem item;

	public MenuItemEx(MenuItem item) {
		this.item = item;
	}

	public MenuItemEx setIcon(int iconRes) {
		item.setIcon(iconRes);
		return this;
	}

	public int getItemId() {
		return item.getItemId();
	}
}
