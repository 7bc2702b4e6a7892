/*
 * Reads and sets an object's width and height as floats.
 */
package com.elrinix.interfaces;

public interface ISizeable {
	float getWidth();

	float getHeight();

	void setWidth(float width);

	void setHeight(float height);
}
