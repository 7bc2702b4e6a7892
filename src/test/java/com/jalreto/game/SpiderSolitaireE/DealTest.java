/*
 * Deals a game at difficulty 3 through play() and counts what lands where: ten columns of 54 cards
 * with only each top card face up, five stock piles of ten, eight empty foundations, and 26 cards
 * of each suit across all 104. It then moves three dealt cards into a scratch deck, reshuffles
 * them many times from the same start and checks that every order turns up.
 */
package com.jalreto.game.SpiderSolitaireE;

import static org.junit.Assert.*;

import com.jalreto.game.cardsLib.Card;
import com.jalreto.game.cardsLib.Deck;
import com.jalreto.game.cardsLib.DeckRules;
import com.jalreto.game.cardsLib.Famille;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.junit.Test;

/** Play from Home deals a new game at the chosen difficulty. */
public class DealTest extends GameHost {
	@Test
	public void playDealsTenColumnsAndTheStock() throws Exception {
		// Stored before play() so that the new deal is made at this difficulty.
		prefs().edit().putInt(SettingsParam.SETTINGS_difficulty, 3).commit();
		play();
		Map<Famille, Integer> suits = new EnumMap<Famille, Integer>(Famille.class);
		for (int i = 0; i < 10; i++) {
			Deck<?> d = column(i);
			// Columns 0 to 3 hold six cards and 4 to 9 hold five: 4 × 6 + 6 × 5 = 54.
			assertEquals(i < 4 ? 6 : 5, d.size());
			for (int j = 0; j < d.size(); j++) {
				// Only the last card, j == size - 1, is face up.
				assertEquals(j < d.size() - 1, d.cards(j).isBack());
				suits.merge(d.cards(j).famille, 1, Integer::sum);
			}
		}
		// The 54 dealt cards plus 5 × 10 in the stock make the 104 that are counted.
		assertEquals(5, stock().length);
		for (Deck<?> d : stock()) {
			assertEquals(10, d.size());
			for (Card c : d)
				suits.merge(c.famille, 1, Integer::sum);
		}
		assertEquals(8, foundations().length);
		assertEquals(0, size(foundations()));
		// difficulty 3: four suits of two decks
		for (Famille f : Famille.values())
			assertEquals(26, (int) suits.get(f));

		// the shuffle reaches every order of three cards
		Deck<DeckRules> three = new Deck<DeckRules>("three", 3, null);
		// Keeps the three cards so each round starts from the same order before it shuffles.
		Card[] cards = new Card[3];
		for (int i = 0; i < 3; i++)
			three.add(cards[i] = column(i).pop());
		Set<String> orders = new HashSet<String>();
		// With a fixed seed the 600 rounds are repeatable, and 600 draws of 3! = 6 orders should
		// reach each one.
		Random random = new Random(1);
		for (int i = 0; i < 600; i++) {
			for (int j = 0; j < 3; j++)
				three.setCards(j, cards[j]);
			three.shuffle(random);
			orders.add(three.cards(0).num() + " " + three.cards(1).num() + " " + three.cards(2).num());
		}
		assertEquals(6, orders.size());
	}
}
