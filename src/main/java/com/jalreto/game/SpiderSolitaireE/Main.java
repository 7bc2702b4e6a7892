/*
 * Launch activity that passes SolitaireActivity, a splash image and two numbers to SplashActivity.
 */
package com.jalreto.game.SpiderSolitaireE;

import com.elrinix.SplashActivity;

public class Main extends SplashActivity {

	public Main() {
		super(SolitaireActivity.class, "magmamobilegames.png", 400, 2000);
	}

}
