/*
 * Button text style layered from two renders: a blurred dark shadow offset by 5,5, and a front of
 * a near-black stroke plus a dark gradient fill. Both use the button font and size from Fonts.
 */
package com.jalreto.game.SpiderSolitaireE;

import com.jalreto.game.lib.Style.Blur;
import com.jalreto.game.lib.Style.DecStyle;
import com.jalreto.game.lib.Style.GradiantStyler;
import com.jalreto.game.lib.Style.StrokeStyler;
import com.jalreto.game.lib.Style.TwoRenderTextStyle;

class BtnStyle extends TwoRenderTextStyle<DecStyle<Blur>, TwoRenderTextStyle<StrokeStyler, GradiantStyler>> {
	public BtnStyle() {
		// Nulls go to super because mkShadow and mkFront are instance methods, which cannot run
		// before the super call; t1 and t2 are filled right after.
		super(null, null);
		t1 = mkShadow();
		t2 = mkFront();
		super.setTypeface(Fonts.getTypeFace());
		super.setSize(Fonts.btnTextSize());
	}

	public DecStyle<Blur> mkShadow() {
		return new DecStyle<Blur>(5f, 5f, new Blur(4f, 0xff414141));
	}

	public TwoRenderTextStyle<StrokeStyler, GradiantStyler> mkFront() {
		StrokeStyler stroke = new StrokeStyler(2f);
		stroke.setColor(0xff0a0a0a);
		return new TwoRenderTextStyle<StrokeStyler, GradiantStyler>(stroke,
				new GradiantStyler(0xff0a0a0a, 0xff414141));
	}
}
