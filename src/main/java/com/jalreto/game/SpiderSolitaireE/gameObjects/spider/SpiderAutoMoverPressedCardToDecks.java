/*
 * Picks and moves a card run when a column is tapped in one-tap mode. process finds the touched
 * card, asks each other deck's rules whether the run from that card up can go there, and scores
 * the candidates. alasuite and alasuiteSameColor give the score, and move performs the transfer.
 * Same-suit matches always outweigh ordering and emptiness.
 */
package com.jalreto.game.SpiderSolitaireE.gameObjects.spider;

import com.jalreto.game.cardsLib.AutoMoverPressedCardToDecks;
import com.jalreto.game.cardsLib.Card;
import com.jalreto.game.cardsLib.Deck;
import com.jalreto.game.cardsLib.DeckLine;

public class SpiderAutoMoverPressedCardToDecks extends AutoMoverPressedCardToDecks
{
	public SpiderAutoMoverPressedCardToDecks(Deck<?>[] ds, boolean verticalUp)
	{
		super(ds, verticalUp);
	}
	
	/**
	 * Returns true only when a run was moved; an empty or non-poppable column, a touch on no card,
	 * or no legal target all give false.
	 */
	@Override
	protected boolean process(DeckLine<?> dls, int x, int y)
	{			
		if (dls.isEmpty() || !dls.rules.canPop())
			return false;		
		
		Card c = null;
		// A getSelectedFrom result other than 1000 is used directly as the run start; otherwise
		// the stack is scanned from the top card down, so overlapping cards resolve to the one
		// drawn above.
		int offset = 0;
		System.out.println("----- null");
		// Fetch selected
		if ((offset = dls.getSelectedFrom()) != 1000)
			c = dls.cards(offset);
		else {
			try {
				offset = dls.last - 1;
				while (offset>=0) {
					c = dls.cards(offset);
					if (c.hit(x, y))
						break;
					offset--;
				}
				// No card under the touch
				if (offset < 0) {
					// Nothing under the touch point: clearing c makes the method return false
					// below.
					c = null;
					offset = 0;
				}
			} catch (Exception e) {
				e.printStackTrace();
				c = null;
				offset = 0;
			}
		}
		if (c == null) 
			return false;
		
		Deck<?> dst = null;
		int maxval = -1;
		for (Deck<?> di : ds) {
			// The rules see the whole card array and the offset, so they judge the entire run from
			// offset to the top, not just one card.
			if (di != dls && di.rules.canPush(dls, di, dls.cards(), offset)) {
				int tmpval = alasuite(di) + alasuiteSameColor(di, c);
				// Strict comparison keeps the earliest deck in ds on ties.
				if (tmpval > maxval) {
					maxval = tmpval;
					dst = di;
				}
			}
		}
		if (dst != null) {
			move(dls, dst, offset);
			return true;
		}
		
		return false;
	}
	/**
	 * Scores a target: 20 per card of the face-up descending run on top, plus 15 minus the pile
	 * size (floored at 0). Example: face-up 9,8,7 gives value 3 and 15-3=12, so 72. An empty pile
	 * gives 15.
	 */
	private int alasuite(Deck<?> d) {
		int value = 0;
		if (!d.isEmpty())
			value = 1;
		
		int offset = 1;
		while (offset < d.last) {
			Card next = d.cards(d.last - offset - 1);
			Card curr = d.cards(d.last - offset);
			if (next.isBack() || curr.value != next.value-1)
				break;
			value++;
			offset++;
		}
		int val2 = Math.max(0, 15 - d.last);
		return value*20+val2;
	}
	/**
	 * Counts the top run that matches c's suit, at 2000 per card. alasuite never exceeds
	 * 13*20+15=275, so any suit match dominates. A top card of another suit drops value to 0; a
	 * lone matching card gives 2000.
	 */
	private int alasuiteSameColor(Deck<?> d, Card c) {
		int value = 1;
		if (d.isEmpty()) {
			return 0;
		}
		if (d.last == 1 && d.cards(0).famille != c.famille) {
			return 0;
		}
		int offset = 1;
		while (offset < d.last) {
			Card next = d.cards(d.last - offset - 1);
			Card curr = d.cards(d.last - offset);
			if (curr.famille != c.famille) { 
				value--;
				break;
			}
			if (next.isBack() || curr.value != next.value-1 || next.famille != c.famille)
				break;
			value++;
			offset++;
		}
		return value*2000;
	}
	/**
	 * Cards are appended in order from offset upward, then popped from the source until it is cut
	 * back to offset, so the run keeps its order.
	 */
	protected void move(Deck<?> from, Deck<?> to, int offset) {
		for (int i=offset; i<from.last; i++) {
			to.add(from.cards(i));
		}
		while (from.last != offset)
			from.pop();
	}
}
