/*
 * A confirmation dialog shown over the stats drawer, with two small buttons stacked at mid-height.
 * The reset button hides the dialog and then calls the drawer's reset2 to rewrite the stats; the
 * cancel button only hides it. StatsDrawer.reset builds this dialog and keeps it in its dialog
 * field, and onHide clears that field so the drawer stops routing render and action calls here.
 * transition slides the node in from the left and fades the background with the same progression.
 */
package com.jalreto.game.SpiderSolitaireE.gameObjects.solitaire;

import com.elrinix.Engine;
import com.elrinix.Layer;
import com.jalreto.game.SpiderSolitaireE.Layers;
import com.jalreto.game.SpiderSolitaireE.R;
import com.jalreto.game.SpiderSolitaireE.TxtBtn;
import com.jalreto.game.lib.EControl;
import com.jalreto.game.lib.transition.TransitionNode;

public class ConfirmResetStats extends TransitionNode{
	static TxtBtn reset;
	static TxtBtn backMenu;
	StatsDrawer statsDrawer;
	/**
	 * Horizontal room left after taking away 300 dp converted to buffer units; both buttons are
	 * centred within the span from x = 0 to freeSpace.
	 */
	float freeSpace = Engine.getVirtualWidth() - Engine.Screen2BufferX(Engine.dpi(300));
	float alpha;
	Layer bg;

	public ConfirmResetStats(StatsDrawer statsDrawer) {
		super("ConfirmResetStats");
		try{
			bg = Layers.getBg();
			System.gc();
			this.statsDrawer = statsDrawer;
					
			reset = new TxtBtn(){
					@Override
					protected Layer getBgBtnOn() {
						return Layers.getBtnSmallOn();
					}
					
					@Override
					protected Layer getBgBtnOff() {
						return Layers.getBtnSmallOff();
					}
					
					@Override
					public void onTouchUp(int x, int y){
						super.onTouchUp(x,y);
						// Hiding comes first, then reset2 saves the stats and rebuilds the
						// drawer's content beneath the closing dialog.
						ConfirmResetStats.this.hide();
						ConfirmResetStats.this.statsDrawer.reset2();
					}
				};
			
			reset.setText(Engine.getResString(R.string.reset));
			
			backMenu = new TxtBtn(){
				@Override
				protected Layer getBgBtnOn() {
					return Layers.getBtnSmallOn();
				}
				
				@Override
				protected Layer getBgBtnOff() {
					return Layers.getBtnSmallOff();
				}
				
				@Override
				public void onTouchUp(int x, int y){
					super.onTouchUp(x,y);
					ConfirmResetStats.this.hide();
				}
			};
			
			backMenu.setText(Engine.getResString(R.string.cancel));
			
			EControl.valign(0.5f, 0, Engine.getVirtualHeight(), reset, backMenu);
			
			// Only the cancel button's width is tested, but both backgrounds are shrunk to fit;
			// for example, freeSpace 200 and width 250 give a scale of 0.8, and calibre then
			// re-measures each button.
			if (freeSpace <= backMenu.getWidth()){
				backMenu.setBgScaleX(freeSpace / backMenu.getWidth());
				reset.setBgScaleX(freeSpace / reset.getWidth());
				backMenu.calibre();
				reset.calibre();
			}
		      
			// Centring uses x = (freeSpace - width) / 2, taken after any shrink.
			backMenu.setX((freeSpace - backMenu.getWidth())/2);
			reset.setX((freeSpace - reset.getWidth())/2);
			
			addChild(backMenu);
			addChild(reset);

		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onHide() {
		super.onHide();
		// Clearing the drawer's reference makes its hide, onAction and onRender stop forwarding to
		// this dialog.
		statsDrawer.dialog = null;
	}
	
	@Override
	public void hide(){
		super.hide();
	}
	
	@Override
	public void show(){
		super.show();
	}
	
	@Override
	public void transition(float progression){
		alpha = progression;
		// Progression 0 puts the node one full virtual width to the left, and 1 puts it at x = 0.
		setX((progression - 1) * Engine.getVirtualWidth());
	}
	
	@Override
	public void onRender(){
		bg.drawXYWHB(0, 0, bg.getWidth(), bg.getHeight(), alpha);
		super.onRender();
	}
}
