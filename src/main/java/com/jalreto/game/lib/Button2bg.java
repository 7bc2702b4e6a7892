/*
 * A button with two background sprites: one is shown while it is pressed and one while it is at
 * rest, and their layers come from the two abstract getters. The constructor runs align, which
 * adds both sprites as children. When both layers exist, align sizes the sprites and the control
 * to them and shows the rest sprite. Touch down swaps to the pressed sprite and touch up swaps
 * back. Each render uses the disabled layer for the rest sprite while the control is disabled.
 */
package com.jalreto.game.lib;

import com.elrinix.Layer;
import com.elrinix.ui.Label;

/**
 * 
 * STATES : ON / OFF
 * Just define getBgBtnOn() And getBgBtnOff()
 */
public abstract class Button2bg extends EControl
{
	
	Layer lOn;
	Layer lOff;
	Layer disabledLayer;

	
	public Sprite backgroundOn = new Sprite();
	public Sprite backgroundOff = new Sprite();
	
	float marginLeft;
	float marginTop;
	
	Label label;
	
	/**
	 * align runs inside this constructor, so the subclass getters execute before any subclass
	 * field initializers.
	 */
	public Button2bg()
	{
		align();
	}
	
	@Override
	public void onTouchDown(int x, int y)
	{
		setBackgroundOn();
	}
	
	private void setBackgroundOff()
	{
		backgroundOn.hide();
		backgroundOff.show();
	}
	
	@Override
	public void onTouchUp(int x, int y)
	{
		super.onTouchUp(x, y);
		setBackgroundOff();
	}
	
	private void setBackgroundOn()
	{
		backgroundOn.show();
		backgroundOff.hide();
	}
	
	public void reloadLayers()
	{
		lOn = getBgBtnOn();
		lOff = getBgBtnOff();
		backgroundOn.l = lOn;
		backgroundOff.l = lOff;
	}
	
	public void align()
	{
		lOn = getBgBtnOn();
		lOff = getBgBtnOff();
		this.addChild(backgroundOn);
		this.addChild(backgroundOff);
		// If a layer is missing, the sprites take the control's current size, and the method
		// returns before the control is resized or the margins are set.
		if ((lOn == null)||(lOff==null))
		{	
			backgroundOn.setWidth(getWidth());
			backgroundOn.setHeight(getHeight());
			backgroundOff.setWidth(getWidth());
			backgroundOff.setHeight(getHeight());
			
			backgroundOn.setPivotX(0);
			backgroundOn.setPivotY(0);
			backgroundOff.setPivotX(0);
			backgroundOff.setPivotY(0);	
			
			return;
		}
		
		backgroundOn.l = lOn;
		backgroundOff.l = lOff;
		
		backgroundOn.setWidth(lOn.getWidth());
		backgroundOn.setHeight(lOn.getHeight());
		backgroundOff.setWidth(lOff.getWidth());
		backgroundOff.setHeight(lOff.getHeight());
		
		backgroundOn.setPivotX(0);
		backgroundOn.setPivotY(0);
		backgroundOff.setPivotX(0);
		backgroundOff.setPivotY(0);
		
		// The control takes the rest layer's size, and hit tests against that same sprite.
		setWidth(lOff.getWidth());
		setHeight(lOff.getHeight());
		setBackgroundOff();
		
		setBgMarginLeft(0);
		setBgMarginTop(0);

	}

	protected abstract Layer getBgBtnOn();
	protected abstract Layer getBgBtnOff();
	

	@Override
	public boolean hit(int tx, int ty)
	{
		return EControl.hit(backgroundOff, tx, ty);
	}

	public void setBgMarginLeft(float Lmargin)
	{
		this.marginLeft = Lmargin;
		backgroundOff.setX(Lmargin);
		backgroundOn.setX(Lmargin);
	}
	
	public void setBgMarginTop(float Tmargin)
	{
		this.marginTop = Tmargin;
		backgroundOff.setY(Tmargin);
		backgroundOn.setY(Tmargin);
	}
	/**
	 * Needs lOn and lOff to be non-null, as set by align or reloadLayers; a scale of 0.5 on a
	 * 100-wide layer gives a width of 50.
	 */
	public void setBgScaleX(float scale)
	{
		backgroundOn.setWidth(lOn.getWidth() * scale);
		backgroundOff.setWidth(lOff.getWidth() * scale);
		this.setWidth(backgroundOn.getWidth());
	}
	public void setBgScaleY(float scale)
	{
		backgroundOn.setHeight(lOn.getHeight() * scale);
		backgroundOff.setHeight(lOff.getHeight() * scale);
		this.setHeight(backgroundOn.getHeight());
	}
	
	@Override
	public void onRender()
	{
		// This is reassigned every frame, so re-enabling the control restores lOff with no extra
		// call.
		if(disabledLayer!=null && !this.enabled)
		{
			backgroundOff.l = disabledLayer;
		}else{				
			backgroundOff.l = lOff;
		}
		
		super.onRender();
	}
	
	public void setDisabledLayer(Layer layer)
	{
		disabledLayer = layer;
	}
	public void setAlpha(float alpha)
	{
		backgroundOn.setAlpha(alpha);
		backgroundOff.setAlpha(alpha);
	}
	public float getAlpha()
	{
		return backgroundOff.getAlpha();
	}
	
	public void addLabel(String pText)
	{
		Label l = new Label();
		l.setText(pText);
		l.setTextSize(14);
		l.setBColor(0xAAFFFFFF);
		l.setTextColor(0xFF0E0E0E);
		l.setAlignHorizontal(0);
		l.setX(this.getWidth()/2f);
		l.setY(this.getHeight()*0.9f);
		this.addChild(l);
		
		label = l;		
	}
}
