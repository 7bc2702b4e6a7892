package com.jalreto.game.cardsLib;

import com.elrinix.Sound;

/**
 * The card sounds, set by the game; unset ones stay silent.
 */
public class CardsSnds {
	public static Sound snd_move;
	public static Sound snd_flip;

	public static void move() {
		if (snd_move != null)
			snd_move.play();
	}

	public static void flip() {
		if (snd_flip != null)
			snd_flip.play();
	}
}
