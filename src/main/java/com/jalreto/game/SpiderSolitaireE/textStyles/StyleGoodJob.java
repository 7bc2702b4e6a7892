/*
 * Same layering as StatsStyle, a DecStyle-wrapped Blur under a stroke-plus-gradient pair, but with
 * a width-5 stroke, its own colors and the Fonts good-job size.
 */
package com.jalreto.game.SpiderSolitaireE.textStyles;

import com.jalreto.game.SpiderSolitaireE.Fonts;
import com.jalreto.game.lib.Style.Blur;
import com.jalreto.game.lib.Style.DecStyle;
import com.jalreto.game.lib.Style.GradiantStyler;
import com.jalreto.game.lib.Style.StrokeStyler;
import com.jalreto.game.lib.Style.TwoRenderTextStyle;

public class StyleGoodJob extends TwoRenderTextStyle<
        DecStyle<Blur>,
        TwoRenderTextStyle<StrokeStyler, GradiantStyler>
        > {
    public StyleGoodJob() {
        // The slots start null and are filled right after, since instance methods cannot run
        // before super() completes.
        super(null, null);
        t1  = mkShadow();
        t2 = mkFront();
        setTypeface(Fonts.getTypeFace());
        setSize(Fonts.goodJobSize());
    }

    public DecStyle<Blur> mkShadow() {
        return new DecStyle<Blur>(5, 5, new Blur(3, 0xff000000));
    }

    public TwoRenderTextStyle<StrokeStyler, GradiantStyler> mkFront() {
        // Wider than the width-3 stroke used by StyleTitleDialog.
        StrokeStyler t1 = new StrokeStyler(5);
        t1.setColor(0xffffd164);
        return new TwoRenderTextStyle<StrokeStyler, GradiantStyler>(
                t1, new GradiantStyler(0xff0066ff, 0xff00a2ff)
        );
    }
}
