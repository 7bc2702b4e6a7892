/*
 * Holds byte identifiers for the game's resources together with two parallel int tables, OFFSETS
 * and SIZES. For each identifier the tables hold a start position and a length. The identifiers
 * run from 0 to 88 without gaps, which matches the 89 entries in each table. Home passes FREECELL
 * and SOLITAIRE to LayerManager.get to fetch a layer. The tables are laid end to end: each offset
 * equals the previous offset plus the previous size, so every entry begins exactly where the one
 * before it ends.
 */
package com.jalreto.game.SpiderSolitaireE;

public final class K{
  /**
   * Identifiers are declared as byte, so each value must stay between -128 and 127; a constant of
   * 128 or more would not compile without a cast. The values rise by one from 0, and value i sits
   * beside position i of OFFSETS and SIZES.
   */
  public final static byte BOX_CROSS = 0;
  public final static byte BOX_SETTINGS = 1;
  public final static byte BOX_SETTINGS_CHECKED = 2;
  public final static byte BTN_APPOFDAY_OFF = 3;
  public final static byte BTN_APPOFDAY_ON = 4;
  public final static byte BTN_APPS = 5;
  public final static byte BTN_ARROWBARRE_OFF = 6;
  public final static byte BTN_ARROWBARRE_ON = 7;
  public final static byte BTN_BG01 = 8;
  public final static byte BTN_BG02 = 9;
  public final static byte BTN_BG03 = 10;
  public final static byte BTN_BG04 = 11;
  public final static byte BTN_BG05 = 12;
  public final static byte BTN_BG06 = 13;
  public final static byte BTN_BG07 = 14;
  public final static byte BTN_BUTTONSMALL_OFF = 15;
  public final static byte BTN_BUTTONSMALL_ON = 16;
  public final static byte BTN_BUTTON_OFF = 17;
  public final static byte BTN_BUTTON_ON = 18;
  public final static byte BTN_FACEBOOK = 19;
  public final static byte BTN_HELP_OFF = 20;
  public final static byte BTN_HELP_ON = 21;
  public final static byte BTN_MOREGAMES_OFF = 22;
  public final static byte BTN_MOREGAMES_ON = 23;
  public final static byte BTN_PLAY_OFF = 24;
  public final static byte BTN_PLAY_ON = 25;
  public final static byte BTN_REDOGRAY_OFF = 26;
  public final static byte BTN_REDO_OFF = 27;
  public final static byte BTN_REDO_ON = 28;
  public final static byte BTN_RETRY_OFF = 29;
  public final static byte BTN_RETRY_ON = 30;
  public final static byte BTN_SCORE = 31;
  public final static byte BTN_SETTINGS = 32;
  public final static byte BTN_SETTINGS_OFF = 33;
  public final static byte BTN_SETTINGS_ON = 34;
  public final static byte BTN_SHARE = 35;
  public final static byte BTN_UNDOGRAY_OFF = 36;
  public final static byte BTN_UNDO_OFF = 37;
  public final static byte BTN_UNDO_ON = 38;
  public final static byte CADRE_DECO_HOME = 39;
  public final static byte CADRE_DECO_HOME_BAS = 40;
  public final static byte CADRE_DECO_HOME_DROITE = 41;
  public final static byte CADRE_DECO_HOME_GAUCHE = 42;
  public final static byte CADRE_DECO_HOME_HAUT = 43;
  public final static byte DECO_CARREAU = 44;
  public final static byte DECO_COEUR = 45;
  public final static byte DECO_PIC = 46;
  public final static byte DECO_TREFLE = 47;
  public final static byte DEFILEMENT_BARRE_INGAME = 48;
  public final static byte DEFILEMENT_CURSEUR = 49;
  public final static byte ELM_BARREINTERFACE = 50;
  public final static byte ELM_GOODJOB = 51;
  /**
   * One of the two identifiers Home passes directly to LayerManager.get, for the Freecell button's
   * image in both of its states.
   */
  public final static byte FREECELL = 52;
  public final static byte ICN_COLOR1 = 53;
  public final static byte ICN_COLOR1_HOVER = 54;
  public final static byte ICN_COLOR1_HOVER2 = 55;
  public final static byte ICN_COLOR2 = 56;
  public final static byte ICN_COLOR2_HOVER = 57;
  public final static byte ICN_COLOR2_HOVER2 = 58;
  public final static byte ICN_COLOR3 = 59;
  public final static byte ICN_COLOR3_HOVER = 60;
  public final static byte ICN_COLOR3_HOVER2 = 61;
  public final static byte ICN_COLOR4 = 62;
  public final static byte ICN_COLOR4_HOVER = 63;
  public final static byte ICN_COLOR4_HOVER2 = 64;
  public final static byte IMG_CARTECOLOR_HOVER = 65;
  public final static byte LOGO = 66;
  public final static byte SELEC_CARTE_HOVER = 67;
  public final static byte SOLITAIRE = 68;
  public final static byte BG_BG_1 = 69;
  public final static byte BG_BG_2 = 70;
  public final static byte BG_BG_3 = 71;
  public final static byte BG_BG_4 = 72;
  public final static byte BG_BG_5 = 73;
  public final static byte BG_BG_6 = 74;
  public final static byte BG_BG_7 = 75;
  public final static byte CARDS_BLACK = 76;
  public final static byte CARDS_CARTE_EMPLACEMENT = 77;
  public final static byte CARDS_EMPLACEMENT_A = 78;
  public final static byte CARDS_IMG_CARREAU = 79;
  public final static byte CARDS_IMG_COEUR = 80;
  public final static byte CARDS_IMG_PIC = 81;
  public final static byte CARDS_IMG_TREFLE = 82;
  public final static byte CARDS_DOS_CARTE_DOS_1 = 83;
  public final static byte CARDS_DOS_CARTE_DOS_2 = 84;
  public final static byte CARDS_DOS_CARTE_DOS_3 = 85;
  public final static byte CARDS_DOS_CARTE_DOS_4 = 86;
  /**
   * The last two identifiers, 87 and 88, close the sequence; their table entries start at 561051
   * and 570236.
   */
  public final static byte SFX_CARDMOVE = 87;
  public final static byte SFX_RETURN = 88;

