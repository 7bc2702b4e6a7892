/*
 * A GradiantStyler between two fixed colors, set to the Fonts typeface and the settings legend
 * size.
 */
package com.jalreto.game.SpiderSolitaireE.textStyles;

import com.jalreto.game.SpiderSolitaireE.Fonts;
import com.jalreto.game.lib.Style.GradiantStyler;

public class SettingsStyle extends GradiantStyler {
    public SettingsStyle() {
        super(0xff4a4a4a, 0xff000000);
        setTypeface(Fonts.getTypeFace());
        setSize(Fonts.settingsLegendSize());
    }
}
