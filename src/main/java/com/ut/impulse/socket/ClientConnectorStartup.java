/*
 * Wraps one DefaultCommonClientConnector for the app. start builds it, registers the message
 * listener and opens the connection on a separate thread, with port and host read from system
 * properties. The send methods reach the server through the watchdog's context and write only
 * while its channel is active; sendAckMsg also asks the connector to track the message until it is
 * acknowledged. close turns reconnection off, unregisters the listeners, closes the context, shuts
 * the connector down and stops the watchdog timer. start must run first, because every method
 * except setListener and removeListener dereferences clientConnector.
 */
package com.ut.impulse.socket;

import com.orhanobut.logger.Logger;
import com.ut.impulse.socket.acceptor.MessageHandler;
import com.ut.impulse.socket.connector.DefaultCommonClientConnector;

/**
 * 客户启动类
 */
public class ClientConnectorStartup {

    private static final String TAG = "ClientConnectorStartup";

    private DefaultCommonClientConnector clientConnector;

    //初始化
    public void start(MessageHandler.MessageReceivedListener messageReceivedListener, final ConnectionWatchdog.ChannelStateListener channelStateListener) {

        // 初始化客户端连接器
        clientConnector = new DefaultCommonClientConnector();

        // 注册消息接收监听器
        clientConnector.setMessageReceivedListener(messageReceivedListener);


        // Connecting on a new thread lets start return without waiting. Integer.getInteger falls
        // back to 20012 when the property is absent or not a number.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // 启动客户端连接器
                clientConnector.connect(Integer.getInteger("impulse.socket.port", 20012), System.getProperty("impulse.socket.host", "203.0.113.10"), channelStateListener);
            }
        });
        thread.start();
    }

    public void setListener(MessageHandler.MessageReceivedListener messageReceivedListener,final ConnectionWatchdog.ChannelStateListener channelStateListener) {
        // Before start the connector is still null, so this call does nothing.
        if (clientConnector != null) {
            clientConnector.setMessageReceivedListener(messageReceivedListener);
            clientConnector.setChannelStateListener(channelStateListener);
        }
    }

    public void removeListener(MessageHandler.MessageReceivedListener messageReceivedListener,final ConnectionWatchdog.ChannelStateListener channelStateListener) {
        if (clientConnector != null) {
            clientConnector.removeMessageReceivedListener(messageReceivedListener);
            clientConnector.removeChannelStateListener(channelStateListener);
        }
    }

    //发送需要ack的消息    主动
    public void sendAckMsg(String msg, short sign, byte headSign) {
        // If there is no context or the channel is inactive, the message is dropped without error
        // or queueing.
        if (clientConnector.watchdog.ctx != null && clientConnector.watchdog.ctx.channel() != null && clientConnector.watchdog.ctx.channel().isActive()) {
            MessageHandler.sendACK(clientConnector.watchdog.ctx.channel(), sign, headSign, msg, clientConnector);
        }
    }

    //发送消息    主动
    public void sendMsg(String msg, short sign, byte headSign) {
        if (clientConnector.watchdog.ctx != null && clientConnector.watchdog.ctx.channel() != null && clientConnector.watchdog.ctx.channel().isActive()) {
            MessageHandler.send(clientConnector.watchdog.ctx.channel(), sign, headSign, msg, clientConnector);
        }
    }

    //移除创建房间ack的发送
    public void removeCreateACK() {
        // Like the other ACK removals, this delegates directly and requires start to have run.
        clientConnector.removeCreateACK();
    }

    //移除比赛结束ack的发送
    public void removeRacingACK() {
        clientConnector.removeRacingACK();
    }

    //移除目标船上位置ack的发送
    public void removeBlueACK() {
        clientConnector.removeBlueACK();
    }

    public void close(MessageHandler.MessageReceivedListener messageReceivedListener,ConnectionWatchdog.ChannelStateListener channelStateListener) {
        // Reconnection is switched off first, ahead of closing the context in either branch below.
        clientConnector.setReconnect(false);
        clientConnector.removeMessageReceivedListener(messageReceivedListener);
        clientConnector.removeChannelStateListener(channelStateListener);
        // With no context, an error is logged and the event loop and timer are still shut down.
        if (clientConnector.watchdog.ctx != null) {
            clientConnector.watchdog.ctx.close();
            clientConnector.shutdownGracefully();
            clientConnector.watchdog.getTimer().stop();
        } else {
            Logger.t(TAG).e("close--fail");
            clientConnector.shutdownGracefully();
            clientConnector.watchdog.getTimer().stop();
        }
    }
}
