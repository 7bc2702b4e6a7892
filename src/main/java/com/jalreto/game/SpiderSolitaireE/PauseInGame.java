/*
 * Pause overlay for a GameScene. It fades in the background and slides a resume button and a quit
 * button down into place as the transition runs. Resume hands control back to the scene, and quit
 * first saves State unless the game has ended. Once the overlay finishes hiding, it calls
 * endResume on the scene.
 */
package com.jalreto.game.SpiderSolitaireE;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.jalreto.game.cardsLib.Game;
import com.jalreto.game.cardsLib.State;
import com.jalreto.game.lib.transition.TransitionNode;

public class PauseInGame extends TransitionNode {
	/**
	 * Buttons are centred within this width, the virtual width less 300 dp in buffer units, rather
	 * than across the full screen.
	 */
	float freeSpace = Engine.getVirtualWidth() - Engine.Screen2BufferX(Engine.dpi(300));
	Layer bg;
	GameScene g;
	TxtBtn resume;
	TxtBtn quit;
	float alpha;

	public PauseInGame(GameScene g) {
		super("Pause");
		bg = Layers.getBg();
		this.g = g;
		resume = new TxtBtn() {
			@Override
			public void onTouchUp(int x, int y) {
				super.onTouchUp(x, y);
				PauseInGame.this.g.resume();
			}

			protected Layer getBgBtnOn() {
				return Layers.getBtnSmallOn();
			};

			protected Layer getBgBtnOff() {
				return Layers.getBtnSmallOff();
			}

		};
		resume.setText(Engine.getResString(R.string.resume));
		addChild(resume);
		quit = new TxtBtn() {
			@Override
			public void onTouchUp(int x, int y) {
				super.onTouchUp(x, y);
				if (!Game.isEnded)
					State.save();
				PauseInGame.this.g.quit();
			}

			protected Layer getBgBtnOn() {
				return Layers.getBtnSmallOn();
			};

			protected Layer getBgBtnOff() {
				return Layers.getBtnSmallOff();
			}

		};
		quit.setText(Engine.getResString(R.string.res_quit));
		addChild(quit);
		// Only when a button is wider than the free space is its background scaled down; e.g. a
		// 400-wide button in 300 of space gets a scale of 0.75.
		if (freeSpace <= resume.getWidth()) {
			resume.setBgScaleX(freeSpace / resume.getWidth());
			quit.setBgScaleX(freeSpace / quit.getWidth());
			quit.calibre();
			resume.calibre();
		}
		resume.setX((freeSpace - resume.getWidth()) / 2);
		quit.setX((freeSpace - quit.getWidth()) / 2);

	}

	@Override
	public void onShow() {
		super.onShow();
	}

	@Override
	public void hide() {
		super.hide();
	}

	@Override
	public void onHide() {
		super.onHide();
		g.endResume();
	}

	@Override
	public void transition(float a) {
		this.alpha = a;
	}

	@Override
	public void onRenderProc() {
		bg.drawXYWHB(0, 0, bg.getWidth(), bg.getHeight(), alpha);

		// Stacks the buttons below a top margin of a tenth of the height, with quarter gaps,
		// raised by (1 - alpha) screen heights. With height 800 and buttons 100 tall, resume lands
		// at y 290 and quit at 495 when alpha is 1.
		int smoothH = (Engine.getVirtualHeight() / 10);
		float h = Engine.getVirtualHeight() - resume.getHeight() * 3;
		final int decalage = (int) (h - smoothH) / 4;
		int decX = (int) (Engine.getVirtualHeight() * (alpha - 1));
		resume.setY(smoothH + decalage * 2 + decX);
		quit.setY(smoothH + resume.getHeight() + decalage * 3 + decX);
	}

}
