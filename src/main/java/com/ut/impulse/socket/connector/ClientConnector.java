package com.ut.impulse.socket.connector;

import com.ut.impulse.socket.ConnectionWatchdog;

import io.netty.channel.Channel;

public interface ClientConnector {
    /**
     *
     * @param port
     * @param ip
     * @param cd 重连的 登陆监听错误
     */
    Channel connect(int port,String ip, ConnectionWatchdog.ChannelStateListener cd);

    void shutdownGracefully();
}
