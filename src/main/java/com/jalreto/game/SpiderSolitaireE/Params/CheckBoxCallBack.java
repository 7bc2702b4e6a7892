/*
 * Receives the check box whose value has just changed.
 */
package com.jalreto.game.SpiderSolitaireE.Params;

import com.jalreto.game.lib.CheckBox;

public interface CheckBoxCallBack {
	public void onChange(CheckBox c);
}
