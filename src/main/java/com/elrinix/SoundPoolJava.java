/*
 * Wraps one Android SoundPool behind SoundPoolIf, forwarding loading, playback and stream control
 * to the pool built in the constructor. release drops the reference, so no other call may follow
 * it.
 */
package com.elrinix;

import android.media.SoundPool;

import java.io.FileDescriptor;

final class SoundPoolJava implements SoundPoolIf {

    private SoundPool pool;

    public SoundPoolJava(int maxStreams, int streamType, int srcQuality) {
        super();

        this.pool = new SoundPool(maxStreams, streamType, srcQuality);
    }

    public int play(int soundID, float volume) {
        // The one volume goes to both the left and right channels, with priority 0, no looping and
        // a normal rate of 1.
        return this.pool.play(soundID, volume, volume, 0, 0, 1f);
    }

    public int load(FileDescriptor fd, long offset, long length, int priority) {
        return  this.pool.load(fd, offset, length, priority);
    }

    public void release() {
        this.pool.release();
        this.pool = null;
    }

    public void stop(int streamID) {
        this.pool.stop(streamID);

    }

    public void pause(int streamID) {
        this.pool.pause(streamID);
    }

    public void resume(int streamID) {
        this.pool.resume(streamID);
    }
}
