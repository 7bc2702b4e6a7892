/*
 * Wraps one sample in Engine.soundPool: handle is its load id and stream the id of the current
 * playback, with 0 meaning none. play stops any earlier playback first, so a Sound never overlaps
 * itself; play, pause and resume do nothing while effects are off, but stop still works.
 */
package com.elrinix;

public final class Sound
{
	protected int handle;
	protected int stream;
	
	protected Sound()
	{
		
	}
	
	@Override
	public void finalize() throws Throwable
	{
		super.finalize();
	}
	
	public void play()
	{
		if (Engine.soundPool != null && Engine.sfxEnabled)
		{
			if (stream != 0)
			{
				Engine.soundPool.stop(stream);
				stream = 0;
			}
			
			if (handle != 0)
			{
				stream = Engine.soundPool.play(handle, Engine.sfxVolume);
			}
		}
	}
	
	public void pause()
	{
		if (Engine.soundPool != null && Engine.sfxEnabled)
		{
			if (stream != 0)
			{
				Engine.soundPool.pause(stream);
			}
		}
	}
	
	public void resume()
	{
		if (Engine.soundPool != null && Engine.sfxEnabled)
		{
			if (stream != 0)
			{
				Engine.soundPool.resume(stream);
			}
		}
	}
	
	public void stop()
	{
		if (Engine.soundPool != null)
		{
			if (stream != 0)
			{
				Engine.soundPool.stop(stream);
				stream = 0;
			}
		}
	}
}
