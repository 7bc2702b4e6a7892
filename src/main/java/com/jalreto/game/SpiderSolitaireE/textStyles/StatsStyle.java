/*
 * Text style for statistics built from nested two-render styles: the first slot is a DecStyle
 * around a Blur, and the second pairs a width-3 StrokeStyler with a GradiantStyler; Fonts supplies
 * the typeface and score size.
 */
package com.jalreto.game.SpiderSolitaireE.textStyles;

import com.jalreto.game.SpiderSolitaireE.Fonts;
import com.jalreto.game.lib.Style.Blur;
import com.jalreto.game.lib.Style.DecStyle;
import com.jalreto.game.lib.Style.GradiantStyler;
import com.jalreto.game.lib.Style.StrokeStyler;
import com.jalreto.game.lib.Style.TwoRenderTextStyle;

public class StatsStyle extends TwoRenderTextStyle<
        DecStyle<Blur>,
        TwoRenderTextStyle<StrokeStyler, GradiantStyler>
        > {
    public StatsStyle() {
        // Null placeholders are passed because mkShadow() and mkFront() are instance methods,
        // which Java forbids calling inside the super() arguments.
        super(null, null);
        t1 = mkShadow();
        t2 = mkFront();
        setTypeface(Fonts.getTypeFace());
        setSize(Fonts.scoreSize());
    }

    public DecStyle<Blur> mkShadow() {
        return new DecStyle<Blur>(5, 5, new Blur(3, 0xff707070));
    }

    public TwoRenderTextStyle<StrokeStyler, GradiantStyler> mkFront() {
        StrokeStyler t1 = new StrokeStyler(3);
        t1.setColor(0xffb7b7b7);
        return new TwoRenderTextStyle<StrokeStyler, GradiantStyler>(
                t1, new GradiantStyler(0xff232323, 0xff000000)
        );
    }
}
