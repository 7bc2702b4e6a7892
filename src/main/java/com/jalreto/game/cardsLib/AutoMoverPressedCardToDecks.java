/*
 * Moves the touched card and every card above it from a line to the first other deck in ds that
 * accepts that run; the simple flag picks the gesture as in AutoMoverLastCardToDecks.
 */
package com.jalreto.game.cardsLib;

/**
 * Automove Card by card from the Pressed Source to any destination possible
 *
 */
public class AutoMoverPressedCardToDecks implements AutoMover {
	protected Deck<?>[] ds;
	boolean simple;
	
	public AutoMoverPressedCardToDecks(Deck<?>[] ds, boolean simple) {
		this.ds = ds;
		this.simple = simple;
	}
	
	@Override
	public boolean automoveDouble(DeckLine<?> src, int x, int y) {
		if (simple) return false;
		return process(src, x, y);
	}
	
	@Override
	public boolean automoveSimple(DeckLine<?> src, int x, int y) {
		if (simple) return process(src, x, y);
		return false;
	}
	
	protected boolean process(DeckLine<?>src, int x, int y) {
		if (src.isEmpty()) return false;
		if (src.rules.canPop() == false) return false;
		try {
			Card vs = null;
			int ici = src.last - 1;
			
			// Scans from the top down so the topmost hit card wins; face-down and grayed cards
			// never report a hit.
			for (int i = src.last - 1; i >= 0 ; i--) {
				if (src.cards(i).hit(x, y)) {
					vs = src.cards(i);
					ici = i;
					break;
				}
			}
			if (vs == null) return false;
			
			for (Deck d: ds) {
				if (d == src) continue;
				if (d.rules.canPush(src, d, src.cards(), ici)) {
					for (int j = ici; j < src.last; j++) {
						d.add(src.cards(j));
					}
					// Example: with last 5 and a hit at 2, cards 2, 3 and 4 are copied in order,
					// then three pops follow.
					while (src.last != ici){
						src.pop();
					}
					return true;
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
