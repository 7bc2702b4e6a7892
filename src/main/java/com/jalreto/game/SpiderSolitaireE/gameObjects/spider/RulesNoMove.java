/*
 * Rule set that refuses every push, whether a single card or a run, so any pile using it can never
 * receive a card by a move.
 */
package com.jalreto.game.SpiderSolitaireE.gameObjects.spider;

import com.jalreto.game.cardsLib.Card;
import com.jalreto.game.cardsLib.Deck;
import com.jalreto.game.cardsLib.DeckRules;

public class RulesNoMove extends DeckRules
{
	@Override
	public boolean canPush(Deck<?> deck, Deck<?> to, Card card)
	{
		return false;
	}

	@Override
	public boolean canPush(Deck<?> deck, Deck<?> to, Card[] cards, int offset)
	{
		return false;
	}
}
