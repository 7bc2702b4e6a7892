/*
 * Counts calls to next and, once more than a second has passed since the window began, stores that
 * count as the frame rate and opens a new window; reset must run first to set the window.
 */
package com.elrinix.counters;

import android.os.SystemClock;

public final class FPSCounter
{
    private long nextTime;
    private long lastTime;
    private int count;
    private int frame;

    //

    public void reset()
    {
        lastTime = SystemClock.elapsedRealtime();
        nextTime = lastTime + 1000;
        count = 0;
        frame = 0;
    }

    public void next()
    {
        // The call that crosses the deadline is counted in the stored rate.
        count++;

        final long _time = SystemClock.elapsedRealtime();
        if(_time > nextTime)
        {
            lastTime = _time;
            nextTime = _time + 1000;
            frame = count;
            count = 0;
        }
    }

    //

    public int getFPS() { return frame; }
    public int getCount() { return count; }
    public long getNextTime() { return nextTime; }
    public long getLastTime() { return lastTime; }
}
