/*
 * A stats panel that slides up from the bottom and can be opened from either Home or GameScene. It
 * holds a scrolling list with one StatsDrawerContent, a title shared across instances, and a reset
 * button at the bottom. Pressing reset opens a ConfirmResetStats dialog stored in dialog; while
 * that dialog exists, actions and rendering go to it, and hide closes it before closing the
 * drawer. Confirming the reset calls reset2, which saves a new Stats for each of the keys at
 * indices 0 to 3 and rebuilds the content. On hide, the panel tells its owner to drop its
 * reference.
 */
package com.jalreto.game.SpiderSolitaireE.gameObjects.solitaire;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.elrinix.Text;
import com.jalreto.game.SpiderSolitaireE.GameScene;
import com.jalreto.game.SpiderSolitaireE.Home;
import com.jalreto.game.SpiderSolitaireE.Layers;
import com.jalreto.game.SpiderSolitaireE.R;
import com.jalreto.game.SpiderSolitaireE.TxtBtn;
import com.jalreto.game.SpiderSolitaireE.gameObjects.Stats;
import com.jalreto.game.SpiderSolitaireE.gameObjects.spider.SpiderGame;
import com.jalreto.game.SpiderSolitaireE.textStyles.StyleGoodJob;
import com.jalreto.game.lib.List;
import com.jalreto.game.lib.transition.TransitionNode;

public class StatsDrawer extends TransitionNode {

	TxtBtn resetBtn;
	float alpha;
	TransitionNode dialog = null;
	List<StatsDrawerContent> lst;
	/**
	 * Static, so it is created on the first reload and reused by every later instance.
	 */
	static Text titre;
	int w;
	int h;
	Layer bg = Layers.getBg();
	Layer barre;
	Layer cursor;
	GameScene gameScene;
	Home home;
	
	public StatsDrawer(Home h){
		super("StatsDrawer");
		home  = h;
		reload();
    }
	
	public StatsDrawer(GameScene g){
		super("StatsDrawer");
		this.gameScene = g;
		reload();
	}
	
	/**
	 * Removes and rebuilds all children, so the content re-reads the current Stats; it runs at
	 * construction and after reset2.
	 */
	public void reload(){
		barre = Layers.getBarre();
		cursor = Layers.getCurseur();
		
	    removeAllChildren();

	    w = Engine.getVirtualWidth();
	    h = Engine.getVirtualHeight();
	  
        if (titre == null){
            titre = Text.createFromRes(R.string.stats);
            titre.setStyle(new StyleGoodJob());
        }
        
		resetBtn = new TxtBtn(){
			@Override
			protected Layer getBgBtnOn() {
				return Layers.getBtnSmallOn();
			}
			
			@Override
			protected Layer getBgBtnOff() {
				return Layers.getBtnSmallOff();
			}
			
			@Override
			public void onTouchDown(int x, int y){	
				super.onTouchDown(x,y);
				StatsDrawer.this.reset();
			}
		};
		
			
        resetBtn.setText(Engine.getResString(R.string.reset));
        resetBtn.setX((w - resetBtn.getWidth())/2);
        resetBtn.setY(h - resetBtn.getHeight());
        
        StatsDrawerContent content = new StatsDrawerContent();
        
        // The list spans the full width, starting below the title and ending above the reset
        // button: its height is h - titleHeight - buttonHeight.
        lst = new List<StatsDrawerContent>(new StatsDrawerContent[] {content} ,0, titre.getHeight(), w, (h - titre.getHeight() - resetBtn.getHeight()));
        
        addChild(lst);
		addChild(resetBtn);
	}
	
	protected void reset(){
		try{
			dialog = new ConfirmResetStats(this);
			dialog.show();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	protected void reset2(){
		  // Each key gets a Stats built from the key alone and saved, and reload then shows what
		  // is stored.
		  new Stats(SpiderGame.stats(0).getKey()).save();
	      new Stats(SpiderGame.stats(1).getKey()).save();
	      new Stats(SpiderGame.stats(2).getKey()).save();
	      new Stats(SpiderGame.stats(3).getKey()).save();
		  reload();
	}
	
	
	
	@Override
	public void transition(float progression){
		alpha = progression;
		// Progression 0 places the panel one screen height below, and 1 places it at y = 0.
		setY((1 - progression) * Engine.getVirtualHeight());
	}
	
	@Override
	public void onHide(){
		super.onHide();
		if (home != null) home.removeDialogRef();
		if (gameScene != null) gameScene.removeDialogRef();
	}
	
	@Override
	public void hide(){
		// A hide on an idle dialog closes only the dialog; if there is no dialog, or it is
		// mid-transition, the drawer itself hides.
		if (dialog != null && !dialog.inTransition()) dialog.hide();
		else super.hide();
	}
	
	@Override
	public void onAction(){
		if (dialog != null) dialog.onAction(); else super.onAction();
	}
	
	@Override
	public void onRender(){
		bg.drawXYWHB(0, 0, bg.getWidth(), bg.getHeight(), alpha);
		super.onRender();
		// The dialog is not a child, so it is drawn here after the drawer to appear on top.
		if (dialog != null) dialog.onRender();
	}
	
	@Override
	public void onRenderProc(){
		titre.drawXY((int)(w - titre.getWidth())/2, 0);
		// draw Scroll bar
		int x = (int)(w + lst.getWidth())/2 - cursor.getWidth();
		barre.drawXYWHB(x, (int)lst.y0, barre.getWidth(), (int)lst.getHeight(), alpha);
		cursor.drawXYWHB(x + (barre.getWidth() - cursor.getWidth())/2, 
				(int)(lst.y0 + lst.percent() * (lst.getHeight() - cursor.getHeight())),
				cursor.getWidth(),
				cursor.getHeight(),
				alpha);
	}
}
