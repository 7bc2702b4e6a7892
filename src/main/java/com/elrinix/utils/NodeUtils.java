/*
 * Static hit-testing helpers. One reports whether a rotatable, scalable object has any rotation or
 * any scale other than 1. The other two test a point against an untransformed box. The box is
 * anchored either at its top-left corner or at its centre, and its right and bottom edges are
 * exclusive.
 */
package com.elrinix.utils;

import com.elrinix.interfaces.IMoveable;
import com.elrinix.interfaces.IRotable;
import com.elrinix.interfaces.IScalable;
import com.elrinix.interfaces.ISizeable;

public final class NodeUtils
{
	public static final <T extends IRotable & IScalable> boolean hasTransform(T irot)
	{
		return irot.getAngle() != 0 || irot.getScaleX() != 1 || irot.getScaleY() != 1;
	}
	
	public static final <T extends ISizeable & IMoveable> boolean hitNoTransform(T isize, float ix, float iy)
	{
		float l = isize.getX();
		float t = isize.getY();
		
		return ix >= l && ix < (l + isize.getWidth()) && iy >= t && iy < (t + isize.getHeight());
	}
	
	public static final <T extends ISizeable & IMoveable> boolean hitNoTransformMid(T isize, float ix, float iy)
	{
		// Centre anchoring shifts the box by half its size: x=100 and width=40 give l=80, so ix in
		// [80,120) hits.
		float l = isize.getX() - isize.getWidth() / 2.0f;
		float t = isize.getY() - isize.getHeight() / 2.0f;
		
		return ix >= l && ix < (l + isize.getWidth()) && iy >= t && iy < (t + isize.getHeight());
	}
}
