package com.jalreto.game.SpiderSolitaireE;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import com.elrinix.Engine;
import com.jalreto.game.cardsLib.DeckLine;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A larger display (md() true) runs the game from KMD.WAV at 720x480. */
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class LargeDisplayTest extends GameHost {
	@Test
	public void largerDisplayReadsTheMdPack() throws Exception {
		Play.start();
		Bitmap frame = Play.frame();
		assertEquals(720, frame.getWidth());
		assertEquals(480, frame.getHeight());
		assertEquals("KMD.WAV", Engine.getPack().getAsset());
		assertTrue(count(frame, StartTest.BUTTON, 90, 150, 390, 270) > 3000 * 2);
		// the game's ten columns and the stock fit the larger screen
		Play.tap(PLAY_X * 3 / 2, PLAY_Y * 3 / 2);
		Play.advance(1000);
		DeckLine<?> first = column(0);
		assertEquals(60, first.lastCard().w());
		assertTrue(first.x > 0 && column(9).x + 60 < 720);
		assertEquals(480 - 84, (int) (first.y + (float) field(first, "maxH")));
		assertEquals(480 - 84, (int) stock()[0].y);
	}
}
