package com.elrinix.math;

/**
 * A quadrilateral p1..p4, in order around its outline, transformed in place.
 */
public class Area {
	protected Point[] p = { new Point(), new Point(), new Point(), new Point() };

	public Point getP1() {
		return p[0];
	}

	public Point getP2() {
		return p[1];
	}

	public Point getP3() {
		return p[2];
	}

	public Point getP4() {
		return p[3];
	}

	public void translate(float dx, float dy) {
		for (Point q : p) {
			q.offset(dx, dy);
		}
	}

	public void scale(float sx, float sy) {
		for (Point q : p) {
			q.set(q.x * sx, q.y * sy);
		}
	}

	/**
	 * Rotates about the origin by an angle in radians.
	 */
	public void rotate(float angle) {
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		for (Point q : p) {
			q.set(q.x * cos - q.y * sin, q.x * sin + q.y * cos);
		}
	}

	/**
	 * True when pt lies inside the convex outline or on its edge, whichever way it winds.
	 */
	public boolean PtInArea(Point pt) {
		boolean neg = false, pos = false;
		for (int i = 0; i < 4; i++) {
			Point a = p[i], b = p[(i + 1) % 4];
			float cross = (b.x - a.x) * (pt.y - a.y) - (b.y - a.y) * (pt.x - a.x);
			neg |= cross < 0;
			pos |= cross > 0;
		}
		return !(neg && pos);
	}
}
