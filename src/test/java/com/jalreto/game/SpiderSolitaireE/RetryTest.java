/*
 * Opens the toolbar's retry dialog and compares snapshots of the ten columns. Reset, after one
 * stock deal, must restore the exact deal with 50 stock cards, no moves and State.hasBack() false.
 * New game must add one failure to stats(0) and deal differently, again with a full stock and six
 * cards in column 0.
 */
package com.jalreto.game.SpiderSolitaireE;

import static org.junit.Assert.*;

import com.jalreto.game.SpiderSolitaireE.gameObjects.spider.SpiderGame;
import com.jalreto.game.cardsLib.Card;
import com.jalreto.game.cardsLib.State;
import com.jalreto.game.lib.transition.TransitionNode;

import org.junit.Test;

/** Retry in the toolbar: "reset" plays the same deal again, "new game" counts a loss and deals anew. */
public class RetryTest extends GameHost {
	static String columns() {
		StringBuilder sb = new StringBuilder();
		// Column order, card order and each card's facing all go into the string, so equal strings
		// mean the same layout.
		for (int i = 0; i < 10; i++)
			for (Card c : column(i))
				sb.append(c.num()).append(c.isBack() ? "b " : "f ");
		return sb.toString();
	}

	TransitionNode retry() throws Exception {
		GameScene scene = (GameScene) scene();
		tapOn(field(scene.barre, "left"));
		tapOn(field(scene.barre, "retry"));
		Play.advance(1000);
		return scene.dialog;
	}

	@Test
	public void resetAndNewGame() throws Exception {
		play();
		String deal = columns();
		// A stock deal changes the columns, so the Reset check cannot pass by doing nothing.
		Play.tap(StockTest.STOCK_X, StockTest.STOCK_Y);
		assertNotEquals(deal, columns());
		tapOn(button(retry(), "Reset"));
		assertEquals(deal, columns());
		// 50 is the full stock, five piles of ten.
		assertEquals(50, size(stock()));
		assertEquals(0, State.moves());
		assertFalse(State.hasBack());

		assertEquals(0, SpiderGame.stats(0).failure_count);
		tapOn(button(retry(), "New game"));
		assertEquals(1, SpiderGame.stats(0).failure_count);
		assertNotEquals(deal, columns());
		assertEquals(50, size(stock()));
		assertEquals(6, column(0).size());
	}
}
