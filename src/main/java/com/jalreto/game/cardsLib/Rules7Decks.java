/*
 * Implements the rule of a solitaire column: a moved run must be face up, alternate colours and
 * descend by one. Its base card must go onto a card of the opposite colour that is one higher, or
 * onto an empty deck only when onlyKing is false or the card's value is 13.
 */
package com.jalreto.game.cardsLib;

public class Rules7Decks extends DeckRules {
    public boolean onlyKing;

    @Override
    public boolean canPush(Deck<?> source, Deck<?> target, Card carte) {
        if (carte.isBack()) {
            return false;
        }
        Card last = target.lastCard();
        if (last == null) {
            return !onlyKing || carte.value == 13;
        }
        return last.famille.isBlack() == carte.famille.isRed() && last.value == carte.value + 1;
    }

    @Override
    public boolean canPush(Deck<?> source, Deck<?> target, Card[] card, int f) {
        // Checks each adjacent pair above f; for example, a red 7 on a black 8 passes, while two
        // black cards fail.
        for (int i = f + 1; i < source.last; i++) {
            Card dernier = card[i - 1];
            if (dernier.isBack()) {
                return false;
            }

            Card current = card[i];
            if (current.isBack() || current.famille.isBlack() == dernier.famille.isBlack() || current.value != dernier.value - 1) {
                return false;
            }
        }

        return canPush(source, target, card[f]);
    }
}
