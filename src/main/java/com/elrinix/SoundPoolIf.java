package com.elrinix;

import java.io.FileDescriptor;

/**
 * The sound effects pool: load from a file descriptor range, then play by sound id.
 */
interface SoundPoolIf {
	int play(int soundID, float volume);

	int load(FileDescriptor fd, long offset, long length, int priority);

	void release();

	void stop(int streamID);

	void pause(int streamID);

	void resume(int streamID);
}
