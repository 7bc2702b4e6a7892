package com.jalreto.game.SpiderSolitaireE;

import android.media.SoundPool;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Stand-in for the audio device, among the tests only: a sound loaded from a file descriptor gets
 * an id, and each play is recorded.
 */
@Implements(SoundPool.class)
public class AudioDevice extends ShadowSoundPool {
	static int loaded;
	static final List<Integer> played = new ArrayList<Integer>();

	@Implementation
	protected int load(FileDescriptor fd, long offset, long length, int priority) {
		return ++loaded;
	}

	@Implementation
	protected int _play(int soundID, float left, float right, int priority, int loop, float rate, int playerId) {
		played.add(soundID);
		return played.size();
	}
}
