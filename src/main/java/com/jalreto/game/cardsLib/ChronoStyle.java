/*
 * Text style for the chrono button, using the same stroke and gradient as the StatsStyle front,
 * with the typeface and button size from CardsFont.
 */
package com.jalreto.game.cardsLib;

import com.jalreto.game.lib.Style.GradiantStyler;
import com.jalreto.game.lib.Style.StrokeStyler;
import com.jalreto.game.lib.Style.TwoRenderTextStyle;

public class ChronoStyle extends TwoRenderTextStyle<StrokeStyler, GradiantStyler> {
    public ChronoStyle() {
        // Null placeholders, filled once super() returns.
        super(null, null);
        t1 = mkShadow();
        t2 = mkFront();
        setTypeface(CardsFont.getTypeFace());
        setSize(CardsFont.btnChronoSize());
    }

    public StrokeStyler mkShadow() {
        StrokeStyler t1 = new StrokeStyler(3);
        t1.setColor(0xffb7b7b7);
        return t1;
    }

    public GradiantStyler mkFront() {
        return new GradiantStyler(0xff232323, 0xff000000);
    }
}
