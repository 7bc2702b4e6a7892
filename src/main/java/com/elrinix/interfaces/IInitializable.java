/*
 * Set-up and tear-down hooks, plus a check that set-up has happened.
 */
package com.elrinix.interfaces;

public interface IInitializable {
	void onInitialize();

	void onTerminate();

	boolean isInitialized();
}
