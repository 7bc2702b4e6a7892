package com.jalreto.game.SpiderSolitaireE;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import com.elrinix.Engine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A larger display (md() true) runs the game from KMD.WAV at 720x480. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LargeDisplayTest {
	@Test
	public void largerDisplayReadsTheMdPack() throws Exception {
		Play.start();
		Bitmap frame = Play.frame();
		assertEquals(720, frame.getWidth());
		assertEquals(480, frame.getHeight());
		assertEquals("KMD.WAV", Engine.getPack().getAsset());
		assertTrue(StartTest.count(frame, StartTest.BUTTON, 90, 150, 390, 270) > 3000 * 2);
	}
}
