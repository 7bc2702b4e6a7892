/*
 * A button that flips between the on and off layers from the abstract getters on each touch down.
 * Touch up is ignored, so one press toggles once. It sizes itself to the off layer.
 */
package com.jalreto.game.lib;

import com.elrinix.Layer;
import com.elrinix.ui.Button;

public abstract class CheckBox extends Button
{

	public boolean active = false;

	public CheckBox()
	{
		this.setBackground(getOff());

		Layer layer = getBackground();
		this.setWidth(layer.getWidth());
		this.setHeight(layer.getHeight());
	}

	public abstract Layer getOn();

	public abstract Layer getOff();

	@Override
	public void onTouchDown(int x, int y)
	{
		active();
	}

	@Override
	public void onTouchUp(int x, int y)
	{
	}

	public void active()
	{
		this.active = !this.active;
		this.setBackground(this.active ? getOn() : getOff());
	}

	@Override
	public boolean hit(int tx, int ty)
	{
		return EControl.hit(this, tx, ty);
	}

}
