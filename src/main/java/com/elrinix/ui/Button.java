/*
 * While the control is pressed, shifts everything drawn after this point by the bevel offset
 * (default 2, 2), so the button appears pushed in.
 */
package com.elrinix.ui;

import com.elrinix.Engine;

public class Button extends Label {
	protected int bevelX = 2;
	protected int bevelY = 2;

	public void setBevelX(int bevelX) {
		this.bevelX = bevelX;
	}

	public void setBevelY(int bevelY) {
		this.bevelY = bevelY;
	}

	public int getBevelX() {
		return bevelX;
	}

	public int getBevelY() {
		return bevelY;
	}

	@Override
	public void onRenderProc() {
		if (pressed)
			Engine.getRenderer().translate(bevelX, bevelY);
		super.onRenderProc();
	}
}
