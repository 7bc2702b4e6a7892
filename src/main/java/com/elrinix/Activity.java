/*
 * Forwards every life-cycle callback and window focus change to the static Engine, each after the
 * platform's own handler runs. It also forwards key events to the Engine. The options menu is
 * handed to subclasses through MenuEx and MenuItemEx wrappers, so they override the wrapper-typed
 * methods rather than the final platform ones.
 */
package com.elrinix;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.elrinix.menus.MenuEx;
import com.elrinix.menus.MenuItemEx;

/**
 * The game's activity: hands its life cycle, focus and keys to the Engine, and its options menu to
 * the MenuEx form.
 */
public class Activity extends android.app.Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Engine.onActivityCreate(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Engine.onActivityStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Engine.onActivityResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Engine.onActivityPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Engine.onActivityStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Engine.onActivityDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Engine.onWindowFocusChanged(hasFocus);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Engine sees the key first. The platform default runs only when the Engine returns
		// false, so a key the Engine takes never reaches it.
		return Engine.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return Engine.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Subclasses fill the menu through the MenuEx overload, and its return value decides
		// whether Android shows the menu.
		return onCreateOptionsMenu(new MenuEx(menu));
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		return onOptionsItemSelected(new MenuItemEx(item));
	}

	public boolean onCreateOptionsMenu(MenuEx menu) {
		return true;
	}

	public boolean onOptionsItemSelected(MenuItemEx item) {
		return false;
	}

	public void showOptionsMenu() {
		openOptionsMenu();
	}
}
