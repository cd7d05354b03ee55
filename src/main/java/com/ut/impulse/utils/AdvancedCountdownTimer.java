/*
 * Counts down with a Runnable that reposts itself on a main-looper Handler. Each post is made at
 * an absolute uptime stamp, so a late tick does not push the later ones back. start resets the
 * state and goes through resume. pause removes the pending post. cancel sets a flag that makes
 * resume refuse to run and suppresses onFinish.
 */
package com.ut.impulse.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 可暂停的倒计时: after start(), onTick(remaining ms, percent done) comes on the main thread once per
 * interval, the last one with 0 remaining, then onFinish(). pause() keeps the remaining time and
 * resume() goes on from it (a tick interrupted by the pause starts over); after cancel() or the
 * finish it stays stopped.
 */
public abstract class AdvancedCountdownTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long millisInFuture;
    private final long interval;
    private long remaining;
    private long nextTick;
    private boolean running;
    private boolean cancelled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Trace with millisInFuture 1000 and interval 300: the ticks report 700, 400, 100 and
            // 0 remaining, with percent 30, 60, 90 and 100. The final step is clamped to 0, so the
            // last tick can be shorter in value than in wait.
            remaining = Math.max(0, remaining - interval);
            if (remaining > 0) {
                // The next stamp is advanced from the previous scheduled stamp, not from the
                // current time, which keeps ticks from drifting.
                nextTick += interval;
                handler.postAtTime(this, nextTick);
            } else {
                // Cleared before onTick runs, so a resume called from the last onTick returns
                // early, and remaining is already 0 anyway.
                running = false;
            }
            onTick(remaining, (int) ((millisInFuture - remaining) * 100 / millisInFuture));
            // If onTick cancels during the last tick, onFinish is skipped.
            if (remaining == 0 && !cancelled) {
                onFinish();
            }
        }
    };

    public AdvancedCountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.interval = countDownInterval;
    }

    public void start() {
        // Removing any pending tick means a restart while running leaves exactly one post.
        // Clearing running lets resume's guard pass.
        handler.removeCallbacks(tick);
        running = false;
        cancelled = false;
        remaining = millisInFuture;
        resume();
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (running || cancelled || remaining <= 0) {
            return;
        }
        running = true;
        // The wait starts a full interval from now, and remaining is not reduced for time already
        // waited before a pause.
        nextTick = SystemClock.uptimeMillis() + interval;
        handler.postAtTime(tick, nextTick);
    }

    public void cancel() {
        cancelled = true;
        pause();
    }

    public abstract void onTick(long millisUntilFinished, int percent);

    public abstract void onFinish();
}
