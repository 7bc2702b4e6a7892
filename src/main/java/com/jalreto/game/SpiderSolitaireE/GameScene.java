/*
 * Scene hosting one Spider game with its bar, plus an optional dialog and pause overlay. onShow
 * creates a fresh game and bar. Rendering draws all present parts, but input reaches only the
 * topmost: pause, else dialog, else game and bar. quit clears everything and returns to the home
 * scene given by setHome.
 */
package com.jalreto.game.SpiderSolitaireE;

import com.elrinix.Engine;
import com.jalreto.game.SpiderSolitaireE.gameObjects.Barre;
import com.jalreto.game.SpiderSolitaireE.gameObjects.GoodJobNode;
import com.jalreto.game.SpiderSolitaireE.gameObjects.spider.SpiderGame;
import com.jalreto.game.cardsLib.Game;
import com.jalreto.game.lib.transition.TransitionNode;
import com.jalreto.game.lib.transition.TransitionScene;

public class GameScene extends TransitionScene {
	
	
	public Game<GoodJobNode, GameScene> game;
	
	public TransitionNode dialog;
	
	Home home;
	
	PauseInGame pause;
	
	public Barre barre;

	@Override
	public void onShow() {
		super.onShow();
		barre = new Barre();
		barre.right();
		SpiderGame spiderGame = new SpiderGame(this);
		game = spiderGame;
		barre.setGame(spiderGame);
		pause = null;
	}

	@Override
	public void onRenderProc() {
		if(game != null) {
			game.onRender();
			if(barre != null) {
				// The bar neither draws nor takes input while a good-job node exists and is
				// enabled.
				if(game.goodJobNode == null) barre.onRender();
				else if(!game.goodJobNode.isEnabled()) barre.onRender();
			}
			if(dialog != null)
				dialog.onRender();
			if(pause != null)
				pause.onRender();
		}
	}

	@Override
	public void onActionProc() {
		if(game != null) {
			if(pause != null)
				pause.onAction();
			else if(dialog != null)
				dialog.onAction();
			else {
				game.onAction();
				if(barre != null) {
					if(game.goodJobNode == null) barre.onAction();
					else if(!game.goodJobNode.isEnabled()) barre.onAction();
				}
			}
		}
	}
	
	@Override
	public void transition(float pct) {
		
	}

	@Override
	public void goBack() {
		// Back hides an idle dialog; otherwise it opens pause if none exists, or hides a visible,
		// idle pause.
		if(dialog != null && !dialog.inTransition()) {
			dialog.hide();
		}
		else if(game != null && pause == null) {
			pause = new PauseInGame(this);
			pause.show();
			game.startPause();
		}
		else if(pause != null && !pause.inTransition() && pause.isVisible()) {
			pause.hide();
		}
	}

	public void setHome(Home home) {
		this.home = home;
	}

	/**
	 * This only starts hiding. endResume must follow to end the game's pause and clear the
	 * reference; until then goBack does nothing, since the hidden pause is still set.
	 */
	public void resume() {
		pause.hide();
	}
	
	public void endResume() {
		game.endPause();
		pause = null;
	}

	public void quit() {
		dialog = null;
		game = null;
		pause = null;
		setEnabled(false); setVisible(false);
		home.setEnabled(true); home.setVisible(true);
		Engine.setScene(home);
	}

	public void removeDialogRef() {
		dialog = null;
	}

}
