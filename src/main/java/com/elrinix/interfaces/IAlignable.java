/*
 * Reads and sets an object's horizontal and vertical alignment values.
 */
package com.elrinix.interfaces;

public interface IAlignable {
	int getAlignHorizontal();

	int getAlignVertical();

	void setAlignHorizontal(int value);

	void setAlignVertical(int value);
}
