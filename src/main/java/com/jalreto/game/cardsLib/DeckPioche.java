/*
 * Acts as the draw pile: a touch moves up to num cards face up onto the tas deck, and when the
 * pile is empty, a touch returns all of tas back face down. Its rules reject every drop, so cards
 * reach it only through next.
 */
package com.jalreto.game.cardsLib;

import com.elrinix.Engine;
import com.elrinix.interfaces.ITouchable;

public class DeckPioche extends Deck<PiocheRules> implements ITouchable {
    Deck<?> tas;
    int num = 1;

    public DeckPioche(int capacity, Deck<?> tas) {
        super("Pioche", capacity, null);
        this.rules = new PiocheRules();
        this.rules.disable();
        this.tas = tas;
    }

    public void align() {
        for (int i = 0; i < last; i++) {
            cards(i).xy(x, y);
        }
    }

    public void onActionProc() {
        Engine.addTouchListener(this);
    }

    @Override
    public boolean onProcessTouchMove(int px, int py) {
        return false;
    }

    @Override
    public boolean onProcessTouchDown(int px, int py) {
        if (!hit(px, py)) {
            return false;
        }
        next();
        return false;
    }

    /**
     * The first card is popped before the loop and the others inside it, and the isEmpty break
     * stops a pop on an empty pile. Example: with num 3 and two cards left, two cards move. On
     * refill, tas is popped from its top, so the order is reversed back. Both branches record a
     * state step.
     */
    public void next() {
        Card card = pop();
        if (card != null) {
            for (int i = 0; i < num; i++) {
                if (i != 0) {
                    card = pop();
                }
                card.noAnim();
                card.showFront();
                tas.add(card);
                align();
                if (isEmpty()) {
                    break;
                }
            }
        } else {
            while (!tas.isEmpty()) {
                Card c = tas.pop();
                c.noAnim();
                add(c);
                c.showBack();
            }
        }
        State.step(Game.chrono.time());
    }

    @Override
    public boolean onProcessTouchUp(int px, int py) {
        return false;
    }

    public void setNum(int i) {
        num = i;
    }
}
