/*
 * Repeats a callback on the main looper at a fixed interval. Each run is scheduled at an absolute
 * uptime, so a slow callback does not push later ticks back. start and stop are synchronized and
 * guarded by alive, so a second start while running is ignored and stop cancels the pending post.
 */
package com.ut.impulse.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 计时器: calls onTime on the main thread once per interval (ms) while running. The ticks are
 * set against the start time, so they do not drift. It can be stopped and started again; the
 * first tick comes one interval after start().
 */
public class Timer {

    /**
     * This handler is bound to the main looper, so onTime always runs on the UI thread, whichever
     * thread called start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long interval;
    private final OnTimer onTimer;
    private volatile boolean alive;
    private long nextTick;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick that was already dequeued when stop ran sees alive as false, so it neither
            // reschedules nor calls back.
            if (!alive) {
                return;
            }
            // scheduled before the callback, so a stop() inside onTime removes it
            nextTick += interval;
            // With a start at uptime 1000 and an interval of 500, ticks fall at 1500, 2000 and
            // 2500, even when one onTime call takes 200 ms.
            handler.postAtTime(this, nextTick);
            onTimer.onTime(Timer.this);
        }
    };

    public Timer(int interval, OnTimer onTimer) {
        this.interval = interval;
        this.onTimer = onTimer;
    }

    public synchronized void start() {
        if (alive) {
            return;
        }
        alive = true;
        // postAtTime reads times on the uptime clock, so nextTick must be based on uptimeMillis
        // and not on wall time.
        nextTick = SystemClock.uptimeMillis() + interval;
        handler.postAtTime(tick, nextTick);
    }

    public synchronized void stop() {
        alive = false;
        handler.removeCallbacks(tick);
    }

    public boolean isAlive() {
        return alive;
    }

    public interface OnTimer {
        void onTime(Timer timer);
    }
}
