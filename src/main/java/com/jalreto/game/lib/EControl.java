/*
 * Extends the engine's Control with mapping between a control's local coordinates and screen
 * coordinates, plus layout helpers. matrix builds one control's own transform. mapPoint and
 * mapPoint_rev walk the parent chain to convert points into local space or out to the screen. hit,
 * getAbsoluteX/Y and debug are built on those walks, while align and valign only set positions.
 * The touch handlers run the base handling and then report false.
 */
package com.jalreto.game.lib;

import android.graphics.Matrix;

import com.elrinix.Engine;
import com.elrinix.node.Node;
import com.elrinix.ui.Control;

public class EControl extends Control {
	
	/**
	 * Rotation and scale about the pivot are pre-applied and the translation is post-applied, so a
	 * local point is scaled, rotated, then moved by x,y; with angle 0 and scale 1, x=10 maps local
	 * (0,0) to (10,0).
	 */
	public static Matrix matrix(Control ctl){
		Matrix mat = new Matrix();
		mat.reset();
		mat.preRotate(ctl.getAngle(),ctl.getPivotX(), ctl.getPivotY());
		mat.preScale(ctl.getScaleX(),ctl.getScaleY(),ctl.getPivotX(), ctl.getPivotY());
		mat.postTranslate(ctl.getX(), ctl.getY());
		return mat;
	}
	
	/**
	 * Recursing before transforming applies the root's inverse first and node's last, which nested
	 * rotations and scales need; non-Control nodes are passed through untouched, and pts may hold
	 * several x,y pairs, all changed in place.
	 */
	public static void mapPoint(Node node , float[] pts){
		if (node!=null){
			mapPoint(node.getParent(), pts);
			if (node instanceof Control){
				Matrix mat = new Matrix();
				matrix((Control)node).invert(mat);
				mat.mapPoints(pts);
			}
		}
	}
	
	/**
	 * Applies node's matrix first and then each parent's, the reverse of mapPoint's order, turning
	 * local points into screen points in place.
	 */
	public static void mapPoint_rev(Node node , float[] pts){
		if (node!=null){
			if (node instanceof Control)
				matrix((Control)node).mapPoints(pts);
			mapPoint_rev(node.getParent(), pts);
		}
	}
	
	/**
	 * Mapping the local origin through every ancestor accounts for their rotation and scale, not
	 * just summed x offsets.
	 */
	public float getAbsoluteX(){
		float[] pts2 = new float[]{0,0};
		mapPoint_rev(this, pts2);
		return pts2[0];
	}
	
	public float getAbsoluteY(){
		float[] pts2 = new float[]{0,0};
		mapPoint_rev(this, pts2);
		return pts2[1];
	}
	
	// Draws the control's outline in red; the color argument is ignored
	public static void debug(Control ctl,int col){
		if (ctl!=null){
			// Corners are listed in order around the rectangle, so consecutive pairs form the four
			// border lines.
			float[] pts2 = new float[]{0,0,ctl.getWidth(),0,ctl.getWidth(),ctl.getHeight(),0,ctl.getHeight()};
			mapPoint_rev(ctl, pts2);
			Engine.getRenderer().drawLine((int)pts2[0], (int)pts2[1], (int)pts2[2], (int)pts2[3],0xFFFF0000);
			Engine.getRenderer().drawLine((int)pts2[2], (int)pts2[3], (int)pts2[4], (int)pts2[5],0xFFFF0000);
			Engine.getRenderer().drawLine((int)pts2[4], (int)pts2[5], (int)pts2[6], (int)pts2[7],0xFFFF0000);
			Engine.getRenderer().drawLine((int)pts2[6], (int)pts2[7], (int)pts2[0], (int)pts2[1],0xFFFF0000);
		}
	}
	
	/**
	 * Converts the screen point into ctl's local space and accepts it only inside [0,width) by
	 * [0,height), so the right and bottom edges miss.
	 */
	public static boolean hit(Control ctl,float x, float y){
		float[] pts = new float[2];
		pts[0] = x;
		pts[1] = y;
		mapPoint(ctl, pts);
		return !(pts[0] < 0 || 
			  pts[0] >= ctl.getWidth() || 
			  pts[1] < 0 || 
			  pts[1] >= ctl.getHeight());
	}
	
	@Override
	public boolean hit(int x, int y) {
		return hit(this,x,y);
	}
	
	/**
	 * Gives the same gap before, between and after the controls across the virtual width and
	 * centres each on y; e.g. width 320 with two 60-wide controls gives gap 66.7 and x values 66.7
	 * and 193.3.
	 */
	public static void align(float y, Control... controls) {
		float w = Engine.getVirtualWidth();
		float cw = 0f;
		for(Control c:controls) {
			cw += c.getWidth();
		}
		float diff = (w - cw) / (controls.length + 1);
		float x = diff;
		for(Control c:controls) {
			c.setX(x);
			c.setY(y - c.getHeight() / 2);
			x += c.getWidth() + diff;
		}
	}
	
	/**
	 * Same spacing as the other align, but within x0..x1 instead of the full virtual width.
	 */
	public static void align(float x0, float x1, float y, Control... controls) {
		float w = x1 - x0;
		float cw = 0f;
		for(Control c:controls) {
			cw += c.getWidth();
		}
		float diff = (w - cw) / (controls.length + 1);
		float x = x0 + diff;
		for(Control c:controls) {
			c.setX(x);
			c.setY(y - c.getHeight() / 2);
			x += c.getWidth() + diff;
		}
	}
	
	/**
	 * The outer margins are posRatio times the inner gap, so the space is split into length-1
	 * inner gaps plus 2*posRatio outer ones; e.g. y0=0, y1=100, two 20-high controls, posRatio 0.5
	 * gives diff 30 and y values 15 and 65.
	 */
	public static void valign(float posRatio, float y0, float y1, Control... controls) {
		float h = y1 - y0;
		float ch = 0f;
		for(Control c:controls) {
			ch += c.getHeight();
		}
		float n = controls.length - 1 + 2 * posRatio;
		float diff = (h - ch) / n;
		float y = y0 + posRatio * diff;
		for(Control c:controls) {
			c.setY(y);
			y += c.getHeight() + diff;
		}
	}

	/**
	 * Reports false whatever the base handler returns; the two handlers below do the same.
	 */
	@Override
	public boolean onProcessTouchUp(int x, int y) {
		super.onProcessTouchUp(x, y);
		return false;
	}

	@Override
	public boolean onProcessTouchMove(int x, int y) {
		super.onProcessTouchMove(x, y);
		return false;
	}

	@Override
	public boolean onProcessTouchDown(int x, int y) {
		super.onProcessTouchDown(x, y);
		return false;
	}
}
