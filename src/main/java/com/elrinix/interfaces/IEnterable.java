/*
 * Enter and leave hooks for an object, plus a readiness check.
 */
package com.elrinix.interfaces;

public interface IEnterable {
	void onEnter();

	void onLeave();

	boolean isReady();
}
