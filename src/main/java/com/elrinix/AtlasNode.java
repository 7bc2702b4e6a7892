/*
 * Packs layers into an atlas texture with a binary tree of rectangles. insert() descends to a free
 * leaf and splits it along the axis with more spare room until a leaf matches the needed size. It
 * then binds the layer there and builds fixed-point texture coordinates. free() unbinds a leaf,
 * and remove() collapses a parent whose two children are both free, walking upward but never
 * clearing the root's children. flushBitmap() writes pixels into the node's rectangle of the bound
 * surface texture, optionally padding the border with copies of the edge pixels.
 */
package com.elrinix;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import com.elrinix.utils.BitmapUtils;
import com.elrinix.utils.BufferUtils;

import java.nio.Buffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds atlas space and uses a BSP method to fit rectangles.
 * 
 */
final class AtlasNode
{
	public AtlasRect rect;

	/**
	 * Copied from the parent, so the root gets its value from its surface after construction;
	 * insert() needs it set.
	 */
	public AtlasSurface atlas;

	public AtlasNode parent;
	public AtlasNode childL;
	public AtlasNode childR;

	/**
	 * Eight fixed-point coordinates for the bound layer's four corners; null while unbound.
	 */
	public IntBuffer uv;

	/**
	 * True when a layer occupies this leaf; a bound leaf rejects every further insert.
	 */
	public boolean bind;

	public AtlasNode(AtlasNode parent, int left, int top, int right, int bottom)
	{
		this.rect = new AtlasRect(left, top, right, bottom);

		if (parent != null)
		{
			this.atlas = parent.atlas;
		}
		this.parent = parent;
		this.bind = false;
	}

	/**
	 * Returns the node now holding the layer, or null when no room remains below this node.
	 */
	public AtlasNode insert(LayerOpenGL layer)
	{
		// if we're not a leaf then here we go again (recurse).
		if (!isLeaf())
		{
			// try inserting into first child
			AtlasNode child = childL.insert(layer);

			// The left child is tried first because a split always sizes it to the last request on
			// one axis, leaving the remainder in the right child.
			if (child != null) { return child; }

			// no room, insert into second
			return childR.insert(layer);
		}
		else
		{
			// if there's already a layer here, ignore it.
			if (bind) { return null; }

			// if we're too small, return
			int w;
			int h;

			// Clamped surfaces reserve ATLAS_MARGIN on every side for edge padding, so the needed
			// size grows by twice the margin on each axis.
			if (atlas.clamp)
			{
				w = layer.width + 2 * RendererOpenGL.ATLAS_MARGIN;
				h = layer.height + 2 * RendererOpenGL.ATLAS_MARGIN;
			}
			else
			{
				w = layer.width;
				h = layer.height;
			}

			int r = rect.fit(w, h);

			// A fit() result of 0 rejects the request, 1 is treated as an exact fit, and any other
			// value leads to a split below.
			if (r == 0) { return null; }

			// if we're just right, accept
			if (r == 1)
			{
				bind = true;
				layer.node = this;

				// create dirty coordinates
				uv = BufferUtils.createIntBuffer(8);

				int top;
				int left;
				int bottom;
				int right;

				// With clamp the coordinates skip the margin, so sampling stays inside the image
				// while the padding serves filtering at its edges.
				if (atlas.clamp)
				{
					top = atlas.toV(rect.top + RendererOpenGL.ATLAS_MARGIN);
					left = atlas.toU(rect.left + RendererOpenGL.ATLAS_MARGIN);
					bottom = atlas.toV(rect.bottom - RendererOpenGL.ATLAS_MARGIN);
					right = atlas.toU(rect.right - RendererOpenGL.ATLAS_MARGIN);
				}
				else
				{
					top = atlas.toV(rect.top);
					left = atlas.toU(rect.left);
					bottom = atlas.toV(rect.bottom);
					right = atlas.toU(rect.right);
				}

				// create rectangles for vertex1 and vertex2
				((Buffer) uv).position(0);
				// Corners go top-left, top-right, bottom-left, bottom-right, the order that draws
				// the quad as a four-vertex triangle strip.
				uv.put(left);
				uv.put(top);
				uv.put(right);
				uv.put(top);
				uv.put(left);
				uv.put(bottom);
				uv.put(right);
				uv.put(bottom);
				((Buffer) uv).position(0);

				return this;
			}

			// otherwise, gotta split this node and create some kids
			// decide which way to split
			int dw = rect.width - w;
			int dh = rect.height - h;

			// Example: for a 256x256 leaf and a 100x40 request, dw is 156 and dh is 216, so childL
			// becomes the 256x40 strip at the top and childR the 256x216 rest; if fit() on that
			// strip asks for another split, dw 156 and dh 0 give a cut at x = 100, leaving a
			// 100x40 left child.
			if (dw > dh)
			{
				childL = new AtlasNode(this, rect.left, rect.top, rect.left + w, rect.bottom);
				childR = new AtlasNode(this, rect.left + w, rect.top, rect.right, rect.bottom);
			}
			else
			{
				childL = new AtlasNode(this, rect.left, rect.top, rect.right, rect.top + h);
				childR = new AtlasNode(this, rect.left, rect.top + h, rect.right, rect.bottom);
			}

			// insert into first child we created
			return childL.insert(layer);
		}
	}

