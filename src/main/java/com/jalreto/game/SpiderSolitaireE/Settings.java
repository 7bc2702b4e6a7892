/*
 * Settings dialog opened either from Home or from a GameScene. init fills a scrolling List with
 * eleven rows: five check boxes, then labelled selectors for difficulty, background and card back.
 * Four of the check boxes write SettingsParam and save it, and when a scene is present they also
 * apply the change to the running SpiderGame. transition slides the list and title in from the
 * right and fades the background, and onRenderProc draws the title, the scroll bar and the cursor
 * from the list's scroll percent. Opening the dialog in game pauses the game clock, and onHide
 * resumes it.
 */
package com.jalreto.game.SpiderSolitaireE;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.Text;
import com.elrinix.ui.Control;
import com.jalreto.game.SpiderSolitaireE.Params.BgParams;
import com.jalreto.game.SpiderSolitaireE.Params.CardsBottomParams;
import com.jalreto.game.SpiderSolitaireE.Params.CheckBoxCallBack;
import com.jalreto.game.SpiderSolitaireE.Params.CheckBoxLegended;
import com.jalreto.game.SpiderSolitaireE.Params.ControlText;
import com.jalreto.game.SpiderSolitaireE.Params.DifficultySelector;
import com.jalreto.game.SpiderSolitaireE.gameObjects.spider.SpiderGame;
import com.jalreto.game.SpiderSolitaireE.textStyles.StyleTitleDialog;
import com.jalreto.game.cardsLib.Game;
import com.jalreto.game.lib.CheckBox;
import com.jalreto.game.lib.List;
import com.jalreto.game.lib.transition.TransitionNode;

public class Settings extends TransitionNode {
	Home home;
	GameScene scene;
	Text text;
	public Layer bgDialog;
	List<Control> lst;
	int w, h;
	int lstY0, lstX0;
	int hlst;
	int txtY;
	float decX;
	float alpha;
	Layer barre;
	Layer cursor;
	int bgh, bgw;

	public Settings(Home home) {
		super("Settings");
		this.home = home;
		init();
	}

	/**
	 * Pauses the game clock while the dialog is open; onHide resumes it.
	 */
	public Settings(GameScene onscene) {
		super("Settings");
		scene = onscene;
		init();
		Game.chrono.pause();
	}

