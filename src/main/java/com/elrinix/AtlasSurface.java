/*
 * Wraps one GL texture used as an atlas, with its size, the clamp setting and the root of the node
 * tree that packs layers into it. select() creates the texture on first use and afterwards only
 * rebinds it. toU() and toV() turn pixel positions into the fixed-point texture coordinates that
 * AtlasNode stores.
 */
package com.elrinix;

import com.elrinix.utils.BufferUtils;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * This class serves as a container for a texture handle as well as it's
 * dimensions. It also stores its root atlas node.
 * 
 */
final class AtlasSurface
{
	protected int width;
	protected int height;
	protected int handle;

	/**
	 * True until select() has created the texture.
	 */
	protected boolean flush = true;
	/**
	 * Chooses edge clamping instead of repeat wrapping here, and makes AtlasNode reserve and pad a
	 * margin around each layer.
	 */
	protected boolean clamp;
	protected AtlasNode root;

	public AtlasSurface(int width, int height, boolean clamp)
	{
		root = new AtlasNode(null, 0, 0, width, height);
		root.atlas = this;
		this.clamp = clamp;
		this.width = width;
		this.height = height;
	}

	public AtlasNode insert(LayerOpenGL layer)
	{
		return root.insert(layer);
	}

	public void select()
	{
		if (flush)
		{
			GL10 gl = RendererOpenGL.getGl10();
			handle = RendererOpenGL.createTextureHandle();

			gl.glEnable(GL10.GL_TEXTURE_2D);

			gl.glBindTexture(GL10.GL_TEXTURE_2D, handle);
			gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

			if (clamp)
			{
				// set clamping
				gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
				gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
			}
			else
			{
				// set repeating
				gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
				gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
			}

			// Generate blank texture data so we have something to start with.
			gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, width, height, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE,
			                null);
			// The null-data upload above allocates width by height RGBA storage without pixels,
			// giving later sub-image writes a target; clearing the flag stops repeated calls from
			// creating new handles.
			flush = false;
		}
		RendererOpenGL.bindTexture(handle);
	}

	public void draw(GL10 gl)
	{
		// Draws a quad the size of the virtual screen textured with this surface, after resetting
		// the modelview matrix.
		IntBuffer vertices = BufferUtils.makeSquare(0, 0, Engine.getVirtualWidth(), Engine.getVirtualHeight());
		IntBuffer textures = BufferUtils.makeSquare(0, 0, 1, 1);

		select();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glVertexPointer(2, GL10.GL_FIXED, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, textures);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	public int toU(float u)
	{
		// Scales a pixel position to a fraction of the width in fixed point, truncated toward
		// zero: a u of half the width gives FIXED / 2.
		return (int) ((float) BufferUtils.FIXED / width * u);
	}

	public int toV(float v)
	{
		return (int) ((float) BufferUtils.FIXED / height * v);
	}
}
