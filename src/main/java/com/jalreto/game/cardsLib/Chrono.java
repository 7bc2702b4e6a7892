/*
 * Stopwatch on SystemClock.elapsedRealtime() that can be paused, resumed or preset, with helpers
 * turning milliseconds into m:ss text.
 */
package com.jalreto.game.cardsLib;

import android.os.SystemClock;

public class Chrono {
    long start;
    long startPause;
    boolean active;

    public void setTime(long t) {
        // Backdates the start so time() reads t at once and keeps running.
        start = SystemClock.elapsedRealtime() - t;
        active = true;
    }

    public void reset() {
        start = SystemClock.elapsedRealtime();
        active = true;
    }

    public boolean active() {
        return active;
    }

    public void pause() {
        if (active == false) return;
        active = false;
        startPause = SystemClock.elapsedRealtime();
    }

    public void continue_() {
        if (active == true) return;
        active = true;
        // Shifting start by the paused span keeps paused time out of the total.
        start += SystemClock.elapsedRealtime() - startPause;
    }

    /**
     * While paused, the current pause length is subtracted, which freezes the reading: start 0,
     * pause at 10000 and read at 15000 gives 10000. A fresh Chrono reads 0.
     */
    public long time() {
        return SystemClock.elapsedRealtime() - start
                - (active == true ? 0 : SystemClock.elapsedRealtime()
                - startPause);
    }

    public static String deuxChiffres(long v) {
        if (v < 10) {
            return "0" + v;
        } else return String.valueOf(v);
    }

    public String getText() {
        return format(time());
    }

    public static String format(long time) {
        long secondes = time / 1000;
        long minutes = secondes / 60;
        // 125000 ms gives 125 s, shown as 2:05.
        return "" + minutes + ":" + deuxChiffres(secondes % 60);
    }

    public static long minutes(long time) {
        long secondes = time / 1000;
        return secondes / 60;
    }

    public static long secondes(long time) {
        long secondes = time / 1000;
        return secondes % 60;
    }
}
