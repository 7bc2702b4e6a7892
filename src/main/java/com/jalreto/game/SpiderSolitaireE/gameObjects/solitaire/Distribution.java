/*
 * Deals cards by repeatedly removing a random card from a set of source decks. popRandCard picks a
 * random non-empty deck and a random card in it, and returns null once every deck is empty. random
 * fills each target deck with its count of cards, and distribution deals the spider layout face
 * down and then turns up each line's top card.
 */
package com.jalreto.game.SpiderSolitaireE.gameObjects.solitaire;

import com.jalreto.game.SpiderSolitaireE.gameObjects.spider.SpiderDeckRule;
import com.jalreto.game.SpiderSolitaireE.gameObjects.spider.SpiderGame;
import com.jalreto.game.cardsLib.Card;
import com.jalreto.game.cardsLib.Deck;
import com.jalreto.game.cardsLib.DeckLine;

import java.util.Random;

public abstract class Distribution {
	static Random rand = new Random();
	
	/**
	 * nbrCard is indexed in parallel with distribution, and each target receives whatever
	 * popRandCard returns, null included.
	 */
	public static void random(Deck<?>[] decks, Deck<?>[] distribution, int[] nbrCard) {
		for (int i = 0; i < distribution.length; i++)
			for (int j = 0; j < nbrCard[i]; j++)
				distribution[i].add(popRandCard(decks));
	}
	
	public static Card popRandCard(Deck<?>[] decks) {
		boolean empty;
		
		// The loop retries until it hits a non-empty deck; an empty decks array, or one whose
		// decks are all empty, returns null.
		while (true) {
			empty = true;
			for (Deck<?> iter : decks)
				if (iter.isEmpty() == false)
					empty = false;
			if (empty)
				return null;
			int c = rand.nextInt(decks.length);
			if (decks[c].isEmpty())
				continue;
			if (decks[c].last == 1)
				return decks[c].pop();
			else {
				// The picked slot is overwritten by the popped last card, so nothing has to shift.
				// A deck holding one card, or a pick of its top card, is popped directly.
				int tmp2 = rand.nextInt(decks[c].last);
				if (tmp2 == decks[c].last - 1)
					return decks[c].pop();
				Card tmp = decks[c].cards(tmp2);
				decks[c].setCards(tmp2, decks[c].pop());
				return tmp;
			}
		}
	}
	
	public static void distribution(SpiderGame g, Deck<?> decks) {
		Deck<?>[] decksList = {decks};

		for (int i = 0; i < g.decks.length; i++)
			for (int j = 0; j < (i < 4 ? 6 : 5); j++) {
				Card card = popRandCard(decksList);
				if (card != null) {
					card.showBack();
					g.decks[i].add(card);
				}
			}
		// Only the last card of each line is turned face up, and empty lines are skipped.
		for (DeckLine<SpiderDeckRule> iter : g.decks) {
			Card tmp = iter.lastCard();
			if (tmp != null)
				iter.lastCard().showFront();
		}
	}
}
