/*
 * Reconnection runs as a loop. channelInactive tells the listeners and schedules this object as a
 * timer task. run dials the bootstrap again, and a failed dial fires inactive on the new channel,
 * which re-enters channelInactive with a longer delay. A successful dial reaches channelActive,
 * which stores the context, resets attempts and tells the listeners. The reconnect flag is checked
 * both when scheduling and when the timer fires, so turning it off stops the loop at either point.
 */
package com.ut.impulse.socket;

import com.orhanobut.logger.Logger;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.util.HashedWheelTimer;
import io.netty.util.Timeout;
import io.netty.util.Timer;
import io.netty.util.TimerTask;

/**
 * 断线重连
 * First handler of every channel the connector opens (handlers() is the whole pipeline). It keeps
 * the context of the connected channel, tells the channel state listeners when the link comes up
 * or goes down, and while reconnect is on dials the bootstrap's address again after each loss or
 * failed attempt, waiting 2, 4, 8, 16 and then 32 seconds.
 */
@ChannelHandler.Sharable
public abstract class ConnectionWatchdog extends ChannelInboundHandlerAdapter implements TimerTask, ChannelHandlerHolder {

    private final static String TAG = "ConnectionWatchdog";

    /**
     * Context of the connected channel; null until the first connection succeeds.
     */
    public volatile ChannelHandlerContext ctx;

    private final Bootstrap bootstrap;
    /**
     * One HashedWheelTimer serves both reconnect delays and listener notices; its single worker
     * thread runs them one after another.
     */
    private final Timer timer = new HashedWheelTimer();
    /**
     * Copy-on-write, so notifyListeners can iterate on the timer thread while listeners are
     * replaced from another thread.
     */
    private final Set<ChannelStateListener> channelStateListeners = new CopyOnWriteArraySet<>();
    /**
     * volatile because it is read on the event loop and the timer thread and set by whoever calls
     * setReconnect.
     */
    private volatile boolean reconnect = true;
    /**
     * Losses since the last success, capped at 5, so the delay stops growing at 1 << 5 = 32
     * seconds.
     */
    private int attempts;

    /**
     * run calls connect() with no arguments, so the bootstrap must already hold its remote address
     * and initializer by then.
     */
    public ConnectionWatchdog(Bootstrap bootstrap) {
        this.bootstrap = bootstrap;
    }

    /**
     * 连接状态的回调
     */
    public interface ChannelStateListener {
        void channelActive();

        void channelInactive();
    }

    /**
     * Tasks scheduled on this timer run on the same thread as the listener notices.
     */
    public Timer getTimer() {
        return timer;
    }

    public void setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
    }

    /**
     * Replaces the listeners, as MessageHandler does, so the screen in front is the one told.
     */
    public void setChannelStateListener(ChannelStateListener channelStateListener) {
        channelStateListeners.clear();
        channelStateListeners.add(channelStateListener);
    }

    public void removeChannelStateListener(ChannelStateListener channelStateListener) {
        channelStateListeners.remove(channelStateListener);
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        this.ctx = ctx;
        // Reset so the next loss waits 2 seconds again.
        attempts = 0;
        Logger.t(TAG).d("连接成功--" + ctx.channel().remoteAddress());
        notifyListeners(true);
        // Passed on so IdleStateHandler starts its idle timing and later handlers see the channel
        // active.
        ctx.fireChannelActive();
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        notifyListeners(false);
        if (reconnect) {
            // Traced: the first loss gives attempts 1 and a 2-second delay, the fifth gives 32
            // seconds, and from the sixth on attempts stays 5, so every wait is 32 seconds.
            if (attempts < 5) {
                attempts++;
            }
            Logger.t(TAG).d("连接断开,重连第" + attempts + "次");
            // Schedules this object's run after the delay.
            timer.newTimeout(this, 1L << attempts, TimeUnit.SECONDS);
        }
        // Passed on so IdleStateHandler stops its timers and later handlers see the loss.
        ctx.fireChannelInactive();
    }

    @Override
    public void run(Timeout timeout) {
        // Checked again because reconnect may have been turned off during the delay.
        if (reconnect) {
            // The bootstrap installs handlers() again, so a failed attempt comes back here.
            bootstrap.connect().addListener((ChannelFutureListener) future -> {
                if (!future.isSuccess()) {
                    // The failed dial's pipeline re-enters channelInactive, which schedules the
                    // next attempt with the next delay.
                    future.channel().pipeline().fireChannelInactive();
                }
            });
        }
    }

    /**
     * Listeners are told on the timer's thread, not on the channel's event loop, because they
     * send at once (the login in BaseUserActivity) and sending waits for the write to finish.
     */
    private void notifyListeners(final boolean active) {
        // Nothing is scheduled when there are no listeners. Each call queues one zero-delay task,
        // so active and inactive notices keep their order on the timer's single thread.
        if (!channelStateListeners.isEmpty()) {
            timer.newTimeout(timeout -> {
                for (ChannelStateListener listener : channelStateListeners) {
                    if (active) {
                        listener.channelActive();
                    } else {
                        listener.channelInactive();
                    }
                }
            }, 0, TimeUnit.MILLISECONDS);
        }
    }
}
