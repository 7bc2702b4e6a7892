/*
 * Keeps a static list of live Music objects, with no duplicates, and forwards app pause and resume
 * to each one so tracks paused by the app can resume later.
 */
package com.elrinix;

import java.util.ArrayList;

public final class MusicsManager
{
protected static ArrayList<Music> musics = new ArrayList<Music>();
private MusicsManager()
  {
  throw new RuntimeException();
  }
protected static final void onQuit()
  {
  }
protected static void add(Music m)
  {
  // The contains check keeps one entry per Music even if add is called twice.
  if (musics != null && m != null && !musics.contains(m))
    musics.add(m);
  }
protected static void remove(Music m)
  {
  if (musics != null && m != null && musics.contains(m))
    musics.remove(m);
  }
protected static void onPause()
  {
  if (musics != null)
    {
    // The size is read once before the loop, so the loop expects the list not to change while it
    // runs.
    int i, n = musics.size();
    for (i = 0; i < n; i++)
      musics.get(i).innerPause();
    }
  }
protected static void onResume()
  {
  if (musics != null)
    {
    int i, n = musics.size();
    for (i = 0; i < n; i++)
      musics.get(i).innerResume();
    }
  }
}
