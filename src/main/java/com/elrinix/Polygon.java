/*
 * Stores an ordered list of 2D vertices and splits the shape they outline into triangles by ear
 * clipping. triangulate copies the vertices into a scratch list and reverses it if the signed area
 * is not negative. It then repeatedly finds a convex vertex whose triangle holds no other vertex,
 * records that triangle and drops the vertex until three remain. Point and Triangle are inner
 * classes, so each instance belongs to an enclosing Polygon.
 */
package com.elrinix;

import java.util.ArrayList;

/**
 * A class representing a polygon of arbitrary size composed of a list of 2D points.
 * Defined as a set of vertices, you can render it to a Renderer with the method {@code drawTexturedPolygon()}.
 *
 */
public class Polygon
{
	// working copy of the points used during triangulation, and its active point count
	protected ArrayList<Point> cop = new ArrayList<Point>();
	protected int cpn;
	
	protected ArrayList<Point> points = new ArrayList<Point>();
	public ArrayList<Triangle> triangles = new ArrayList<Triangle>();

	/**
	 * Both addPoint overloads clear this and triangulate sets it, so it records whether
	 * triangulate has run since the last vertex was added.
	 */
	protected boolean triangulated = false;

	public int getSize() {
		return points.size();
	}

	public Point getPoint(int index) {
		return points.get(index);
	}

	/**
	 * Stores the caller's Point reference itself, so moving that Point later moves the vertex as
	 * well.
	 */
	public Point addPoint(Point p) {
		triangulated = false;
		points.add(p);
		return p;
	}

	public Point addPoint(float x, float y) {
		triangulated = false;

		Point p = new Point(x, y);
		points.add(p);

		return p;
	}

	public void triangulate() {
		cop.clear();
	
		cpn = points.size();
		for(int i=0;i<cpn;i++) {
		  cop.add(new Point(points.get(i)));
		}
		
		// The orientation is tested on points but applied to cop, which holds the same order at
		// this step.
		if (!PolygonIsOrientedClockwise()) {
		  OrientPolygonClockwise();
		}

		// The two appended copies let findEar read indices i+1 and i+2 past the last active
		// vertex; for a square with cpn 4, entries 4 and 5 hold vertices 0 and 1. With fewer than
		// two points, get(1) throws IndexOutOfBoundsException.
		cop.add(new Point(cop.get(0)));
		cop.add(new Point(cop.get(1)));
		
		triangles.clear();
    
		while (cpn > 3) {
		  removeEar();
		}
		
		// Once cpn is 3, the first three scratch entries form the last triangle.
		triangles.add(new Triangle(new Point(cop.get(0)), new Point(cop.get(1)), new Point(cop.get(2))));
		
		cop.clear();
		
		triangulated = true;
	}

	private void OrientPolygonClockwise()  {
	
		int numbPoints = cop.size();
	  // Reverses the scratch list in place by swapping coordinates of mirrored entries; with cpn
	  // 5, entries 0 and 4 swap, 1 and 3 swap, and 2 stays.
	  for(int i=0;i<(cpn>>1);i++)
	    swapPoint(cop.get(i), cop.get(numbPoints-i-1));
	}

	private void removeEar() {
		Ear _ear = new Ear();

		findEar(_ear);

		triangles.add(new Triangle
				(
						new Point(cop.get(_ear.earStart)),
						new Point(cop.get(_ear.earTip)),
						new Point(cop.get(_ear.earEnd))
				)
		);

		// Shifts each active entry after the tip down by one, in place; with cpn 5 and earTip 2,
		// entries 3 and 4 move to 2 and 3.
		int i = -1;
		for (int j = 0; j < cpn; j++)
			if (j != _ear.earTip) {
				i = i + 1;
				cop.get(i).set(cop.get(j));
			}
		
		// The wrap copies are rewritten at the new end so that findEar can still read two entries
		// past the last vertex.
		cpn--;
		cop.get(cpn).set(cop.get(0));
		cop.get(cpn + 1).set(cop.get(1));
	}

	private void swapPoint(Point A, Point B) {
		float tmpX = A.x;
		float tmpY = A.y;
		
		A.x = B.x;
		A.y = B.y;
		
		B.x = tmpX;
		B.y = tmpY;
	}

	private class Ear {
		int earStart;
		int earTip;
		int earEnd;
	}

