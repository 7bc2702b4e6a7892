package com.jalreto.game.cardsLib;

/**
 * What a deck accepts; while disabled, nothing may be taken from it.
 */
public abstract class DeckRules {
	protected boolean active = true;

	public DeckRules enable() {
		active = true;
		return this;
	}

	public DeckRules disable() {
		active = false;
		return this;
	}

	public boolean canPop() {
		return active;
	}

	/**
	 * May card c go from source onto target?
	 */
	public abstract boolean canPush(Deck<?> source, Deck<?> target, Card c);

	/**
	 * May the cards of source from index from on go onto target?
	 */
	public abstract boolean canPush(Deck<?> source, Deck<?> target, Card[] cards, int from);
}