  /**
   * Start position of each entry, in identifier order. The first steps show the end-to-end rule: 0
   * + 1854 = 1854, then 1854 + 1461 = 3315, and so on through 561051 + 9185 = 570236.
   */
  public final static int[] OFFSETS = {0,1854,3315,5888,10197,13583,14965,15923,16887,18412,20040,21418,22696,24273,25860,27247,30924,33677,38630,42464,45399,47680,50183,54924,58569,66279,72913,74702,76822,79524,82065,85339,89583,92987,95298,98277,102603,104399,106506,109213,124690,128572,131235,133748,137547,137995,138511,138982,139482,140861,141791,142755,144436,150948,154733,158128,164220,169806,174143,182402,189763,194664,204908,212405,217716,228792,229834,281574,282423,289118,330498,372535,403057,431773,463768,502068,540116,540328,540565,541807,544014,546665,548649,550858,553456,556037,558639,561051,570236};
  /**
   * Length of each entry, in the same order as OFFSETS. The last entry starts at 570236 and is
   * 16172 long, so together the entries cover positions 0 up to 586408.
   */
  public final static int[] SIZES = {1854,1461,2573,4309,3386,1382,958,964,1525,1628,1378,1278,1577,1587,1387,3677,2753,4953,3834,2935,2281,2503,4741,3645,7710,6634,1789,2120,2702,2541,3274,4244,3404,2311,2979,4326,1796,2107,2707,15477,3882,2663,2513,3799,448,516,471,500,1379,930,964,1681,6512,3785,3395,6092,5586,4337,8259,7361,4901,10244,7497,5311,11076,1042,51740,849,6695,41380,42037,30522,28716,31995,38300,38048,212,237,1242,2207,2651,1984,2209,2598,2581,2602,2412,9185,16172};
}
