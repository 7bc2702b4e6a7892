/*
 * A settings row that shows a decoration image, a label, and a Box near the right edge. Changes
 * are found by polling: each frame compares the box's state with the last one seen and calls the
 * callback on a difference.
 */
package com.jalreto.game.SpiderSolitaireE.Params;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.Text;
import com.elrinix.ui.Control;
import com.jalreto.game.SpiderSolitaireE.textStyles.SettingsStyle;

public class CheckBoxLegended extends Control {

	
	public Box box;
	Text txt;
	Layer deco;
	boolean exValue;
	CheckBoxCallBack c;
	public CheckBoxLegended(Layer back,int txt,int width,CheckBoxCallBack c){
		this.c=c;
		box = new Box();
		this.txt = Text.createFromRes(txt);
		this.txt.setStyle(new SettingsStyle());
		setWidth(width);
		// Places the box three box-widths in from the right edge.
		box.setX(this.width-3*box.getWidth());
		setHeight(Math.max(this.txt.getHeight(),box.getHeight())+Engine.scalei(10));
		addChild(box);
		deco=back;
	}
	@Override
	public void onActionProc() {
		// The last seen value starts false. If the box is already active, the callback therefore
		// fires once on the first frame.
		if (exValue!=box.active){
			exValue = box.active;
			c.onChange(box);
		}
	}
	@Override
	public void onRenderProc() {
		deco.draw();
		txt.drawXY(deco.getWidth(),0);
	}

}
