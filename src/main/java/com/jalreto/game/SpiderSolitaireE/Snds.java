/*
 * Fills the card library's shared move and flip sound slots with this game's sound effects. It
 * must run before cards play sounds.
 */
package com.jalreto.game.SpiderSolitaireE;

import com.jalreto.game.cardsLib.CardsSnds;

public class Snds {
	public static void init(){
		CardsSnds.snd_move = com.elrinix.SoundManager.get(K.SFX_CARDMOVE);
		CardsSnds.snd_flip = com.elrinix.SoundManager.get(K.SFX_RETURN);
	}
}
