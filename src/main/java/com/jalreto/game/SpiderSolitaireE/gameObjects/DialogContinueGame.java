/*
 * A dialog that offers to resume a saved game. Yes hands the saved State to Game.stateToLoad and
 * starts play. No deletes the saved state for its mode, sets Game.registerFailureMarker to that
 * mode, then starts play. The dialog slides in from the right as progress f goes from 0 to 1, over
 * a full-screen backdrop blended by f.
 */
package com.jalreto.game.SpiderSolitaireE.gameObjects;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.Text;
import com.elrinix.ui.Control;
import com.jalreto.game.SpiderSolitaireE.Home;
import com.jalreto.game.SpiderSolitaireE.Layers;
import com.jalreto.game.SpiderSolitaireE.R;
import com.jalreto.game.SpiderSolitaireE.TxtBtn;
import com.jalreto.game.SpiderSolitaireE.textStyles.StyleTitleDialog;
import com.jalreto.game.cardsLib.Game;
import com.jalreto.game.cardsLib.State;
import com.jalreto.game.lib.EControl;
import com.jalreto.game.lib.transition.TransitionNode;

public class DialogContinueGame extends TransitionNode {
	Home home;
	Text text;
	int txtY;
	int h;
	int w;
	float f;
	State state;

	public DialogContinueGame(final State state, Home home) {
		super("Continue");
		this.h = Engine.getVirtualHeight();
		this.w = Engine.getVirtualWidth();
		this.state = state;
		this.home = home;
		TxtBtn yes = new TxtBtn() {

			@Override
			public Layer getBgBtnOn() {
				return Layers.getBtnSmallOn();
			}

			@Override
			public Layer getBgBtnOff() {
				return Layers.getBtnSmallOff();
			}

			@Override
			public void onTouchUp(int x, int y) {
				super.onTouchUp(x, y);
				yes();
			}
		};
		yes.setText(Engine.getResString(R.string.yes));
		TxtBtn no = new TxtBtn() {

			@Override
			public Layer getBgBtnOn() {
				return Layers.getBtnSmallOn();
			}

			@Override
			public Layer getBgBtnOff() {
				return Layers.getBtnSmallOff();
			}

			@Override
			public void onTouchUp(int x, int y) {
				super.onTouchUp(x, y);
				no();
			}
		};
		no.setText(Engine.getResString(R.string.no));
		Layer bg = Layers.getBg();
		// The buttons are spread across the backdrop's width at two thirds of its height. With a
		// virtual height of 800 and a backdrop 600 tall, the backdrop top is 100 and the buttons
		// sit at 500, while txtY below becomes 300.
		EControl.align((w - bg.getWidth()) / 2, (w + bg.getWidth()) / 2,
				((h - bg.getHeight()) / 2) + bg.getHeight() * 2 / 3f,
				new Control[] { no, yes });
		txtY = (int) (((h - bg.getHeight()) / 2) + bg.getHeight() / 3f);
		text = Text.create(Engine.getResString(R.string.resume));
		text.setStyle(new StyleTitleDialog());
		addChild(yes);
		addChild(no);
	}

	public void no() {
		hide();
		State.remove(state.mode);
		Game.registerFailureMarker = state.mode;
		home.play();
	}

	@Override
	public void onHide() {
		super.onHide();
		home.removeDialogRef();
	}

	public void yes() {
		// The reference is cleared here directly, because this path does not go through hide().
		home.removeDialogRef();
		Game.stateToLoad = state;
		home.play();
	}

	@Override
	public void transition(float f) {
		this.f = f;
		// At f = 0 the dialog sits one screen width to the right, and at f = 1 it rests at x = 0.
		super.setX(this.w * (1 - f));
	}

	@Override
	public void onRender() {
		Layers.getBg().drawXYWHB(0, 0, Engine.getVirtualWidth(),
				Engine.getVirtualHeight(), f);
		super.onRender();
	}

	@Override
	public void onRenderProc() {
		// The title is centered across the full virtual width.
		int marge = (int) ((w - text.getWidth()) / 2);
		text.drawXY(marge, txtY);
	}
}
