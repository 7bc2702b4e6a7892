/*
 * Builds a row of four card-back choices. Select clamps the index, saves it as cardsBottom and
 * asks every existing card to refresh its back. It then gives the chosen item full scale and the
 * others 0.8. Items ease toward those targets each frame.
 */
package com.jalreto.game.SpiderSolitaireE.Params;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.jalreto.game.SpiderSolitaireE.Layers;
import com.jalreto.game.SpiderSolitaireE.SettingsParam;
import com.jalreto.game.cardsLib.Card;
import com.jalreto.game.lib.EControl;

public class CardsBottomParams extends EControl{


	int selected;
	Item[] bgs;
	float margin;
	SettingsParam sp;
	public CardsBottomParams(int width,float margin) {
		bgs = new Item[4];
		this.margin=margin;
		sp=SettingsParam.get();
		for (int i=1;i<=bgs.length;i++){
			bgs[i-1] = new Item(Layers.getCardBack(i-1),this,i-1);
			addChild(bgs[i-1]);
		}
		setWidth(Engine.getVirtualWidth());
		setHeight(bgs[0].getHeight());
		select(sp.cardsBottom);
	}
	
	class Item extends EControl{		
		float fscaleX;
		float fscaleY;
		float fX;
		
		public boolean selected;
		Layer t;
		Layer selection;
		CardsBottomParams b;
		int i;
		
		public Item(Layer layer,CardsBottomParams b,int i) {
			selection=Layers.getCardsSelection();
			int w=selection.getWidth();
			int h=selection.getHeight();
			t=layer;
			this.b=b;
			this.i=i;
			// The pivot sits at the centre of the selection frame, so scaling shrinks each item
			// around its middle.
			setPivotX(w/2);
			setPivotY(h/2);
			setWidth(w);
			setHeight(h);
		}

		@Override
		public void onTouchUp(int xx, int yy) {
			b.select(i);
		}
		
		@Override
		public void onRenderProc() {
			t.draw();
			// The frame is centred on the card back's own size, not on the item's size.
			if (selected) selection.drawXYA((int)(t.getWidth()/2),(int)(t.getHeight()/2),0);
		}

		@Override
		public void onActionProc() {
			super.onActionProc();
			scaleX=0.9f*scaleX+0.1f*fscaleX;
			scaleY=0.9f*scaleY+0.1f*fscaleY;
			x=x*0.9f+0.1f*fX;
		}

		public void setScaleFX(float fscaleX) {
			this.fscaleX = fscaleX;
		}

		public void setScaleFY(float fscaleY) {
			this.fscaleY = fscaleY;
		}
		
		

		public void setFX(float fX) {
			this.fX = fX;
		}

		@Override
		public float getX() {
			return fX;
		}

		
	}

	public void select(int i){
		// Out-of-range indexes are clamped, e.g. -1 becomes 0 and 9 becomes 3, so the stored
		// setting always names a real card back.
		if (i<0) i=0;
		if (i>=bgs.length) i = bgs.length-1;
		selected = i;
		sp.cardsBottom=i;
		sp.save();
		// Empty slots in the card table are skipped. Each remaining card picks up the new back.
		for (Card c:Card.cards) if (c!=null) c.resetBottom();
		// Positions start at one margin and are not offset by this control's x.
		float cx = margin;		
		for (int j=0;j<bgs.length;j++){
			bgs[j].setScaleFX(j==i?1:0.8f);
			bgs[j].setScaleFY(j==i?1:0.8f);
			bgs[j].setFX(cx);
			cx+=margin + bgs[j].getWidth();
			bgs[j].selected=j==i;
		}

	}
	@Override
	public void onActionProc() {
		
	}

	
}
