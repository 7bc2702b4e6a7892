/*
 * Lets a deck accept cards only while it is empty, and for a run only when it is the source's
 * single top card.
 */
package com.jalreto.game.cardsLib;

public class OneCardRule extends DeckRules {
    @Override
    public boolean canPush(Deck<?> source, Deck<?> target, Card card) {
        return target.isEmpty();
    }

    @Override
    public boolean canPush(Deck<?> source, Deck<?> target, Card[] card, int f) {
        return target.isEmpty() && f == source.last - 1;
    }

}
