package com.elrinix.interfaces;

/**
 * Angles are in radians, about the pivot.
 */
public interface IRotable {
	float getAngle();

	void setAngle(float angle);

	float getPivotX();

	float getPivotY();

	void setPivotX(float x);

	void setPivotY(float y);
}
