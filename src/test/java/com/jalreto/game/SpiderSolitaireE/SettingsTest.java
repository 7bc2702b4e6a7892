/*
 * Opens Settings from Home and closes it with Back, then opens it from the game's toolbar. It
 * toggles each check box row or picks an item in a row, checking the engine, the game's fields or
 * the settings after each change. It scrolls the list with a slow drag and with a quick fling.
 * After closing, it samples frame pixels for the chosen background and card back and reads every
 * stored preference.
 */
package com.jalreto.game.SpiderSolitaireE;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.elrinix.Engine;
import com.elrinix.ui.Control;
import com.jalreto.game.SpiderSolitaireE.Params.CheckBoxLegended;
import com.jalreto.game.cardsLib.Card;
import com.jalreto.game.lib.List;

import org.junit.Test;

/** Each setting changes and is saved at once, and the game follows it. */
public class SettingsTest extends GameHost {
	/**
	 * RGB values the frame must show for the background and card back chosen below.
	 */
	static final int[] BG_5 = { 29, 107, 102 }, BACK_2 = { 34, 68, 170 };

	/**
	 * Rows 0 to 4 are CheckBoxLegended; a tap on the box toggles that setting.
	 */
	static void tapBox(List<Control> list, int row) throws Exception {
		tapOn(((CheckBoxLegended) list.lst[row]).box);
	}

	/**
	 * A choice row keeps its choices in a private bgs array; i picks one of them.
	 */
	static Control item(List<Control> list, int row, int i) throws Exception {
		return ((Control[]) field(list.lst[row], "bgs"))[i];
	}

	static void assertColour(int[] rgb, int pixel) {
		// Packs rgb as opaque ARGB: {29, 107, 102} gives 0xff1d6b66.
		assertEquals(0xff000000 | rgb[0] << 16 | rgb[1] << 8 | rgb[2], pixel);
	}

	@Test
	public void settingsChangeSaveAndApply() throws Exception {
		Play.start();
		// from Home's button; Back closes it
		tapOn(homeButton(Layers.getBtnSettings()));
		Play.advance(1000);
		assertTrue(field(scene(), "dialog") instanceof Settings);
		Play.key(KeyEvent.KEYCODE_BACK);
		assertNull(field(scene(), "dialog"));

		// from the game's toolbar
		Play.tap(PLAY_X, PLAY_Y);
		Play.advance(1000);
		GameScene scene = (GameScene) scene();
		tapOn(field(scene.barre, "left"));
		tapOn(field(scene.barre, "settings"));
		Play.advance(1000);
		List<Control> list = field(scene.dialog, "lst");

		// Turning sound off reaches the engine and the stored preference at once, before the
		// dialog closes.
		tapBox(list, 0);
		assertFalse(Engine.isSFXEnabled());
		assertFalse(prefs().getBoolean(Engine.PREF_SFX_ENABLED, true));
		tapBox(list, 1);
		assertTrue(field(game(), "showTime"));
		tapBox(list, 2);
		assertTrue(field(game(), "showMoves"));
		tapBox(list, 3);
		assertFalse(field(game(), "emptyDecks"));
		// Row 4 turns one tap off (stored as false below), which leaves column 0 with no
		// automover.
		tapBox(list, 4);
		assertNull(field(column(0), "automover"));

		// the list scrolls up by a drag (beside its controls), and on by a fling
		float y = list.getY();
		// The drag runs at x 470, beside the controls, from y 280 up to 150; of those 130 pixels
		// the list must move more than 100.
		Play.drag(470, 280, 470, 150);
		assertTrue(list.getY() < y - 100);
		// Item i of rows 6, 8 and 10 sets difficulty, bg and cardsBottom to i.
		tapOn(item(list, 6, 3));
		assertEquals(3, SettingsParam.get().difficulty);
		tapOn(item(list, 8, 4));
		assertEquals(4, SettingsParam.get().bg);
		tapOn(item(list, 10, 1));
		assertEquals(1, SettingsParam.get().cardsBottom);
		// Drags back down so that the fling starts from the same place.
		Play.drag(470, 150, 470, 280);
		y = list.getY();
		// The fling is three 20-pixel moves a frame apart, released at once at 220. Only 60 pixels
		// of finger travel must move the list more than 80, so the list has to keep going after
		// release.
		Play.touch(MotionEvent.ACTION_DOWN, 470, 280);
		Play.advance(16);
		for (int i = 1; i <= 3; i++) {
			Play.touch(MotionEvent.ACTION_MOVE, 470, 280 - 20 * i);
			Play.advance(16);
		}
		Play.touch(MotionEvent.ACTION_UP, 470, 220);
		Play.advance(300);
		assertTrue(list.getY() < y - 80);

		Play.key(KeyEvent.KEYCODE_BACK);
		Play.advance(1000);
		assertNull(scene.dialog);
		// the new background and card back are drawn
		assertColour(BG_5, Play.frame().getPixel(240, 250));
		Card back = column(0).cards(0);
		// Column 0's first card is face down, so its back layer is the chosen card back.
		assertSame(Layers.getCardBack(1), field(back, "back"));
		assertColour(BACK_2, Play.frame().getPixel((int) back.x() + 20, (int) back.y() + 4));

		// all saved
		assertTrue(prefs().getBoolean(SettingsParam.SETTINGS_time, false));
		assertTrue(prefs().getBoolean(SettingsParam.SETTINGS_moves, false));
		assertFalse(prefs().getBoolean(SettingsParam.SETTINGS_emptyDecks, true));
		assertFalse(prefs().getBoolean(SettingsParam.SETTINGS_oneTap, true));
		assertEquals(3, prefs().getInt(SettingsParam.SETTINGS_difficulty, 0));
		assertEquals(4, prefs().getInt(SettingsParam.SETTINGS_bg, 0));
		assertEquals(1, prefs().getInt(SettingsParam.SETTINGS_cardsBottom, 0));
	}
}
