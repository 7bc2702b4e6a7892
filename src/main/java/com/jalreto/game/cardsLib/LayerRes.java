package com.jalreto.game.cardsLib;

import com.elrinix.Layer;

/**
 * The card images a game gives the card library.
 */
public interface LayerRes {
	Layer getCardBack();

	Layer getCarreau();

	Layer getCoeur();

	Layer getPic();

	Layer getTrefle();

	Layer getCardBlack();

	Layer getCardBottom();
}
