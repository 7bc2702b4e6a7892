/*
 * A button that draws centred text over two background images. Calibre shrinks the font step by
 * step until the text fits, so callers set the width before building or changing text.
 */
package com.jalreto.game.SpiderSolitaireE;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.Text;
import com.jalreto.game.lib.Button2bg;

public class TxtBtn extends Button2bg {
	Text txt;
	BtnStyle btnstyle;
	public TxtBtn(int r){
		txt=Text.createFromRes(r);
		btnstyle=new BtnStyle();
		txt.setStyle(btnstyle);
		calibre();
	}
	/**
	 * Unlike the other constructor, this one does not calibrate, since the text starts empty.
	 */
	public TxtBtn(){
		
		txt=Text.create();
		btnstyle= new BtnStyle();
		txt.setStyle(btnstyle);
	}
	
	// Shrinks the font until the text fits the button width with some padding
	public void calibre(){
		String str = txt.getText();
		// Requires the text width plus 2/9 extra to fit. For example, text 180 wide in a 200-wide
		// button needs 220, so the size drops by one and the text is rebuilt. This repeats until
		// it fits or the size reaches 10.
		while  (txt.getWidth() *11f/9f > getWidth() && btnstyle.getSize()>10) {
			btnstyle.setSize(btnstyle.getSize()-1);
			txt = Text.create(str);
			txt.setStyle(btnstyle);
		}
	}
	public void setText(String t){
		txt.setText(t);
		calibre();
	}
	@Override
	protected Layer getBgBtnOn() {
		return Layers.getBtnOn();
	}

	@Override
	protected Layer getBgBtnOff() {
		return Layers.getBtnOff();
	}
	
	public Text getTextObject(){
		return txt;
	}
	public void renderChildren(){
		super.renderChildren();				
		// Centres the text within the button after the background and children are drawn.
		txt.drawXY((int)(super.getWidth()-txt.getWidth())/2, (int)(super.getHeight()-txt.getHeight())/2);		
	}
	public void setBtn1(){
		// A negative top margin shifts the background up by a scaled 4 units.
		setBgMarginTop(Engine.scalef(-4));
	}
	public void setBtnPlay(){
		setBgMarginTop(Engine.scalef(-6));
	}

}
