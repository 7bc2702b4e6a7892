/*
 * A DeckLine that stacks every card on the deck origin and fans out only the top three, 15 scaled
 * pixels apart; a touch can pick only the top card.
 */
package com.jalreto.game.cardsLib;

import com.elrinix.Engine;

public class Deck3<R extends DeckRules> extends DeckLine<R> {

    public Deck3(String name, int capacity, R rules) {
        super(rules, capacity, 0, 0, 0, 0);
    }

    /**
     * The first pass stacks all cards at the origin, and the second shifts the last three or
     * fewer. With five cards, indices 2, 3 and 4 land at x, x+w and x+2w.
     */
    public void align(boolean anim) {
        float targetY = y, x = this.x;
        for (int i = 0; i < last; i++) {
            if (anim) {
                cards(i).animNoDx();
            }
            cards(i).xy(x, targetY);
        }

        int w = Engine.scalei(15);
        for (int i = Math.max(0, last - 3); i < last; i++) {
            cards(i).xy(x, targetY);
            x += w;
        }
    }

    @Override
    public void align() {
        align(true);
    }

    /**
     * Only the top card is tested, and okSelect is not consulted; onProcessTouchDown calls this
     * only when the deck is not empty.
     */
    @Override
    public void selectFrom(int px, int py) {
        int i = last - 1;
        if (cards(i).hit(px, py)) {
            lastX = cards(i).x + cards(i).w() / 2;
            lastY = py;
            selectFrom(i);
            selectionStep = true;
        }
        align();
    }

}
