/*
 * Wraps one MediaPlayer per music track, loaded from a pack item, a raw resource or an asset file.
 * The factories take looping and volume defaults from Engine.parameters, set the audio stream and
 * prepare the player. Each instance registers with MusicsManager in its constructor and
 * unregisters in finalize(). The manager's pause and resume hooks call innerPause and innerResume,
 * so only tracks that were playing start again. play() and resume() do nothing while
 * Engine.musicEnabled is false.
 */
package com.elrinix;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

public final class Music
{
protected MediaPlayer mediaPlayer;
protected boolean looping;
protected float volume;

/**
 * False after stop(), because MediaPlayer must be prepared again before it can start; play()
 * checks this flag to choose between prepare() and seekTo(0).
 */
protected boolean isPrepared;
/**
 * Records whether the track was playing at the last innerPause(), so innerResume() restarts only
 * those tracks.
 */
protected boolean innerPaused;
private Music()
  {
  isPrepared = false;
  looping = Engine.parameters.getMusicLooping();
  volume = Engine.parameters.getMusicVolume();
  mediaPlayer = new MediaPlayer();
  // The new instance goes into the manager's list before any data source is set.
  MusicsManager.add(this);
  }
@Override
public void finalize() throws Throwable
  {
  MusicsManager.remove(this);
  if (mediaPlayer != null)
    {
    try
      {
      if (mediaPlayer.isPlaying())
        mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
      isPrepared = false;
      }
    catch (Exception e)
      {
      }
    super.finalize();
    }
  }
public void innerPause()
  {
  if (isPlaying())
    {
    innerPaused = true;
    pause();
    }
  else
    innerPaused = false;
  }
public void innerResume()
  {
  if (innerPaused)
    resume();
  }
public float getVolume()
  {
  return volume;
  }
public void setVolume(float v)
  {
  // The value is stored even when there is no player, because play() reapplies it before starting.
  if (volume != v)
    {
    volume = v;
    if (mediaPlayer != null)
      mediaPlayer.setVolume(volume, volume);
    }
  }
public boolean isLooping()
  {
  return looping;
  }
public void setLooping(boolean l)
  {
  if (looping != l)
    {
    looping = l;
    if (mediaPlayer != null)
      mediaPlayer.setLooping(looping);
    }
  }
public boolean isPlaying()
  {
  if (mediaPlayer == null)
    return false;
  return mediaPlayer.isPlaying();
  }
public void restart()
  {
  // Only rewinds; playback state is unchanged.
  if (mediaPlayer != null)
    mediaPlayer.seekTo(0);
  }
public void stop()
  {
  if (mediaPlayer != null)
    {
    // A stopped MediaPlayer cannot start until it is prepared again, hence the flag reset.
    mediaPlayer.stop();
    isPrepared = false;
    }
  }
public void pause()
  {
  if (mediaPlayer != null)
    {
    try
      {
      // Any exception from the player is swallowed, so a pause on a player in a bad state is
      // silently ignored.
      if (mediaPlayer.isPlaying())
        mediaPlayer.pause();
      }
    catch (Exception e)
      {
      }
    }
  }
public void resume()
  {
  // Starts without a prepare check, so calling it after stop() relies on the player's own error
  // handling.
  if (Engine.musicEnabled && mediaPlayer != null)
    mediaPlayer.start();
  }
public void play()
  {
  if (Engine.musicEnabled && mediaPlayer != null)
    {
    try
      {
      // A playing track is stopped and re-prepared, and a paused one rewound, so play() always
      // starts from the beginning.
      if (mediaPlayer.isPlaying())
        {
        mediaPlayer.stop();
        isPrepared = false;
        }
      // Volume and looping are reapplied on every play, so changes made while no player existed
      // still take effect.
      mediaPlayer.setVolume(volume, volume);
      mediaPlayer.setLooping(looping);
      if (!isPrepared)
        {
        mediaPlayer.prepare();
        isPrepared = true;
        }
      else
        mediaPlayer.seekTo(0);
      mediaPlayer.start();
      }
    catch (Exception e)
      {
      }
    }
  }
public static final Music createFromK(int k)
  {
  try
    {
    Music m = new Music();
    Item item = Engine.pack.get(k);
    AssetFileDescriptor fd = item.getAssetFileDescriptor();
    // The pack item's bytes start at item.offset inside the pack asset and run for item.size
    // bytes. The descriptor is closed once the player has its data source.
    m.mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset() + item.offset, item.size);
    fd.close();
    m.mediaPlayer.setAudioStreamType(Engine.parameters.getMusicStream());
    m.mediaPlayer.setVolume(m.volume, m.volume);
    m.mediaPlayer.setLooping(m.looping);
    m.mediaPlayer.prepare();
    m.isPrepared = true;
    return m;
    }
  catch (Exception e)
    {
    // Any loading or prepare failure becomes an unchecked RuntimeException.
    throw new RuntimeException(e);
    }
  }
public static final Music createFromRes(int res)
  {
  try
    {
    Music m = new Music();
    AssetFileDescriptor fd = Engine.application.getResources().openRawResourceFd(res);
    // A raw resource uses the descriptor's own start offset and length, with no extra offset.
    m.mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
    fd.close();
    m.mediaPlayer.setAudioStreamType(Engine.parameters.getMusicStream());
    m.mediaPlayer.setVolume(m.volume, m.volume);
    m.mediaPlayer.setLooping(m.looping);
    m.mediaPlayer.prepare();
    m.isPrepared = true;
    return m;
    }
  catch (Exception e)
    {
    throw new RuntimeException(e);
    }
  }
public static final Music createFromAssets(String file)
  {
  try
    {
    Music m = new Music();
    AssetFileDescriptor fd = Engine.application.getAssets().openFd(file);
    m.mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
    fd.close();
    m.mediaPlayer.setAudioStreamType(Engine.parameters.getMusicStream());
    m.mediaPlayer.setVolume(m.volume, m.volume);
    m.mediaPlayer.setLooping(m.looping);
    m.mediaPlayer.prepare();
    m.isPrepared = true;
    return m;
    }
  catch (Exception e)
    {
    throw new RuntimeException(e);
    }
  }
}
