/*
 * Adds nothing to PointF; it gives the math package its own point type.
 */
package com.elrinix.math;

import android.graphics.PointF;

public class Point extends PointF {
}
