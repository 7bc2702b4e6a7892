package com.jalreto.game.cardsLib;

/**
 * An animation a card runs each frame; visit returns true when it is over.
 */
public interface CardAnim {
	boolean visit(Card card);

	void startPause();

	void endPause();
}
