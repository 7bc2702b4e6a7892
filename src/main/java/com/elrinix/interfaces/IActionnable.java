/*
 * Lets an object be given an action step through onAction.
 */
package com.elrinix.interfaces;

public interface IActionnable {
	void onAction();
}
