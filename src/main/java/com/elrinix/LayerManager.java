/*
 * Caches layers by file id in a SparseArray. initialize must run first; until then, and after
 * terminate or clear, get returns null, getSize 0 and getAt null. get loads a missing layer
 * through Layer.createFromK and stores it, so the first get(7) creates one and later calls return
 * that same instance until free(7).
 */
package com.elrinix;

import android.util.SparseArray;

public final class LayerManager
{
	private static SparseArray<Layer> array;

	protected static final void initialize()
	{
		array = new SparseArray<Layer>();
	}
	protected static final void terminate()
	{
		if (array != null)
		{
			array.clear();
			array = null;
			System.gc();
		}
	}
	public static final Layer get(final int file)
	{
		if (array == null)
			return null;

		final Layer layer = array.get(file);
		if (layer != null)
			return layer;
		else
		{
			final Layer layerFromK = Layer.createFromK(file);
			array.put(file, layerFromK);
			return layerFromK;
		}
	}
	public static final void free(final int file_id)
	{
		if (array != null)
		{
			if (array.get(file_id) != null)
			{
				array.remove(file_id);
				System.gc();
			}
		}
	}
	public static final int getSize()
	{
		if (array != null)
			return array.size();
		else
			return 0;
	}
	/**
	 * index is a position from 0 to getSize()-1 in key order, not a file id.
	 */
	public static final Layer getAt(int index)
	{
		if (array != null)
			return array.valueAt(index);
		else
			return null;
	}
	public static final void clear()
	{
		if (array != null)
		{
			array.clear();
			array = null;
		}
	}
}
