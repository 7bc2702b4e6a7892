package com.jalreto.game.SpiderSolitaireE;

import static org.junit.Assert.*;

import com.jalreto.game.cardsLib.Card;
import com.jalreto.game.cardsLib.Deck;

import org.junit.Test;

/** Dragging cards between columns, by the rules. */
public class DragTest extends GameHost {
	@Test
	public void dropsFollowTheRules() throws Exception {
		play();
		// a column whose top is no King (the deal shows ten tops and there are eight Kings)
		int i = 0;
		while (column(i).lastCard().value == 13)
			i++;
		Deck<?> a = column(i), b = column((i + 1) % 10), c = column((i + 2) % 10);
		Card moved = a.lastCard();
		Card under = a.cards(a.size() - 2);
		bring(b, moved.value + 1, a);
		int sizeA = a.size(), sizeB = b.size();
		assertTrue(under.isBack());
		drag(a, b);
		assertEquals(sizeA - 1, a.size());
		assertEquals(sizeB + 1, b.size());
		assertSame(moved, b.lastCard());
		// the face-down card left on top turns face up
		assertTrue(under.isFront());

		// a refused drop: nothing goes on an Ace, so the card goes back to its column
		bring(c, 1, b);
		drag(b, c);
		assertEquals(sizeB + 1, b.size());
		assertEquals(b.x, moved.x(), 0.5f);

		// a one-suit run moves onto an empty column
		while (!c.isEmpty())
			foundations()[0].add(c.pop());
		Card[] run = { b.cards(b.size() - 2), moved };
		Play.drag((int) run[0].x() + 20, (int) run[0].y() + 8, (int) c.x + 20, (int) c.y + 28);
		assertEquals(2, c.size());
		assertSame(run[0], c.cards(0));
		assertSame(run[1], c.cards(1));
	}
}
