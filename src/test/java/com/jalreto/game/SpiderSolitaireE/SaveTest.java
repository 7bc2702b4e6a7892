/*
 * After one stock deal, pausing the activity writes a save that holds elapsed time. Quitting
 * through the pause panel and tapping Play then brings up the continue dialog. Yes restores the
 * columns, one move, 40 stock cards and a clock no earlier than the saved time. No counts a
 * failure and starts over with 50 stock cards and no moves. backHome and askToContinue make up
 * that round trip.
 */
package com.jalreto.game.SpiderSolitaireE;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.elrinix.Engine;
import com.elrinix.node.Container;
import com.jalreto.game.SpiderSolitaireE.gameObjects.spider.SpiderGame;
import com.jalreto.game.cardsLib.Game;
import com.jalreto.game.cardsLib.State;

import org.junit.Test;

/** A paused game is saved; Play then asks to continue it: yes restores it, no counts a loss. */
public class SaveTest extends GameHost {
	static void backHome() throws Exception {
		Play.key(KeyEvent.KEYCODE_BACK);
		tapOn(button(field(scene(), "pause"), "Quit"));
	}

	static Container askToContinue() throws Exception {
		Play.advance(1000);
		Play.tap(PLAY_X, PLAY_Y);
		Play.advance(1000);
		return field(Engine.getScene(), "dialog");
	}

	@Test
	public void savedGameContinuesOrCountsAsLost() throws Exception {
		play();
		Play.tap(StockTest.STOCK_X, StockTest.STOCK_Y);
		Play.advance(3000);
		String columns = RetryTest.columns();
		// The save is read after controller.pause() runs the activity's pause; resume lets the
		// game go on afterwards.
		Play.controller.pause();
		long time = State.load(0).elapsedTime;
		assertTrue(time > 0);
		Play.controller.resume();

		backHome();
		tapOn(button(askToContinue(), "Yes"));
		Play.advance(1000);
		assertEquals(columns, RetryTest.columns());
		// 40 is the full 50 less the ten dealt by the one stock tap.
		assertEquals(40, size(stock()));
		assertEquals(1, State.moves());
		assertTrue(State.hasBack());
		// The restored clock starts from at least the saved elapsed time.
		assertTrue(Game.chrono.time() >= time);

		backHome();
		tapOn(button(askToContinue(), "No"));
		Play.advance(1000);
		assertEquals(1, SpiderGame.stats(0).failure_count);
		assertEquals(50, size(stock()));
		assertEquals(0, State.moves());
	}
}
