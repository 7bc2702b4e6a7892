package com.elrinix;

import android.media.AudioManager;

import java.io.FileDescriptor;

/**
 * Stand-in for the native OpenSL sound pool (its library is not rebuilt, and the engine only picks
 * it when that library loads): plays through the Java pool.
 */
final class SoundPoolOpenSL implements SoundPoolIf {
	private final SoundPoolJava pool;

	public SoundPoolOpenSL(int maxStreams, int a, int b, int c) {
		pool = new SoundPoolJava(maxStreams, AudioManager.STREAM_MUSIC, 0);
	}

	public int play(int soundID, float volume) {
		return pool.play(soundID, volume);
	}

	public int load(FileDescriptor fd, long offset, long length, int priority) {
		return pool.load(fd, offset, length, priority);
	}

	public void release() {
		pool.release();
	}

	public void stop(int streamID) {
		pool.stop(streamID);
	}

	public void pause(int streamID) {
		pool.pause(streamID);
	}

	public void resume(int streamID) {
		pool.resume(streamID);
	}
}
