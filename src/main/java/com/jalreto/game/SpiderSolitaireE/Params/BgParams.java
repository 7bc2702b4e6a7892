/*
 * Builds a row of seven background thumbnails, and touching one makes it the chosen background.
 * The choice is written to the shared settings object and saved, then applied through Layers, and
 * the resulting background is stored on the Settings dialog. Select only sets target scale and x
 * values. Each Item's per-frame action then eases toward those targets, so any change of choice
 * animates.
 */
package com.jalreto.game.SpiderSolitaireE.Params;

import com.elrinix.Layer;
import com.elrinix.LayerManager;
import com.jalreto.game.SpiderSolitaireE.K;
import com.jalreto.game.SpiderSolitaireE.Layers;
import com.jalreto.game.SpiderSolitaireE.Settings;
import com.jalreto.game.SpiderSolitaireE.SettingsParam;
import com.jalreto.game.lib.EControl;
import com.jalreto.game.lib.LayersUtils;

public class BgParams extends EControl {

	int selected;
	Item[] bgs;
	public float margin;
	SettingsParam sp;
	Settings settings;
	public BgParams(int width,Settings settings) {
		try{
		this.settings = settings;
		setWidth(width);
		sp=SettingsParam.get();
		bgs = new Item[7];
		for (int i=1;i<=bgs.length;i++){
			bgs[i-1] = new Item(LayerManager.get(LayersUtils.res(
					K.class, "BTN_BG0" + i)),this,i-1);
			addChild(bgs[i-1]);
		}
		setHeight(bgs[0].getHeight());
		// The spare width is split into nine gaps: one between each pair of the seven thumbnails,
		// plus two more. For example, width 700 with thumbnails 80 wide gives (700-560)/9, about
		// 15.
		this.margin=(width-bgs[0].getWidth()*(bgs.length))/(bgs.length+2);
		// Restores the saved index. An index outside 0..6 matches no item in select's loop, so
		// none is marked selected.
		select(sp.bg);
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	class Item extends EControl{		
		float fscaleX;
		float fscaleY;
		float fX;
		
		public boolean selected;
		Layer t;
		Layer selection;
		BgParams b;
		int i;
		
		public Item(Layer layer,BgParams b,int i) {
			selection=Layers.getBgSelection();
			int w=selection.getWidth();
			int h=selection.getHeight();
			t=layer;
			this.b=b;
			this.i=i;
			// The item is twice the selection frame's size, with its pivot in the middle, so both
			// images drawn at the centre are scaled around that point.
			setPivotX(w);
			setPivotY(h);
			setWidth(w*2);
			setHeight(h*2);
		}

		@Override
		public void onTouchUp(int xx, int yy) {
			b.select(i);
		}
		
		@Override
		public void onRenderProc() {
			
			t.drawXYA((int)(width/2),(int)(height/2),0);

			if (selected) selection.drawXYA((int)(width/2),(int)(height/2),0);
		}

		@Override
		public void onActionProc() {
			super.onActionProc();
			scaleX=0.9f*scaleX+0.1f*fscaleX;
			scaleY=0.9f*scaleY+0.1f*fscaleY;
			// Each frame moves 10% of the remaining distance toward the target, e.g. scale 0.8
			// toward 1 becomes 0.82, then 0.838.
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
			// Returns the target rather than the animated x, so callers see where the item will
			// settle.
			return fX;
		}

		
	}

	public void select(int i){
		try{
		selected=i;
		sp.bg=i;
		sp.save();
		Layers.setBg();
		settings.bgDialog = Layers.getBg();
		// Layout starts one margin in from this control's own x, then steps by margin plus item
		// width.
		float cx = x+margin;		
		for (int j=0;j<bgs.length;j++){
			bgs[j].setScaleFX(j==i?1:0.8f);
			bgs[j].setScaleFY(j==i?1:0.8f);
			bgs[j].setFX(cx);
			cx+=margin + bgs[j].getWidth();
			bgs[j].selected=j==i;
		}
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void onActionProc() {
		
	}

}
