package com.elrinix;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Manages a collection of atlas surfaces allowing insert operation on them.
 * Surfaces are created only on insert operation and the manager will try to
 * assign a new layer on the more suitable previously created surface, if
 * possible.
 * 
 */
final class AtlasManager
{
	public int width;
	public int height;

	public ArrayList<AtlasSurface> atlas = new ArrayList<AtlasSurface>();

	public AtlasManager(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public void clear()
	{
		atlas.clear();
	}

	public int getSize()
	{
		return atlas.size();
	}

	public AtlasSurface get(int index)
	{
		return atlas.get(index);
	}

	/**
	 * Surfaces are tried in creation order and the first one that fits wins. A new clamped surface
	 * is added only when none has room, and its insert result is returned as is.
	 */
	public AtlasNode insert(LayerOpenGL layer)
	{
		int size = atlas.size();

		// Try to fit an atlas node.
		for (int i = 0; i < size; i++)
		{
			AtlasNode node = atlas.get(i).insert(layer);

			if (node != null) { return node; }
		}

		AtlasSurface surface = new AtlasSurface(width, height, true);
		atlas.add(surface);

		return surface.insert(layer);
	}

	/**
	 * Draws one whole surface stretched over the virtual screen. An empty manager draws nothing.
	 */
	public void draw(GL10 gl, int index)
	{
		// Draw the atlas at the specified index, clamped to the
		// range of available surfaces.
		if (atlas.size() > 0)
		{
			if (index < 0) index = 0;
			if (index >= getSize()) index = getSize() - 1;
			if (index >= 0)
			{
				get(index).draw(gl);
			}
		}
	}
}
