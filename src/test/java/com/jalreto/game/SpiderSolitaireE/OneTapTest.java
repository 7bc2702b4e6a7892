/*
 * With one tap on by default, brings a card one value higher onto column 1 and taps column 0's top
 * card. It checks that the card leaves column 0 and, in whichever column it lands, sits on a card
 * one higher.
 */
package com.jalreto.game.SpiderSolitaireE;

import static org.junit.Assert.*;

import com.jalreto.game.cardsLib.Card;
import com.jalreto.game.cardsLib.Deck;

import org.junit.Test;

/** With one_tap on (its default), a tap on a card moves it where it fits. */
public class OneTapTest extends GameHost {
	@Test
	public void oneTapMovesTheCard() throws Exception {
		play();
		assertTrue(SettingsParam.get().oneTap);
		Deck<?> a = column(0), b = column(1);
		// A King (13) has nothing higher to go on, so a 5 is put on top of it first.
		if (a.lastCard().value == 13)
			bring(a, 5, b);
		Card card = a.lastCard();
		bring(b, card.value + 1, a);
		int size = a.size();
		int[] p = top(a);
		Play.tap(p[0], p[1]);
		assertEquals(size - 1, a.size());
		for (int i = 1; i < 10; i++)
			if (column(i).lastCard() == card)
				assertEquals(card.value + 1, column(i).cards(column(i).size() - 2).value);
		assertNotSame(card, a.lastCard());
	}
}
