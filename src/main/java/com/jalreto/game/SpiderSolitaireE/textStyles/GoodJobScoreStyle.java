/*
 * Builds a two-render text style for a score: a StrokeStyler of width Engine.scalef(2) in the
 * first slot and a GradiantStyler between two caller-supplied colors in the second, with the Fonts
 * typeface and score size.
 */
package com.jalreto.game.SpiderSolitaireE.textStyles;

import com.elrinix.Engine;
import com.jalreto.game.SpiderSolitaireE.Fonts;
import com.jalreto.game.lib.Style.GradiantStyler;
import com.jalreto.game.lib.Style.StrokeStyler;
import com.jalreto.game.lib.Style.TwoRenderTextStyle;

public class GoodJobScoreStyle extends TwoRenderTextStyle<StrokeStyler, GradiantStyler> {
    public GoodJobScoreStyle(int debut, int fin) {
        super(null, null);
        t1 = mkShadow();
        t2 = mkFront(debut, fin);
        setTypeface(Fonts.getTypeFace());
        setSize(Fonts.goodJobScoreSize());
    }

    public StrokeStyler mkShadow() {
        StrokeStyler s = new StrokeStyler(Engine.scalef(2));
        s.setColor(0xff5d5d5d);
        return s;
    }

    public GradiantStyler mkFront(int debut, int fin) {
        // The gradient receives fin first and debut second.
        return new GradiantStyler(fin, debut);
    }
}
