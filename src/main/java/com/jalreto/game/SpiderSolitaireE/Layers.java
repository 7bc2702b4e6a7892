/*
 * Supplies the game's image layers. Each one is fetched from LayerManager once, when the class
 * initializes, and kept in a static field that its getter hands out, so every caller shares the
 * same Layer objects. The LayerRes overrides give the card library the suit images, card back,
 * black card and empty-slot image. Only two images follow the settings. The background is reloaded
 * by setBg or getBg when SettingsParam's bg value changes, and the card back is looked up by name
 * on every call.
 */
package com.jalreto.game.SpiderSolitaireE;

import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.jalreto.game.cardsLib.LayerRes;
import com.jalreto.game.lib.LayersUtils;

public class Layers implements LayerRes {
	/**
	 * Indexed directly by SettingsParam.bg, so that setting must lie between 0 and 6; any other
	 * value makes getBg_ throw ArrayIndexOutOfBoundsException.
	 */
	private final static int[] BACKGROUND = { K.BG_BG_1, K.BG_BG_2, K.BG_BG_3, K.BG_BG_4, K.BG_BG_5, K.BG_BG_6, K.BG_BG_7 };
	/**
	 * The instance getters required by LayerRes also return these static fields, so every Layers
	 * instance hands out the same objects.
	 */
	private static Layer Trefle = LayerManager.get(K.CARDS_IMG_TREFLE);
	private static Layer Pic = LayerManager.get(K.CARDS_IMG_PIC);
	private static Layer Coeur = LayerManager.get(K.CARDS_IMG_COEUR);
	private static Layer Carreau = LayerManager.get(K.CARDS_IMG_CARREAU);
	private static Layer CardBlack = LayerManager.get(K.CARDS_BLACK);
	private static Layer CardBottom = LayerManager.get(K.CARDS_CARTE_EMPLACEMENT);
	private static Layer CardBottomAs = LayerManager.get(K.CARDS_EMPLACEMENT_A);
	private static Layer BtnOn = LayerManager.get(K.BTN_BUTTON_ON);
	private static Layer BtnOff = LayerManager.get(K.BTN_BUTTON_OFF);
	private static Layer BtnPlayOn = LayerManager.get(K.BTN_PLAY_ON);
	private static Layer BtnPlayOff = LayerManager.get(K.BTN_PLAY_OFF);
	private static Layer RetryOn = LayerManager.get(K.BTN_RETRY_ON);
	private static Layer RetryOff = LayerManager.get(K.BTN_RETRY_OFF);
	private static Layer BtnSettings = LayerManager.get(K.BTN_SETTINGS);
	private static Layer BtnPromoOn = LayerManager.get(K.BTN_APPOFDAY_ON);
	private static Layer BtnPromoOff = LayerManager.get(K.BTN_APPOFDAY_OFF);
	private static Layer BtnMoreGamesOn = LayerManager.get(K.BTN_MOREGAMES_ON);
	private static Layer BtnMoreGamesOff = LayerManager.get(K.BTN_MOREGAMES_OFF);
	private static Layer SettingsOn = LayerManager.get(K.BTN_SETTINGS_ON);
	private static Layer SettingsOff = LayerManager.get(K.BTN_SETTINGS_OFF);
	private static Layer BackOn = LayerManager.get(K.BTN_UNDO_ON);
	private static Layer BackOff = LayerManager.get(K.BTN_UNDO_OFF);
	private static Layer NextOn = LayerManager.get(K.BTN_REDO_ON);
	private static Layer NextOff = LayerManager.get(K.BTN_REDO_OFF);
	private static Layer BtnScore = LayerManager.get(K.BTN_SCORE);
	private static Layer redo_disabled = LayerManager.get(K.BTN_REDOGRAY_OFF);
	private static Layer undo_disabled = LayerManager.get(K.BTN_UNDOGRAY_OFF);
	private static Layer Logo = LayerManager.get(K.LOGO);
	private static Layer BtnApps = LayerManager.get(K.BTN_APPS);
	private static Layer BtnFacebook = LayerManager.get(K.BTN_FACEBOOK);
	private static Layer BtnShare = LayerManager.get(K.BTN_SHARE);
	private static Layer BtnSmallOn = LayerManager.get(K.BTN_BUTTONSMALL_ON);
	private static Layer BtnSmallOff = LayerManager.get(K.BTN_BUTTONSMALL_OFF);
	private static Layer BarreInterface = LayerManager.get(K.ELM_BARREINTERFACE);
	private static Layer Barre = LayerManager.get(K.DEFILEMENT_BARRE_INGAME);
	private static Layer Curseur = LayerManager.get(K.DEFILEMENT_CURSEUR);
	private static Layer CadreBas = LayerManager.get(K.CADRE_DECO_HOME_BAS);
	private static Layer CadreHaut = LayerManager.get(K.CADRE_DECO_HOME_HAUT);
	private static Layer CadreDroite = LayerManager.get(K.CADRE_DECO_HOME_DROITE);
	private static Layer CadreGauche = LayerManager.get(K.CADRE_DECO_HOME_GAUCHE);
	private static Layer CheckBoxOn = LayerManager.get(K.BOX_SETTINGS_CHECKED);
	private static Layer CheckBoxOff = LayerManager.get(K.BOX_SETTINGS);
	private static Layer DecoPic = LayerManager.get(K.DECO_PIC);
	private static Layer DecoTrefle = LayerManager.get(K.DECO_TREFLE);
	private static Layer DecoCoeur = LayerManager.get(K.DECO_COEUR);
	private static Layer DecoCarreau = LayerManager.get(K.DECO_CARREAU);
	/**
	 * Left holds the ON arrow image and Right the OFF one, and getLeft and getRight return them as
	 * they are.
	 */
	private static Layer Left = LayerManager.get(K.BTN_ARROWBARRE_ON);
	private static Layer Right = LayerManager.get(K.BTN_ARROWBARRE_OFF);
	private static Layer One = LayerManager.get(K.ICN_COLOR1);
	private static Layer Two = LayerManager.get(K.ICN_COLOR2);
	private static Layer Three = LayerManager.get(K.ICN_COLOR3);
	private static Layer Four = LayerManager.get(K.ICN_COLOR4);
	/**
	 * Static fields initialize in order, so this call runs after the layers above are loaded. bg
	 * is still null here, which forces getBg_ to load even when the setting equals bgi's default
	 * of 0.
	 */
	private static Layer bg = getBg_();
	private static Layer BgSelection = LayerManager.get(K.SELEC_CARTE_HOVER);
	private static Layer CardsSelection = LayerManager.get(K.IMG_CARTECOLOR_HOVER);
	/**
	 * Must stay without an initializer: getBg_ already sets it while bg is initialized above, and
	 * an initializer here would run later and overwrite that index, so the next call would see a
	 * difference and reload.
	 */
	private static int bgi;

