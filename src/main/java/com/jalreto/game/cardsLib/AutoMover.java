package com.jalreto.game.cardsLib;

/**
 * Moves cards by a tap on a column: true when it moved some.
 */
public interface AutoMover {
	boolean automoveDouble(DeckLine<?> src, int x, int y);

	boolean automoveSimple(DeckLine<?> src, int x, int y);
}
