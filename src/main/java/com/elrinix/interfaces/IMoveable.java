/*
 * Reads and sets an object's x and y position as floats.
 */
package com.elrinix.interfaces;

public interface IMoveable {
	float getX();

	float getY();

	void setX(float x);

	void setY(float y);
}
