package com.jalreto.game.cardsLib;

/**
 * The four suits. The order is saved (Card.num uses the ordinal): keep it.
 */
public enum Famille {
	Pique, Coeur, Trefle, Carreau;

	public boolean isRed() {
		return this == Coeur || this == Carreau;
	}

	public boolean isBlack() {
		return !isRed();
	}
}
