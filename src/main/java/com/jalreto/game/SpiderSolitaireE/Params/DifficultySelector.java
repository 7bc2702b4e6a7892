/*
 * Builds a row of four difficulty icons, each with a normal and a highlighted image. Select clamps
 * the index, saves it as difficulty and asks every existing card to refresh its back. It then lays
 * out the row with the chosen icon at full scale and the others at 0.9. Each Item eases its scale
 * and x toward those targets every frame, so switching animates.
 */
package com.jalreto.game.SpiderSolitaireE.Params;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.jalreto.game.SpiderSolitaireE.K;
import com.jalreto.game.SpiderSolitaireE.SettingsParam;
import com.jalreto.game.SpiderSolitaireE.gameObjects.spider.SpiderGame;
import com.jalreto.game.cardsLib.Card;
import com.jalreto.game.lib.EControl;

public class DifficultySelector extends EControl{


	int selected;
	Item[] bgs;
	float margin;
	SpiderGame g;
	/**
	 * Set when the field is initialised, before the constructor body runs, so the select call at
	 * the end of construction can use it.
	 */
	SettingsParam sp = SettingsParam.get(); 
	public DifficultySelector(SpiderGame g,float margin) {
		bgs = new Item[4];
		this.g=g;
		this.margin=margin;
		bgs[0] = new Item( LayerManager.get(K.ICN_COLOR1),LayerManager.get(K.ICN_COLOR1_HOVER),this,0);
		bgs[1] = new Item( LayerManager.get(K.ICN_COLOR2),LayerManager.get(K.ICN_COLOR2_HOVER),this,1);
		bgs[2] = new Item( LayerManager.get(K.ICN_COLOR3),LayerManager.get(K.ICN_COLOR3_HOVER),this,2);
		bgs[3] = new Item( LayerManager.get(K.ICN_COLOR4),LayerManager.get(K.ICN_COLOR4_HOVER),this,3);
		addChild(bgs[0]);
		addChild(bgs[1]);
		addChild(bgs[2]);
		addChild(bgs[3]);
		setWidth(Engine.getVirtualWidth());
		setHeight(bgs[0].getHeight());
		select(sp.difficulty);
	}
	
	class Item extends EControl{		
		float fscaleX;
		float fscaleY;
		float fX;
		
		public boolean selected;
		Layer t;
		Layer selection;
		DifficultySelector b;
		int i;
		
		/**
		 * Both layers are expected to be the same size. The item is sized from the highlighted
		 * one.
		 */
		public Item(Layer off,Layer on,DifficultySelector b,int i) {
			selection=on;
			int w=selection.getWidth();
			int h=selection.getHeight();
			t=off;
			this.b=b;
			this.i=i;
			// The centred pivot makes the 0.9 scale shrink each icon around its middle.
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
			
			// The selected icon swaps to its highlighted image rather than drawing an overlay.
			if (selected) selection.draw();else  t.draw();						
		}

		@Override
		public void onActionProc() {
			super.onActionProc();
			// Eases toward the target scale, e.g. 0.9 toward 1 gives 0.91, then 0.919, approaching
			// the target geometrically.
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
		// Clamps the index to 0..3, e.g. 7 becomes 3.
		if (i<0) i=0;
		if (i>=bgs.length) i = bgs.length-1;
		selected = i;
		sp.difficulty=i;
		sp.save();
		for (Card c:Card.cards) if (c!=null) c.resetBottom();
		float cx = margin;		
		for (int j=0;j<bgs.length;j++){
			bgs[j].setScaleFX(j==i?1:0.9f);
			bgs[j].setScaleFY(j==i?1:0.9f);
			bgs[j].setFX(cx);
			bgs[j].selected=j==i;
			// The step uses the item's fixed width, so spacing does not depend on the current
			// animated scale.
			cx+=margin + bgs[j].getWidth();			
		}

	}
	@Override
	public void onActionProc() {

	}

	
}
