/*
 * Accumulating stopwatch over a clock supplied by subclasses through time(): start records a
 * reading, stop adds the elapsed span to time, and getTime adds the running span without stopping.
 * save and restore share one static slot, so a value saved by any instance can be restored into
 * another.
 */
package com.jalreto.game.gamelib.chronos;

import java.io.Serializable;

public abstract class Chronometre implements Serializable {
    private long time;
    private long nmilis;
    private boolean is_started;
    private static long save_time;

    public Chronometre() {
        reset();
    }

    public void reset() {
        is_started = false;
        time = 0;
    }

    public void start() {
        is_started = true;
        nmilis = time();
    }

    public void stop() {
        // Only a running chronometre has an interval to add.
        if (!is_started)
            return;
        is_started = false;
        time += (time() - nmilis);
    }

    public long getTime() {
        if (is_started) {
            return time + (time() - nmilis);
        } else {
            return time;
        }
    }

    public abstract long time();

    public static String timeToString(long t) {
        // For 125042 ms this gives m = 2, s = 5, r = 42 and the text "2:05.042"; under a minute
        // only seconds like "05.042" are shown, and more than 60 minutes gives "too big".
        long m = t / 60 / 1000;
        long s = t / 1000 % 60;
        long r = t % 1000;
        String ms = "." + ((r < 10) ? "00" + r : (r < 100) ? "0" + r : String.valueOf(r));
        String sec = ((s < 10) ? "0" + s + ms : s + ms);
        if (m == 0)
            return sec;
        if (m > 60)
            return "too big";
        return m + ":" + sec;
    }

    public void setTime(long t) {
        is_started = false;
        time = t;
    }

    public void restore() {
        time = save_time;
        is_started = false;
    }

    public void save() {
        save_time = getTime();
    }
}
