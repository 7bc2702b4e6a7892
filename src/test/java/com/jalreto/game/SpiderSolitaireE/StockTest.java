package com.jalreto.game.SpiderSolitaireE;

import static org.junit.Assert.*;

import com.jalreto.game.cardsLib.Deck;

import org.junit.Test;

/** The stock deals a card to each column; without empty_slots, not while a column is empty. */
public class StockTest extends GameHost {
	static final int STOCK_X = 20, STOCK_Y = 290;

	@Test
	public void stockDealsOneCardToEachColumn() throws Exception {
		prefs().edit().putBoolean(SettingsParam.SETTINGS_emptyDecks, false).commit();
		play();
		int[] sizes = new int[10];
		for (int i = 0; i < 10; i++)
			sizes[i] = column(i).size();
		Play.tap(STOCK_X, STOCK_Y);
		assertEquals(40, size(stock()));
		for (int i = 0; i < 10; i++) {
			assertEquals(sizes[i] + 1, column(i).size());
			assertTrue(column(i).lastCard().isFront());
		}

		// empty_slots off: refused while a column is empty
		Deck<?> c = column(3);
		while (!c.isEmpty())
			foundations()[0].add(c.pop());
		Play.tap(STOCK_X, STOCK_Y);
		assertEquals(40, size(stock()));
		assertTrue(c.isEmpty());
		game().emptyDecks(true);
		Play.tap(STOCK_X, STOCK_Y);
		assertEquals(30, size(stock()));
		assertEquals(1, c.size());
	}
}
