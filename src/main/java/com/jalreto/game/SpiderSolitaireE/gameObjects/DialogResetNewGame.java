/*
 * A dialog with two stacked buttons shown over a game. Reset calls game.retry(), and new game
 * calls registerFailure() and then reset(). Both then hide the dialog, and onHide clears the
 * scene's dialog reference. The dialog slides in from the right as progress f rises, over a
 * full-screen backdrop blended by f.
 */
package com.jalreto.game.SpiderSolitaireE.gameObjects;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.Text;
import com.jalreto.game.SpiderSolitaireE.GameScene;
import com.jalreto.game.SpiderSolitaireE.Layers;
import com.jalreto.game.SpiderSolitaireE.R;
import com.jalreto.game.SpiderSolitaireE.TxtBtn;
import com.jalreto.game.lib.EControl;
import com.jalreto.game.lib.transition.TransitionNode;

public class DialogResetNewGame extends TransitionNode {
	GameScene g;
	Text t;

	Layer bg;
	TxtBtn new_game;
	TxtBtn reset;
	float f;

	float freeSpace;

	public DialogResetNewGame(GameScene g) {
		super("reset");
		this.g = g;
		this.bg = Layers.getBg();

		// This is the width left after reserving 300 dp converted to buffer units. The buttons are
		// centered within this span, not across the whole screen.
		this.freeSpace = Engine.getVirtualWidth()
				- Engine.Screen2BufferX(Engine.dpi(300));

		reset = new TxtBtn() {

			@Override
			protected Layer getBgBtnOn() {
				return Layers.getBtnSmallOn();
			}

			@Override
			protected Layer getBgBtnOff() {
				return Layers.getBtnSmallOff();
			}

			@Override
			public void onTouchUp(int x, int y) {
				super.onTouchUp(x, y);
				reset();
			}
		};

		reset.setText(Engine.getResString(R.string.reset));

		new_game = new TxtBtn() {

			@Override
			protected Layer getBgBtnOn() {
				return Layers.getBtnSmallOn();
			}

			@Override
			protected Layer getBgBtnOff() {
				return Layers.getBtnSmallOff();
			}

			@Override
			public void onTouchUp(int x, int y) {
				super.onTouchUp(x, y);
				new_game();
			}
		};

		new_game.setText(Engine.getResString(R.string.new_game));

		// Both buttons are stacked and centered vertically over the full virtual height.
		EControl.valign(0.5f, 0, Engine.getVirtualHeight(), reset,
				new_game);

		// Only new_game's width is tested, but both buttons are scaled, each by its own ratio.
		// With a freeSpace of 830 and a button 900 wide, the factor is 830/900, about 0.92.
		// calibre runs after scaling and before the widths are read for centering.
		if (freeSpace <= new_game.getWidth()) {
			new_game.setBgScaleX(freeSpace / new_game.getWidth());
			reset.setBgScaleX(freeSpace / reset.getWidth());
			new_game.calibre();
			reset.calibre();
		}

		new_game.setX((freeSpace - new_game.getWidth()) / 2f);
		reset.setX((freeSpace - reset.getWidth()) / 2f);

		addChild(new_game);
		addChild(reset);

	}

	protected void new_game() {
		g.game.registerFailure();
		g.game.reset();
		hide();
	}

	protected void reset() {
		g.game.retry();
		hide();
	}

	@Override
	public void onHide() {
		super.onHide();
		g.removeDialogRef();
	}

	@Override
	public void hide() {
		super.hide();
	}

	@Override
	public void onShow() {
		super.onShow();
	}

	@Override
	public void onRenderProc() {
	}

	@Override
	public void transition(float f) {
		this.f = f;
		// At f = 0 the dialog is one screen width to the right, and at f = 1 it rests at x = 0.
		setX(Engine.getVirtualWidth() * (1 - f));
	}

	@Override
	public void onRender() {
		// The backdrop covers the whole screen, and its blend follows the slide progress f.
		bg.drawXYWHB(0, 0, Engine.getVirtualWidth(), Engine.getVirtualHeight(), f);
		super.onRender();
	}
}