	/**
	 * Call after the bg setting changes: it swaps in the new background and frees the old one,
	 * while a call with an unchanged setting keeps the loaded layer.
	 */
	public static void setBg() {
		bg = getBg_();
	}

	/**
	 * Returns the cached layer without rereading the setting, so a changed bg setting shows only
	 * after setBg has run.
	 */
	public static Layer getBg() {
		if (bg == null)
			bg = getBg_();
		return bg;
	}

	/**
	 * Reloads only when the setting differs from bgi or nothing is loaded yet. For example, a
	 * setting change from 2 to 5 frees BG_BG_3 and loads BG_BG_6.
	 */
	private static Layer getBg_() {
		int i = SettingsParam.get().bg;
		if ((bgi != i) || (bg == null)) {
			bgi = i;
			// The old layer is released both on itself and in LayerManager under its key before
			// the replacement is fetched.
			if (bg != null) {
				bg.free();
				LayerManager.free(bg.getK());
			}
			bg = LayerManager.get(BACKGROUND[bgi]);
		}
		return bg;
	}

	@Override
	public Layer getCardBack() {
		int i = SettingsParam.get().cardsBottom;
		return getCardBack(i);
	}

	/**
	 * Builds the constant name from a zero-based index, e.g. i = 2 looks up CARDS_DOS_CARTE_DOS_3
	 * in K. If the lookup or load throws, the trace is printed and the back at index 0 is returned
	 * instead.
	 */
	public static Layer getCardBack(int i) {
		try {
			int id = LayersUtils.res(K.class, "CARDS_DOS_CARTE_DOS_" + (i + 1));
			return LayerManager.get(id);
		} catch (Throwable e) {
			e.printStackTrace();
			return getCardBack(0);
		}
	}

