/*
 * Opens the options menu with the Menu key and checks the item titles by id, then uses each item.
 * About shows a dialog whose page is searched for its links and closed through its WebView client.
 * Privacy policy starts an ACTION_VIEW intent. Quit calls System.exit, which guardExit turns into
 * a recorded status. webView searches the dialog's view tree depth first to find the page.
 */
package com.jalreto.game.SpiderSolitaireE;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The options menu: About, Privacy policy and Quit. */
public class MenuTest extends GameHost {
	/**
	 * Returns the first WebView found depth first under view, or null when the tree holds none.
	 */
	static WebView webView(View view) {
		if (view instanceof WebView)
			return (WebView) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView web = webView(((ViewGroup) view).getChildAt(i));
			if (web != null)
				return web;
		}
		return null;
	}

	@Test
	public void optionsMenu() throws Exception {
		// Must run before anything can call System.exit, so that Quit records a status instead of
		// ending the test.
		guardExit();
		Play.start();
		Play.key(KeyEvent.KEYCODE_MENU);
		Menu menu = shadowOf(Play.activity).getOptionsMenu();
		assertEquals("Quit", menu.findItem(0).getTitle());
		assertEquals("About Spider Solitaire", menu.findItem(3).getTitle());
		assertEquals("Privacy policy", menu.findItem(4).getTitle());

		Play.menu(3);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		// The whole page is passed as the assertion message, so a failure prints what the dialog
		// showed.
		String page = String.join("\n", Play.shown());
		assertTrue(page, page.contains("Version 1.0 (CS)"));
		assertTrue(page.contains("href=\"market://details?id=com.jalreto.game.SpiderSolitaireE\""));
		assertTrue(page.contains("market://search?q=pub:"));
		WebView web = webView(about.getWindow().getDecorView());
		// Handing the close URL to the page's client follows the dialog's own close link without a
		// touch.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "close://");
		assertFalse(about.isShowing());

		Play.menu(4);
		Intent intent = shadowOf(Play.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.studio.example/privacypolicy", intent.getDataString());

		// Still null here, so neither About nor Privacy policy exited.
		assertNull(Play.exited);
		Play.menu(0);
		assertEquals(0, (int) Play.exited);
	}
}
