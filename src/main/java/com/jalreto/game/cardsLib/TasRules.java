/*
 * Rules that refuse every push, whether of a single card or of a run.
 */
package com.jalreto.game.cardsLib;

public class TasRules extends DeckRules {

	@Override
	public boolean canPush(Deck<?> source, Deck<?> target, Card c) {
		return false;
	}

	@Override
	public boolean canPush(Deck<?> source, Deck<?> target, Card[] cards,
			int atIndex) {
		return false;
	}
}
