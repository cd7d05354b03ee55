/*
 * Logs at verbose level whether a Netty write finished successfully. Each line starts with the
 * constructor's label and, on failure, ends with the cause's message; the write itself is left
 * unchanged.
 */
package com.ut.impulse.socket.connector;

import com.orhanobut.logger.Logger;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

public class ChannelSendListener implements ChannelFutureListener {

    private final static String TAG = "ChannelSendListener";

    private String msg;

    public ChannelSendListener(String msg) {
        this.msg = msg;
    }

    @Override
    public void operationComplete(ChannelFuture future) throws Exception {
        Logger.t(TAG).v(future.isSuccess() ? msg + "发送成功" : msg + "发送失败：-" + future.cause().getMessage());
    }

}
