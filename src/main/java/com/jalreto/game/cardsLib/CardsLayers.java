/*
 * Gives static access to the card images. Each getter forwards to the LayerRes held in l, so l
 * must be set before any image is asked for, or the call throws NullPointerException.
 */
package com.jalreto.game.cardsLib;

import com.elrinix.Layer;

/**
 * The card images, from the LayerRes the game sets in l.
 */
public class CardsLayers {
	public static LayerRes l;

	public static Layer getCardBack() {
		return l.getCardBack();
	}

	public static Layer getCarreau() {
		return l.getCarreau();
	}

	public static Layer getCoeur() {
		return l.getCoeur();
	}

	public static Layer getPic() {
		return l.getPic();
	}

	public static Layer getTrefle() {
		return l.getTrefle();
	}

	public static Layer getCardBlack() {
		return l.getCardBlack();
	}

	public static Layer getCardBottom() {
		return l.getCardBottom();
	}
}
