package com.jalreto.game.cardsLib;

import com.jalreto.game.lib.Style.GradiantStyler;

/**
 * Card values of hearts and diamonds: the chrono's look in red, at card size.
 */
public class RedCardStyle extends ChronoStyle {
    public RedCardStyle() {
        setSize(CardsFont.cardSize());
    }

    @Override
    public GradiantStyler mkFront() {
        return new GradiantStyler(0xffe02020, 0xffa00000);
    }
}
