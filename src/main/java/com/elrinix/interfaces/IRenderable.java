/*
 * A single hook through which an object draws itself.
 */
package com.elrinix.interfaces;

public interface IRenderable {
	void onRender();
}
