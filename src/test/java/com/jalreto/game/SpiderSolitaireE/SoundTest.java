package com.jalreto.game.SpiderSolitaireE;

import static org.junit.Assert.*;

import com.elrinix.Engine;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The card sounds are loaded from the pack and played while sound is on. */
@Config(shadows = AudioDevice.class)
public class SoundTest extends GameHost {
	@Test
	public void cardSoundsPlayWhenSoundIsOn() throws Exception {
		play();
		assertEquals(2, AudioDevice.loaded);
		AudioDevice.played.clear();
		Play.tap(StockTest.STOCK_X, StockTest.STOCK_Y);
		// 1: the move (K.SFX_CARDMOVE), 2: the flip (K.SFX_RETURN)
		assertTrue(AudioDevice.played.contains(1));
		assertTrue(AudioDevice.played.contains(2));

		Engine.setSFXEnabled(false);
		AudioDevice.played.clear();
		Play.tap(StockTest.STOCK_X, StockTest.STOCK_Y);
		assertTrue(AudioDevice.played.isEmpty());
	}
}