	public void init() {
		barre = Layers.getBarre();
		cursor = Layers.getCurseur();
		w = Engine.getVirtualWidth();
		h = Engine.getVirtualHeight();
		bgDialog = Layers.getBg();
		text = Text.create(Engine.getResString(R.string.settings));
		// Centres the dialog image vertically and places the title 1.5 text heights below its top.
		txtY = (int) ((h - bgDialog.getHeight()) / 2 + text.getHeight() * 1.5);
		text.setStyle(new StyleTitleDialog());
		int pad = Engine.scalei(10);
		final int lstW = bgDialog.getWidth() - 2 * pad;
		CheckBoxCallBack cs = new CheckBoxCallBack() {
			@Override
			public void onChange(CheckBox ckb) {
				// Sound is applied to the engine only and is not written to SettingsParam.
				Engine.setSFXEnabled(ckb.active);
			}
		};
		CheckBoxCallBack ct = new CheckBoxCallBack() {
			@Override
			public void onChange(CheckBox ckb) {
				boolean flag = ckb.active;
				SettingsParam p = SettingsParam.get();
				p.time = flag;
				p.save();
				// scene is null when the dialog is opened from Home, so the choice is only saved;
				// in game it also takes effect at once.
				if (scene != null) {
					scene.game.showTime(ckb.active);
				}
			}
		};
		CheckBoxCallBack cm = new CheckBoxCallBack() {
			@Override
			public void onChange(CheckBox ckb) {
				boolean flag = ckb.active;
				SettingsParam p = SettingsParam.get();
				p.moves = flag;
				p.save();
				if (scene != null) {
					scene.game.showMoves(ckb.active);
				}
			}
		};
		CheckBoxCallBack ce = new CheckBoxCallBack() {
			@Override
			public void onChange(CheckBox ckb) {
				boolean flag = ckb.active;
				SettingsParam p = SettingsParam.get();
				p.emptyDecks = flag;
				p.save();
				if (scene != null) {
					((SpiderGame) scene.game).emptyDecks(ckb.active);
				}
			}
		};
		CheckBoxCallBack co = new CheckBoxCallBack() {
			@Override
			public void onChange(CheckBox ckb) {
				boolean flag = ckb.active;
				SettingsParam p = SettingsParam.get();
				p.oneTap = flag;
				p.save();
				if (scene != null) {
					((SpiderGame) scene.game).oneTap(ckb.active);
				}
			}
		};
		SettingsParam p = SettingsParam.get();
		// Eleven slots for indices 0 to 10, so adding a row means growing this array.
		Control[] controls = new Control[11];
		// Row icons repeat in this order, so the fifth check box reuses the first icon.
		final Layer[] decoIcons = new Layer[] { Layers.getDecoPic(), Layers.getDecoCoeur(), Layers.getDecoTrefle(), Layers.getDecoCarreau() };
		CheckBoxLegended soundBox = new CheckBoxLegended(decoIcons[0], R.string.sound, lstW, cs);
		controls[0] = soundBox;
		// Each box starts checked from the current setting, so the dialog opens showing the saved
		// values.
		if (Engine.isSFXEnabled())
			soundBox.box.active();
		CheckBoxLegended timeBox = new CheckBoxLegended(decoIcons[1], R.string.set_time, lstW, ct);
		controls[1] = timeBox;
		if (p.time)
			timeBox.box.active();
		CheckBoxLegended movesBox = new CheckBoxLegended(decoIcons[2], R.string.set_moves, lstW, cm);
		controls[2] = movesBox;
		if (p.moves)
			movesBox.box.active();
		CheckBoxLegended emptyBox = new CheckBoxLegended(decoIcons[3], R.string.empty_slots, lstW, ce);
		controls[3] = emptyBox;
		if (p.emptyDecks)
			emptyBox.box.active();
		CheckBoxLegended oneTapBox = new CheckBoxLegended(decoIcons[0], R.string.one_tap, lstW, co);
		controls[4] = oneTapBox;
		if (p.oneTap)
			oneTapBox.box.active();
		// Created before rows 6 and 10 because both of them take its margin.
		BgParams bgParams = new BgParams(lstW, this);
		controls[5] = new ControlText(decoIcons[1], R.string.difficulty);
		// No game is passed when the dialog is opened from Home.
		controls[6] = new DifficultySelector(scene != null ? (SpiderGame) scene.game : null, bgParams.margin);
		controls[7] = new ControlText(decoIcons[2], R.string.chose_bg);
		controls[8] = bgParams;
		controls[9] = new ControlText(decoIcons[3], R.string.chose_cards_bottom);
		controls[10] = new CardsBottomParams(lstW, bgParams.margin);
		lstX0 = ((w - bgDialog.getWidth()) / 2) + pad;
		lstY0 = (int) (txtY + text.getHeight());
		hlst = (int) (bgDialog.getHeight() - text.getHeight() - txtY);
		lst = new List<Control>(controls, lstX0, lstY0, lstW, hlst);
		addChild(lst);
	}

	@Override
	public void transition(float progression) {
		// When progression is 1 the list is at rest, and when it is 0 it is one screen width to
		// the right. With w at 480, progression = 0.5 gives a decX of 240.
		decX = (1 - progression) * w;
		alpha = progression;
		lst.setX(lstX0 + decX);
	}

	@Override
	public void onRender() {
		// The background is drawn before super.onRender, so whatever that renders lands on top of
		// it.
		bgDialog.drawXYWHB(0, 0, bgDialog.getWidth(), bgDialog.getHeight(), alpha);
		super.onRender();
	}

	@Override
	public void onRenderProc() {
		text.drawXY((int) (decX + (w - text.getWidth()) / 2f), txtY);
		// The scroll bar sits against the dialog's right edge, inset by the cursor width, and
		// slides with decX. The cursor moves by the list's percent of its travel; e.g. 0.5 with a
		// list 600 tall and a cursor 40 tall puts it 280 below lstY0.
		int xa = (int) (decX + (w + bgDialog.getWidth()) / 2) - cursor.getWidth();
		barre.drawXYWH(xa, lstY0, barre.getWidth(), hlst);
		cursor.drawXY(xa + (barre.getWidth() - cursor.getWidth()) / 2,
				(int) (lstY0 + lst.percent() * (lst.getHeight() - cursor.getHeight())));
	}

	@Override
	public void onHide() {
		super.onHide();
		// Clears the dialog reference on whichever owner opened it, since each constructor sets
		// only one of home and scene.
		if (home != null)
			home.removeDialogRef();

		if (scene != null) {
			scene.barre.right();
			scene.removeDialogRef();
			Game.chrono.continue_();
		}
	}
}
