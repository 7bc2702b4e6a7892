package com.elrinix.menus;

import android.view.Menu;

/**
 * The engine's view of an options menu.
 */
public class MenuEx {
	protected final Menu menu;

	public MenuEx(Menu menu) {
		this.menu = menu;
	}

	public MenuItemEx add(int groupId, int itemId, int order, CharSequence title) {
		return new MenuItemEx(menu.add(groupId, itemId, order, title));
	}
}
