/*
 * Taps Home's share button and checks the started intent: a chooser with the game's share title
 * that wraps an ACTION_SEND carrying the share text in EXTRA_TEXT.
 */
package com.jalreto.game.SpiderSolitaireE;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

/** Home's share button offers the game's text through Android's chooser. */
public class ShareTest extends GameHost {
	@Test
	public void shareFromHome() throws Exception {
		Play.start();
		tapOn(homeButton(Layers.getBtnShare()));
		// Taken straight after the tap, before shown() or save() can empty the started-activity
		// queue.
		Intent chooser = shadowOf(Play.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Spider Solitaire", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Play Spider Solitaire: http://goo.gl/NjxaJ", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
