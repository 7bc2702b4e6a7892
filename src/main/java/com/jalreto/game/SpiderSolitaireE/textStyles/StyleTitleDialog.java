/*
 * Title text style with the same nesting, shadow arguments and stroke color as StyleGoodJob,
 * differing in a width-3 stroke, its gradient colors and the Fonts title size.
 */
package com.jalreto.game.SpiderSolitaireE.textStyles;

import com.jalreto.game.SpiderSolitaireE.Fonts;
import com.jalreto.game.lib.Style.Blur;
import com.jalreto.game.lib.Style.DecStyle;
import com.jalreto.game.lib.Style.GradiantStyler;
import com.jalreto.game.lib.Style.StrokeStyler;
import com.jalreto.game.lib.Style.TwoRenderTextStyle;

public class StyleTitleDialog extends TwoRenderTextStyle<DecStyle<Blur>, TwoRenderTextStyle<StrokeStyler, GradiantStyler>> {
    public StyleTitleDialog() {
        // Placeholders only: t1 and t2 are built by instance methods, which cannot be called
        // inside the super() arguments.
        super(null, null);
        t1 = mkShadow();
        t2 = mkFront();
        setTypeface(Fonts.getTypeFace());
        setSize(Fonts.titleSize());
    }

    public DecStyle<Blur> mkShadow() {
        return new DecStyle<Blur>(5, 5, new Blur(3, 0xff000000));
    }

    public TwoRenderTextStyle<StrokeStyler, GradiantStyler> mkFront() {
        StrokeStyler t1 = new StrokeStyler(3);
        t1.setColor(0xffffd164);
        return new TwoRenderTextStyle<StrokeStyler, GradiantStyler>(
                t1, new GradiantStyler(0xffe5452b, 0xffee5532)
        );
    }
}