	@Override
	public Layer getCarreau() {
		return Carreau;
	}

	@Override
	public Layer getCoeur() {
		return Coeur;
	}

	@Override
	public Layer getPic() {
		return Pic;
	}

	@Override
	public Layer getTrefle() {
		return Trefle;
	}

	@Override
	public Layer getCardBlack() {
		return CardBlack;
	}

	@Override
	public Layer getCardBottom() {
		return CardBottom;
	}

	public static Layer getCardBottomAs() {
		return CardBottomAs;
	}

	public static Layer getLogo() {
		return Logo;
	}

	public static Layer getBtnOn() {
		return BtnOn;
	}

	public static Layer getBtnOff() {
		return BtnOff;
	}

	public static Layer getBtnPlayOn() {
		return BtnPlayOn;
	}

	public static Layer getBtnPlayOff() {
		return BtnPlayOff;
	}

	public static Layer getBtnFacebook() {
		return BtnFacebook;
	}

	public static Layer getBtnSettings() {
		return BtnSettings;
	}

	public static Layer getBtnShare() {
		return BtnShare;
	}

	public static Layer getBtnApps() {
		return BtnApps;
	}

	public static Layer getBarreInterface() {
		return BarreInterface;
	}

	public static Layer getLeft() {
		return Left;
	}

	public static Layer getRight() {
		return Right;
	}

	/**
	 * The Back getters return the undo button images and the Next getters the redo images, each in
	 * an OFF and an ON state.
	 */
	public static Layer getBackOff() {
		return BackOff;
	}

	public static Layer getBackOn() {
		return BackOn;
	}

	public static Layer getNextOff() {
		return NextOff;
	}

	public static Layer getNextOn() {
		return NextOn;
	}

	public static Layer getRetryOff() {
		return RetryOff;
	}

	public static Layer getRetryOn() {
		return RetryOn;
	}

	public static Layer getSettingsOff() {
		return SettingsOff;
	}

	public static Layer getSettingsOn() {
		return SettingsOn;
	}

	public static Layer getBtnSmallOn() {
		return BtnSmallOn;
	}

	public static Layer getBtnSmallOff() {
		return BtnSmallOff;
	}

	public static Layer getBtnScore() {
		return BtnScore;
	}

	/**
	 * One to Four return the ICN_COLOR1 to ICN_COLOR4 icons in that order.
	 */
	public static Layer getOne() {
		return One;
	}

	public static Layer getTwo() {
		return Two;
	}

	public static Layer getThree() {
		return Three;
	}

	public static Layer getFour() {
		return Four;
	}

	public static Layer getCheckBoxOn() {
		return CheckBoxOn;
	}

	public static Layer getCheckBoxOff() {
		return CheckBoxOff;
	}

	public static Layer getBarre() {
		return Barre;
	}

	public static Layer getCurseur() {
		return Curseur;
	}

	public static Layer getBgSelection() {
		return BgSelection;
	}

	public static Layer getCardsSelection() {
		return CardsSelection;
	}

	public static Layer getDecoCarreau() {
		return DecoCarreau;
	}

	public static Layer getDecoCoeur() {
		return DecoCoeur;
	}

	public static Layer getDecoPic() {
		return DecoPic;
	}

	public static Layer getDecoTrefle() {
		return DecoTrefle;
	}

	/**
	 * These disabled variants return the gray undo and redo images.
	 */
	public static Layer getBackDisabled() {
		return undo_disabled;
	}

	public static Layer getNextDisabled() {
		return redo_disabled;
	}

	public static Layer getCadreBas() {
		return CadreBas;
	}

	public static Layer getCadreDroite() {
		return CadreDroite;
	}

	public static Layer getCadreGauche() {
		return CadreGauche;
	}

	public static Layer getCadreHaut() {
		return CadreHaut;
	}

	public static Layer getBtnPromoOn() {
		return BtnPromoOn;
	}

	public static Layer getBtnPromoOff() {
		return BtnPromoOff;
	}

	public static Layer getBtnMoreGamesOn() {
		return BtnMoreGamesOn;
	}

	public static Layer getBtnMoreGamesOff() {
		return BtnMoreGamesOff;
	}

}
