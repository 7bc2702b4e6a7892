/*
 * A dialog asking whether to leave the app. Yes calls Engine.Quit() and clears the home screen's
 * dialog reference. No hides the dialog, and onHide then clears that reference. The dialog rises
 * from the bottom as progress f goes from 0 to 1, with the title and buttons laid out top to
 * bottom inside the backdrop and the buttons centered within freeSpace.
 */
package com.jalreto.game.SpiderSolitaireE.gameObjects;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.Text;
import com.jalreto.game.SpiderSolitaireE.Home;
import com.jalreto.game.SpiderSolitaireE.Layers;
import com.jalreto.game.SpiderSolitaireE.R;
import com.jalreto.game.SpiderSolitaireE.TxtBtn;
import com.jalreto.game.SpiderSolitaireE.textStyles.StyleTitleDialog;
import com.jalreto.game.lib.transition.TransitionNode;

public class QuitDialog extends TransitionNode {
	Home home;
	Text text;
	TxtBtn yes;
	TxtBtn no;
	int txtY;
	int h;
	int w;
	float f;

	float freeSpace;

	public QuitDialog(Home home) {
		super("Quit");
		freeSpace = Engine.getVirtualWidth()
				- Engine.Screen2BufferX(Engine.dpi(300));
		this.home = home;
		this.w = Engine.getVirtualWidth();
		this.h = Engine.getVirtualHeight();
		yes = new TxtBtn() {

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
				yes();
			}
		};
		yes.setText(Engine.getResString(R.string.yes));
		no = new TxtBtn() {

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
				no();
			}
		};
		no.setText(Engine.getResString(R.string.no));
		text = Text.create(Engine.getResString(R.string.res_quit));
		text.setStyle(new StyleTitleDialog());
		// bg is the field declared below. Field initializers run before the constructor body, so
		// it is already set here. The spare height is split into four gaps, with two title heights
		// reserved. With a 600 backdrop, buttons 100 tall and a title 50 tall, posy is 75. On an
		// 800 screen bgY is 100, so the title lands at 175, yes at 300 and no at 475.
		float posy = (bg.getHeight() - yes.getHeight() - no.getHeight() - (text
				.getHeight() * 2))
				/ 4f;
		float bgY = (h - bg.getHeight()) / 2;
		txtY = (int) (bgY + posy);

		yes.setY(bgY + posy * 2 + text.getHeight());
		no.setY(bgY + posy * 3 + text.getHeight() + yes.getHeight());

		if (freeSpace <= yes.getWidth()) {
			yes.setBgScaleX(freeSpace / yes.getWidth());
			no.setBgScaleX(freeSpace / no.getWidth());
			yes.calibre();
			no.calibre();
		}

		yes.setX((freeSpace - yes.getWidth()) / 2f);
		no.setX((freeSpace - no.getWidth()) / 2f);

		addChild(yes);
		addChild(no);
	}

	protected void no() {
		hide();
	}

	@Override
	public void onHide() {
		super.onHide();
		home.removeDialogRef();
	}

	@Override
	public void hide() {
		super.hide();
	}

	@Override
	public void onShow() {
		super.onShow();
	}

	protected void yes() {
		Engine.Quit();
		home.removeDialogRef();
	}

	@Override
	public void onRenderProc() {
		// The title's x is half the difference between the yes button's width and the title's
		// width.
		int marge = (int) ((yes.getWidth() - text.getWidth()) / 2f);
		text.drawXY(marge, txtY);
	}

	@Override
	public void transition(float f) {
		// At f = 0 the dialog is a full screen height below, and at f = 1 it rests at y = 0.
		super.setY(this.h * (1 - f));
		this.f = f;
	}

	Layer bg = Layers.getBg();

	@Override
	public void onRender() {
		// This backdrop is drawn at the layer's own size rather than the screen size, and it is
		// blended by f.
		bg.drawXYWHB(0, 0, bg.getWidth(), bg.getHeight(), f);
		super.onRender();
	}
}
