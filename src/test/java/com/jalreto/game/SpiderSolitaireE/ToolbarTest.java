/*
 * Turns on the time and moves settings, starts a game and drives the toolbar. The toolbar opens
 * from its left arrow. One stock deal then enables undo, undo enables redo, and redo, as the last
 * step, disables it again. Closing with the right arrow slides the bar back to its minimum x, and
 * the chrono and move count are drawn in the bottom strip.
 */
package com.jalreto.game.SpiderSolitaireE;

import static org.junit.Assert.*;

import android.graphics.Bitmap;

import com.elrinix.ui.Control;
import com.jalreto.game.SpiderSolitaireE.gameObjects.Barre;
import com.jalreto.game.cardsLib.State;

import org.junit.Test;

/** The toolbar's undo and redo, the move counter and the chrono. */
public class ToolbarTest extends GameHost {
	@Test
	public void undoRedoAndCounters() throws Exception {
		prefs().edit().putBoolean(SettingsParam.SETTINGS_time, true).putBoolean(SettingsParam.SETTINGS_moves, true).commit();
		play();
		Barre barre = ((GameScene) scene()).barre;
		Control back = field(barre, "back"), next = field(barre, "next");
		assertFalse(barre.isActive());
		tapOn(field(barre, "left"));
		assertTrue(barre.isActive());
		// With no move made yet, neither undo nor redo may be enabled once the bar has opened.
		Play.advance(500);
		assertFalse(back.isEnabled());
		assertFalse(next.isEnabled());

		int before = column(0).size();
		// A stock deal counts as one move and adds one card to column 0.
		Play.tap(StockTest.STOCK_X, StockTest.STOCK_Y);
		assertEquals(1, State.moves());
		assertTrue(back.isEnabled());
		tapOn(back);
		assertEquals(before, column(0).size());
		assertTrue(next.isEnabled());
		tapOn(next);
		assertEquals(before + 1, column(0).size());
		assertFalse(next.isEnabled());

		// the arrow closes the toolbar; the chrono (1/3) and the moves (2/3) are drawn at the bottom
		tapOn(field(barre, "right"));
		Play.advance(1000);
		// After closing, x must settle within 1 pixel of minX.
		assertEquals((int) field(barre, "minX"), (float) field(barre, "x"), 1f);
		assertFalse(barre.isActive());
		Bitmap frame = Play.frame();
		// On the 480-wide frame, a third is x = 160, inside 130–190, and two thirds is x = 320,
		// inside 300–340.
		assertTrue(marks(frame, 130, 280, 190, 312) > 50);
		assertTrue(marks(frame, 300, 280, 340, 312) > 20);
		assertEquals("1", game().movesText().getText());
	}
}
