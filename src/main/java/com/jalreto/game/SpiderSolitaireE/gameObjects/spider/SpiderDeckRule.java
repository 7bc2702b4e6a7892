/*
 * Spider placement rules: a face-up card may go onto an empty pile or onto a card exactly one
 * higher of any suit. A run may move only if each card sits on the same suit one higher and all
 * are face up.
 */
package com.jalreto.game.SpiderSolitaireE.gameObjects.spider;

import com.jalreto.game.cardsLib.Card;
import com.jalreto.game.cardsLib.Deck;
import com.jalreto.game.cardsLib.DeckRules;

public class SpiderDeckRule extends DeckRules
{
	@Override
	public boolean canPush(Deck<?> deck, Deck<?> to, Card c)
	{
		if (c.isBack()) {
			return false;
		}
		
		Card cTo = to.lastCard();
		if (cTo == null)
			return true;
		return (cTo.value == c.value + 1);
	}
	
	@Override
	public boolean canPush(Deck<?> deck, Deck<?> to, Card[] cs, int offset)
	{
		// Each pair from offset up to the top is checked; for example 7♠,6♠ passes, then 7♠ is
		// tested against the target, so 8♥ would accept it.
		int i = offset+1;
		while (i<deck.last) {
			Card next = cs[i-1];
			Card curr = cs[i];
			if (next.isBack() || curr.isBack() || !curr.famille.equals(next.famille) || curr.value != next.value-1) {
				return false;
			}
			i++;
		}
		return canPush(deck, to, cs[offset]);
	}
}