	public boolean isLeaf()
	{
		return childL == null && childR == null;
	}

	public boolean isFree()
	{
		// A free node is an unbound leaf; remove() requires both children to be free before
		// collapsing them.
		return childL == null && childR == null && !bind;
	}

	/**
	 * Frees the node so any other layer can be inserted in this place.
	 */
	public void free()
	{
		// Make sure we're free to remove only leaves.
		if (parent != null && bind)
		{
			// Only bound leaves with a parent get here, so the root is never unbound; clearing
			// bind before notifying the parent lets the parent see this leaf as free.
			uv = null;
			bind = false;
			RendererOpenGL.getGl10();
			parent.remove(this);
		}
	}

	/**
	 * Removes a node from the BSP tree.
	 */
	public void remove(AtlasNode node)
	{
		// Never remove the root.
		if (node != null && (childL == node || childR == node) && isLFree() && isRFree() && parent != null)
		{
			// Dropping both children makes this node an unbound leaf, so its own parent may
			// collapse it in turn; the parent check keeps the root from ever losing its children.
			RendererOpenGL.getGl10();
			childL = null;
			childR = null;

			parent.remove(this);
		}
	}

	private boolean isLFree()
	{
		if (childL == null) { return true; }
		return childL.isFree();
	}

	private boolean isRFree()
	{
		if (childR == null) { return true; }
		return childR.isFree();
	}

	/**
	 * Type 0 replaces the whole texture image with the bitmap. Types 1 and 2 first overwrite the
	 * node's full rectangle with RendererOpenGL.atlasPixels and then place the bitmap inside the
	 * margin. Any other type only binds the surface.
	 */
	public void flushBitmap(Bitmap bitmap, int type)
	{
		GL10 gl = RendererOpenGL.getGl10();
		// The glTex calls below act on the currently bound texture, so the surface is bound first;
		// on first use select() also creates it.
		atlas.select();

		if (type == 0)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		}
		else if (type == 1)
		{
			// Clear atlas node.
			gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, rect.left, rect.top, rect.width, rect.height, GL10.GL_RGBA,
			                   GL10.GL_UNSIGNED_BYTE, RendererOpenGL.atlasPixels);

