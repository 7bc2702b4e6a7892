/*
 * Check box that takes its on and off images from the shared Layers set.
 */
package com.jalreto.game.SpiderSolitaireE.Params;

import com.elrinix.Layer;
import com.jalreto.game.SpiderSolitaireE.Layers;
import com.jalreto.game.lib.CheckBox;

public class Box extends CheckBox {

	@Override
	public Layer getOn() {
		return Layers.getCheckBoxOn();
	}

	@Override
	public Layer getOff() {
		return Layers.getCheckBoxOff();
	}

}
