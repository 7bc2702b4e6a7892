/*
 * Caches one Sound per pack key, creating the cache on first use and loading a sample into
 * Engine.soundPool only on the key's first request; later calls return the same Sound. Negative
 * keys, and keys the pack has no item for, give null.
 */
package com.elrinix;

import android.content.res.AssetFileDescriptor;
import android.util.SparseArray;

public final class SoundManager
{
	private static SparseArray<Sound> array;
	
	private static int total;
	
	public static final Sound get(int k)
	{
		if (k < 0)
		{
			return null;
		}
		
		if (array == null)
		{
			array = new SparseArray<Sound>();
		}

		Sound sound = array.get(k);

		if (sound == null)
		{
			Item item = Engine.pack.get(k);
			
			if (item != null)
			{
				try
				{
					sound = new Sound();
					try
					{
						// The sample is read from inside the pack's asset file, at the
						// descriptor's start offset plus item.offset, for item.size bytes, at
						// priority 1.
						AssetFileDescriptor afd = Engine.application.getAssets().openFd(item.pack.getAsset());
						sound.handle = Engine.soundPool.load(afd.getFileDescriptor(), afd.getStartOffset() + item.offset, item.size, 1);
						afd.close();
						
						// total counts only sounds that loaded and were cached.
						array.put(k, sound); total++;
					}
					catch (Exception e)
					{
						throw new RuntimeException("Can't load sound " + k);
					}
				}
				catch (Exception e)
				{
					throw new RuntimeException("Can't load sound " + k);
				}
			}
		}
		
		return sound;
	}
}
