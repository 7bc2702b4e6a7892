package com.jalreto.game.cardsLib;

/**
 * Accepts a card only onto an ace-started run of the same famille, climbing by one.
 */
public class RulesAsDecks extends DeckRules {

	@Override
	public boolean canPush(Deck<?> source, Deck<?> target, Card c) {
		Card last = target.lastCard();

		if (last == null) {
			return c.value == 1;
		}

		return (last.famille.equals(c.famille) && last.value == c.value - 1);
	}

	@Override
	public boolean canPush(Deck<?> source, Deck<?> target, Card[] cards, int from) {
		// Only the single card at index source.last - 1 may be moved; longer runs are refused.
		if (from == source.last - 1) {
			return canPush(source, target, cards[from]);
		}

		return false;
	}
}
