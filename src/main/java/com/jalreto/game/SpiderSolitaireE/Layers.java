package com.jalreto.game.SpiderSolitaireE;

import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.jalreto.game.cardsLib.LayerRes;
import com.jalreto.game.lib.LayersUtils;

/**
 * Static holder for the game's image layers. Only the card-related getters are instance methods,
 * because the LayerRes interface requires them.
 */
public class Layers implements LayerRes {
	/**
	 * Indexed by the bg setting, so that setting must be 0 to 6. Any other value throws in getBg_.
	 */
	private final static int[] BACKGROUND = { 69, 70, 71, 72, 73, 74, 75 };
	/**
	 * Every layer except the background is fetched once, when the class loads, and is never
	 * reloaded.
	 */
	private static Layer Trefle = LayerManager.get(82);
	private static Layer Pic = LayerManager.get(81);
	private static Layer Coeur = LayerManager.get(80);
	private static Layer Carreau = LayerManager.get(79);
	private static Layer CardBlack = LayerManager.get(76);
	private static Layer CardBottom = LayerManager.get(77);
	private static Layer CardBottomAs = LayerManager.get(78);
	private static Layer BtnOn = LayerManager.get(18);
	private static Layer BtnOff = LayerManager.get(17);
	private static Layer BtnPlayOn = LayerManager.get(25);
	private static Layer BtnPlayOff = LayerManager.get(24);
	private static Layer RetryOn = LayerManager.get(30);
	private static Layer RetryOff = LayerManager.get(29);
	private static Layer BtnSettings = LayerManager.get(32);
	private static Layer BtnPromoOn = LayerManager.get(4);
	private static Layer BtnPromoOff = LayerManager.get(3);
	private static Layer BtnMoreGamesOn = LayerManager.get(23);
	private static Layer BtnMoreGamesOff = LayerManager.get(22);
	private static Layer SettingsOn = LayerManager.get(34);
	private static Layer SettingsOff = LayerManager.get(33);
	private static Layer BackOn = LayerManager.get(38);
	private static Layer BackOff = LayerManager.get(37);
	private static Layer NextOn = LayerManager.get(28);
	private static Layer NextOff = LayerManager.get(27);
	private static Layer BtnScore = LayerManager.get(31);
	private static Layer redo_disabled = LayerManager.get(26);
	private static Layer undo_disabled = LayerManager.get(36);
	private static Layer Logo = LayerManager.get(66);
	private static Layer BtnApps = LayerManager.get(5);
	private static Layer BtnFacebook = LayerManager.get(19);
	private static Layer BtnShare = LayerManager.get(35);
	private static Layer BtnSmallOn = LayerManager.get(16);
	private static Layer BtnSmallOff = LayerManager.get(15);
	private static Layer BarreInterface = LayerManager.get(50);
	private static Layer Barre = LayerManager.get(48);
	private static Layer Curseur = LayerManager.get(49);
	private static Layer CadreBas = LayerManager.get(40);
	private static Layer CadreHaut = LayerManager.get(43);
	private static Layer CadreDroite = LayerManager.get(41);
	private static Layer CadreGauche = LayerManager.get(42);
	private static Layer CheckBoxOn = LayerManager.get(2);
	private static Layer CheckBoxOff = LayerManager.get(1);
	private static Layer DecoPic = LayerManager.get(46);
	private static Layer DecoTrefle = LayerManager.get(47);
	private static Layer DecoCoeur = LayerManager.get(45);
	private static Layer DecoCarreau = LayerManager.get(44);
	private static Layer Left = LayerManager.get(7);
	private static Layer Right = LayerManager.get(6);
	private static Layer One = LayerManager.get(53);
	private static Layer Two = LayerManager.get(56);
	private static Layer Three = LayerManager.get(59);
	private static Layer Four = LayerManager.get(62);
	/**
	 * When this runs, bg is still null and bgi still defaults to 0, so the first background is
	 * always loaded.
	 */
	private static Layer bg = getBg_();
	private static Layer BgSelection = LayerManager.get(67);
	private static Layer CardsSelection = LayerManager.get(65);
	/**
	 * Keep this without an initializer. One would run after bg's initializer and overwrite the
	 * index getBg_ just stored.
	 */
	private static int bgi;

	/**
	 * Call after the background setting changes. The layer is only swapped if the chosen index
	 * differs from the loaded one.
	 */
	public static void setBg() {
		bg = getBg_();
	}

	public static Layer getBg() {
		if (bg == null)
			bg = getBg_();
		return bg;
	}

	/**
	 * Reloads only when the setting differs from bgi or nothing is loaded yet. For example, a
	 * setting change from 2 to 5 frees layer 71 and loads layer 74.
	 */
	private static Layer getBg_() {
		int i = SettingsParam.get().bg;
		if ((bgi != i) || (bg == null)) {
			bgi = i;
			// The previous background is released both on the layer and in LayerManager before the
			// next one is fetched, so switching doesn't keep both.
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
		// Reads the setting on every call, so a new card-back choice applies to the next card
		// drawn.
		int i = SettingsParam.get().cardsBottom;
		return getCardBack(i);
	}

	/**
	 * i is zero-based and the resource name is one-based: i = 0 looks up CARDS_DOS_CARTE_DOS_1.
	 * Any failure falls back to i = 0.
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
	 * Back pairs with the undo layer, and next pairs with redo.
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
