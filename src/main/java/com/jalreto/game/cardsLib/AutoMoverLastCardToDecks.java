/*
 * Tries to move the top card of a line onto the first other deck in ds whose rules accept it.
 */
package com.jalreto.game.cardsLib;

/**
 * Automove Last card from source to anywhere possible 
 *
 */
public class AutoMoverLastCardToDecks implements AutoMover {
	Deck<?>[] ds;
	boolean simple;
	
	public AutoMoverLastCardToDecks(Deck<?>[] ds, boolean simple) {
		this.ds = ds;
		this.simple = simple;
	}
	
	@Override
	public boolean automoveDouble(DeckLine<?> src, int x, int y) {
		// The simple flag picks which gesture acts: when it is set only automoveSimple moves,
		// otherwise only automoveDouble.
		if (simple) return false;
		return process(src, x, y);
	}
	
	@Override
	public boolean automoveSimple(DeckLine<?> src, int x, int y) {
		if (simple) return process(src, x, y);
		return false;
	}
	
	public boolean process(DeckLine<?>src, int x, int y) {
		if (src.isEmpty()) return false;
		if (src.rules.canPop() == false) return false;
		
		Card vs = src.lastCard();
		// Array order sets priority, and the first accepting deck wins.
		for (Deck d: ds) {
			if (d == src) continue;
			if (d.rules.canPush(src, d, vs)) {
				src.pop();
				d.add(vs);
				return true;
			}
		}
		return false;
	}
}
