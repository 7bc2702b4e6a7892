package com.jalreto.game.cardsLib;

/**
 * Card values of spades and clubs: the chrono's look, at card size.
 */
public class BlackCardStyle extends ChronoStyle {
    public BlackCardStyle() {
        setSize(CardsFont.cardSize());
    }
}
