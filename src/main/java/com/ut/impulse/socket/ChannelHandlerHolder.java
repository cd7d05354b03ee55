/*
 * Exposes an array of Netty channel handlers through a single method.
 */
package com.ut.impulse.socket;

import io.netty.channel.ChannelHandler;

public interface ChannelHandlerHolder {
    ChannelHandler[] handlers();
}
