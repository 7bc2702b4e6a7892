/*
 * Rejects every drop onto the draw pile, both single cards and runs.
 */
package com.jalreto.game.cardsLib;

class PiocheRules extends DeckRules {
    @Override
    public boolean canPush(Deck<?> source, Deck<?> target, Card card) {
        return false;
    }

    @Override
    public boolean canPush(Deck<?> source, Deck<?> target, Card[] card, int f) {
        return false;
    }

}