			// Flush bitmap.
			GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, rect.left + RendererOpenGL.ATLAS_MARGIN,
			                      rect.top + RendererOpenGL.ATLAS_MARGIN, bitmap);
		}
		else if (type == 2)
		{
			// Clear atlas node.
			gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, rect.left, rect.top, rect.width, rect.height, GL10.GL_RGBA,
			                   GL10.GL_UNSIGNED_BYTE, RendererOpenGL.atlasPixels);

			// Flush bitmap.
			int[] pixels = BitmapUtils.extractPixels(bitmap);
			boolean isLittleEndian = BufferUtils.isLittleEndian();

			// Convert all red and blue channels of the source bitmap. This is
			// in order to convert from ARGB 8888 to RGBA 8888.
			for (int i = pixels.length - 1; i >= 0; i--)
			{
				// Example: 0x80112233 (alpha 0x80, red 0x11) becomes 0x80332211 on little-endian
				// hosts and 0x11223380 on big-endian ones; both are stored in memory as bytes 11
				// 22 33 80, the R, G, B, A order that GL_RGBA with GL_UNSIGNED_BYTE reads.
				int color = pixels[i];
				int r = (color >> 16) & 0xFF;
				int g = (color >> 8) & 0xFF;
				int b = color & 0xFF;
				int a = (color >> 24) & 0xFF;

				if (isLittleEndian)
				{
					// Little Endian
					color = (a << 24) | (b << 16) | (g << 8) | r;
				}
				else
				{
					// Big Endian
					color = (r << 24) | (g << 16) | (b << 8) | a;
				}
				pixels[i] = color;
			}

			IntBuffer pbuffer;

			// First blit the middle part of the bitmap.
			pbuffer = IntBuffer.wrap(pixels);
			gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, rect.left + RendererOpenGL.ATLAS_MARGIN,
			                   rect.top + RendererOpenGL.ATLAS_MARGIN,
			                   bitmap.getWidth(), bitmap.getHeight(), GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pbuffer);
			((Buffer) pbuffer).rewind();

			// Top axis.
			int[] dh = new int[bitmap.getWidth() + 6];
			// The padding row is width + 6 long: three copies of the first pixel, the image's top
			// row, then three copies of its last pixel. It is written from left + 1 into rows top
			// + 1 to top + 3, so the strip above the image and its corners repeat the edge
			// colours.
			dh[0] = pixels[0];
			dh[1] = pixels[0];
			dh[2] = pixels[0];

			for (int j = 3; j < bitmap.getWidth() + 3; j++)
			{
				dh[j] = pixels[j - 3];
			}
			dh[bitmap.getWidth() + 3] = pixels[bitmap.getWidth() - 1];
			dh[bitmap.getWidth() + 4] = pixels[bitmap.getWidth() - 1];
			dh[bitmap.getWidth() + 5] = pixels[bitmap.getWidth() - 1];

			pbuffer = IntBuffer.wrap(dh);

			gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, rect.left + 1, rect.top + 3,
			                   bitmap.getWidth() + 6, 1, GL10.GL_RGBA,
			                   GL10.GL_UNSIGNED_BYTE, pbuffer);
			((Buffer) pbuffer).rewind();

			gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, rect.left + 1, rect.top + 2,
			                   bitmap.getWidth() + 6, 1, GL10.GL_RGBA,
			                   GL10.GL_UNSIGNED_BYTE, pbuffer);
			((Buffer) pbuffer).rewind();

			gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, rect.left + 1, rect.top + 1,
			                   bitmap.getWidth() + 6, 1, GL10.GL_RGBA,
			                   GL10.GL_UNSIGNED_BYTE, pbuffer);

			// Bottom axis.
			dh[0] = pixels[(bitmap.getHeight() - 1) * bitmap.getWidth()];
			// The bottom row is extended the same way and written into the three rows directly
			// below the image.
			dh[1] = pixels[(bitmap.getHeight() - 1) * bitmap.getWidth()];
			dh[2] = pixels[(bitmap.getHeight() - 1) * bitmap.getWidth()];

			for (int j = 3; j < bitmap.getWidth() + 3; j++)
			{
				dh[j] = pixels[(bitmap.getHeight() - 1) * bitmap.getWidth() + j - 3];
			}
			dh[bitmap.getWidth() + 3] = pixels[(bitmap.getHeight()) * bitmap.getWidth() - 1];
			dh[bitmap.getWidth() + 4] = pixels[(bitmap.getHeight())
			                                   * bitmap.getWidth() - 1];
			dh[bitmap.getWidth() + 5] = pixels[(bitmap.getHeight())
			                                   * bitmap.getWidth() - 1];

			pbuffer = IntBuffer.wrap(dh);
			gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, rect.left + 1, rect.top
			                                                         + RendererOpenGL.ATLAS_MARGIN
			                                                         + bitmap.getHeight(),
			                   bitmap.getWidth() + 6, 1, GL10.GL_RGBA,
			                   GL10.GL_UNSIGNED_BYTE, pbuffer);
			((Buffer) pbuffer).rewind();

			gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, rect.left + 1, rect.top
			                                                         + RendererOpenGL.ATLAS_MARGIN
			                                                         + bitmap.getHeight() + 1,
			                   bitmap.getWidth() + 6, 1, GL10.GL_RGBA,
			                   GL10.GL_UNSIGNED_BYTE, pbuffer);
			((Buffer) pbuffer).rewind();

			gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, rect.left + 1, rect.top
			                                                         + RendererOpenGL.ATLAS_MARGIN
			                                                         + bitmap.getHeight() + 2,
			                   bitmap.getWidth() + 6, 1, GL10.GL_RGBA,
			                   GL10.GL_UNSIGNED_BYTE, pbuffer);

			// Left axis.
			dh = new int[bitmap.getHeight()];

			// Columns need only the image height because the wider rows already filled the
			// corners; pixels[j * width] is the first pixel of row j, copied into columns left + 1
			// to left + 3.
			for (int j = 0; j < bitmap.getHeight(); j++)
			{
				dh[j] = pixels[j * bitmap.getWidth()];
			}

			pbuffer = IntBuffer.wrap(dh);
			gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, rect.left + 3, rect.top + RendererOpenGL.ATLAS_MARGIN, 1,
			                   bitmap.getHeight(), GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pbuffer);
			((Buffer) pbuffer).rewind();

			gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, rect.left + 2, rect.top + RendererOpenGL.ATLAS_MARGIN, 1,
			                   bitmap.getHeight(), GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pbuffer);
			((Buffer) pbuffer).rewind();

			gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, rect.left + 1, rect.top + RendererOpenGL.ATLAS_MARGIN, 1,
			                   bitmap.getHeight(), GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pbuffer);
			((Buffer) pbuffer).rewind();

			// Right axis.
			for (int j = 0; j < bitmap.getHeight(); j++)
			{
				// (j + 1) * width - 1 is the last pixel of row j, repeated into the three columns
				// right of the image.
				dh[j] = pixels[(j + 1) * bitmap.getWidth() - 1];
			}

			pbuffer = IntBuffer.wrap(dh);
			gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, rect.left + RendererOpenGL.ATLAS_MARGIN + bitmap.getWidth(), rect.top
			                                                                             + RendererOpenGL.ATLAS_MARGIN,
			                   1, bitmap.getHeight(), GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pbuffer);
			((Buffer) pbuffer).rewind();

			gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, rect.left + RendererOpenGL.ATLAS_MARGIN + bitmap.getWidth() + 1, rect.top
			                                                                                 + RendererOpenGL.ATLAS_MARGIN,
			                   1, bitmap.getHeight(), GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pbuffer);
			((Buffer) pbuffer).rewind();

			gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, rect.left + RendererOpenGL.ATLAS_MARGIN + bitmap.getWidth() + 2, rect.top
			                                                                                 + RendererOpenGL.ATLAS_MARGIN,
			                   1, bitmap.getHeight(), GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pbuffer);
		}
	}
}