	private void findEar(Ear ear) {
		boolean found = false;

		int i = 0;
		int before, after;
		
		// Tries consecutive triples (i, i+1, i+2) in order and stops at the first ear. The tip and
		// end indices below fold any index that reaches cpn back to 0.
		while (!found && i < cpn) {
			before = i;
			ear.earStart = before;
			i = i + 1;
			
			after = i + 1;
			found = formEar(before, i, after);
			
			if (found) {
			  ear.earTip = ear.earStart + 1;
			  if (ear.earTip >= cpn) {
			    ear.earTip = 0;
			  }
			  ear.earEnd = ear.earTip + 1;
			  if (ear.earEnd >= cpn) {
			    ear.earEnd = 0;
			  }
			}
		}
	}

	/**
	 * Sums the signed angles that the triangle's edges subtend at P. The sum is near zero outside
	 * and near plus or minus 2π inside, so anything above the tolerance counts as inside.
	 */
	private boolean pointInPolygon(Point P, Point[] poly)  {
		float angSum = getAngle(poly[poly.length-1], P, poly[0]);
		for (int i = 0; i < poly.length-1;i++)
		  angSum = angSum + getAngle(poly[i], P, poly[i+1]);
		return Math.abs(angSum) > 0.000001f;
	}

	private boolean formEar(int before, int peak, int after) {
		float angle;
		Point before_pt;
		Point peak_pt;
		Point after_pt;

		before_pt = cop.get(before);
		peak_pt = cop.get(peak);
		after_pt = cop.get(after);

		angle = getAngle(before_pt, peak_pt, after_pt);

		// A positive angle marks a reflex vertex, which cannot be an ear. For the square
		// (0,0),(1,0),(1,1),(0,1), the peak (1,0) gives cross -1, dot 0 and angle -π/2, so it
		// passes.
		if (angle > 0)
			return false;

		Point[] triangle = {before_pt, peak_pt, after_pt};
		
		for (int i = 0; i < cpn; i++) {
			if (i != before && i != peak && i != after) {
				if (pointInPolygon(cop.get(i), triangle))
					return false;
			}
		}
		
		return true;
	}

	/**
	 * Returns the angle of (x, y) in the range -π to π and uses π/2 when x is within 0.0001 of
	 * zero. For y 1 and x -1 it gives π - π/4 = 3π/4.
	 */
	private float atan2(float y, float x)  {
		float atan;
		
		if (Math.abs(x) < 0.0001f) {
		  atan = (float)Math.PI/2f;
		}  else {
			atan = (float)Math.abs(Math.atan(y/x));
		}
		
		if (x < 0)
		  atan = (float)(Math.PI - atan);

		if (y < 0)
		  return -atan;
		else
		  return atan;
	}

	/**
	 * Signed angle at B from BA to BC, using the cross product as the sine part and the dot
	 * product as the cosine part.
	 */
	private float getAngle(Point A, Point B, Point C) {
		return atan2(crossProduct(A, B, C), dotProduct(A, B, C));
	}

	private float crossProduct(Point A, Point B, Point C)  {
	  return (A.x-B.x)*(C.y-B.y)-(A.y-B.y)*(C.x-B.x);
	}
	
	private float dotProduct(Point A, Point B, Point C) {
	  return (A.x-B.x)*(C.x-B.x)+(A.y-B.y)*(C.y-B.y);
	}
	
	/**
	 * Sums the edge trapezoids (x1 - x0)(y1 + y0)/2, closing back to the first point. For
	 * (0,0),(1,0),(1,1),(0,1) only the top edge contributes, giving -2/2 = -1, which counts as
	 * clockwise when y grows downward. An empty list gives 0.
	 */
	public float SignedPolygonArea() {
		float area = 0;
		int numPoints = this.points.size();
		
		for(int i=0;i<numPoints;i++) {
		  Point p0 = this.points.get(i);
		  Point p1 = this.points.get((i+1) % numPoints);
		  area += ((p1.x - p0.x) * (p1.y + p0.y)) / 2f;
		}
		return area;
	}
	
	/**
	 * Return the orientation of the shape
	 * 
	 * @return {@code true} if shape is clockwise or {@code false} otherwise
	 */
	public boolean PolygonIsOrientedClockwise() {
	  return SignedPolygonArea() < 0;
	}

	public class Point
	{
		public float x;
		public float y;

		public Point(Point p) {
			this.x = p.x;
			this.y = p.y;
		}

		public Point(float x, float y) {
			this.x = x;
			this.y = y;
		}

		public void set(Point p) {
			x = p.x;
			y = p.y;
		}

		public void set(float x, float y) {
			this.x = x;
			this.y = y;
		}
	}

	/**
	 * Holds the Point references it is given; triangulate passes fresh copies, so later edits to
	 * the scratch list leave finished triangles intact.
	 */
	public class Triangle {
		public Point a, b, c;
		
		public Triangle(Point a, Point b, Point c) {
		  this.a = a;
		  this.b = b;
		  this.c = c;
		}
	}
}
