/*
 * A plain label that draws a decoration image with text to its right. Its size comes from the
 * text, plus scaled vertical padding.
 */
package com.jalreto.game.SpiderSolitaireE.Params;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.Text;
import com.elrinix.ui.Control;
import com.jalreto.game.SpiderSolitaireE.textStyles.SettingsStyle;

public class ControlText extends Control {

	
	Text t;
	Layer deco;
	public ControlText(Layer back,int txt){
		t = Text.createFromRes(txt);
		t.setStyle(new SettingsStyle());
		// The width covers only the text, not the decoration drawn before it.
		setWidth(t.getWidth());
		setHeight(t.getHeight()+Engine.scalei(10));
		deco=back;
	}
	@Override
	public void onRenderProc() {
		deco.draw();
		t.drawXY(deco.getWidth(),0);
	}

}
