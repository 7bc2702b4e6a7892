package com.jalreto.game.SpiderSolitaireE;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import com.elrinix.Engine;

import org.junit.Test;

/** The start shows Home, drawn from K.WAV at 480x320. */
public class StartTest extends GameHost {
	/** The placeholder colour of the Play and Quit buttons. */
	static final int BUTTON = 0xff78b4f0;

	@Test
	public void startShowsHome() throws Exception {
		Play.start();
		Bitmap frame = Play.frame();
		assertEquals(480, frame.getWidth());
		assertEquals(320, frame.getHeight());
		assertEquals("K.WAV", Engine.getPack().getAsset());
		// Play's button, in the upper half of Home's frame
		assertTrue(count(frame, BUTTON, 60, 100, 260, 180) > 3000);
	}
}
