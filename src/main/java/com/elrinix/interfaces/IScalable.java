/*
 * Reads and sets an object's horizontal and vertical scale factors.
 */
package com.elrinix.interfaces;

public interface IScalable {
	float getScaleX();

	float getScaleY();

	void setScaleX(float x);

	void setScaleY(float y);
}
