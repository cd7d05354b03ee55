/*
 * The constructor sets up the bootstrap. connect stores the listener, starts the periodic resend
 * task, dials and waits for the first attempt. After that the watchdog redials on every loss.
 * Messages that need an ack are registered in the shared MessageHandler. resendNonAcks rewrites
 * them on the event loop, and the remove methods drop whole kinds of pending requests by their
 * sign.
 */
package com.ut.impulse.socket.connector;

import com.ut.impulse.personal.model.BaseMessage;
import com.ut.impulse.socket.ConnectionWatchdog;
import com.ut.impulse.socket.acceptor.MessageHandler;
import com.ut.impulse.socket.common.MessageCodec;
import com.ut.impulse.socket.common.NettyCommonProtocol;

import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateHandler;

/**
 * 客户端连接器
 * Every channel gets the pipeline watchdog, IdleStateHandler (writer idle after
 * HEARTBEAT_SECONDS), MessageCodec and MessageHandler. Messages sent with ack are kept in the
 * MessageHandler's messagesNonAcks until their Acknowledge arrives, and written again every
 * RESEND_SECONDS on the channel they went out on; once that channel is closed they are dropped.
 */
public class DefaultCommonClientConnector implements ClientConnector {

    private static final int HEARTBEAT_SECONDS = 5;
    private static final int RESEND_SECONDS = 5;

    /**
     * A single event-loop thread runs channel I/O and the resend task alike.
     */
    private final NioEventLoopGroup group = new NioEventLoopGroup(1);
    private final Bootstrap bootstrap = new Bootstrap();
    /**
     * One MessageHandler goes into every pipeline, so its listeners and pending messages outlive
     * reconnections.
     */
    private final MessageHandler messageHandler = new MessageHandler();

    /**
     * handlers() builds a fresh IdleStateHandler and MessageCodec for each channel, because both
     * keep per-channel state, while the watchdog and messageHandler are reused.
     */
    public final ConnectionWatchdog watchdog = new ConnectionWatchdog(bootstrap) {
        @Override
        public ChannelHandler[] handlers() {
            // Order matters. The watchdog comes first so it sees activation and loss first.
            // IdleStateHandler sits before the codec so its idle event reaches the codec and the
            // heartbeat writes pass back through it.
            return new ChannelHandler[]{this, new IdleStateHandler(0, HEARTBEAT_SECONDS, 0), new MessageCodec(), messageHandler};
        }
    };

    public DefaultCommonClientConnector() {
        bootstrap.group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .handler(new ChannelInitializer<Channel>() {
                    @Override
                    protected void initChannel(Channel ch) {
                        // Runs for every new channel, including each reconnect attempt, so each
                        // gets the full pipeline.
                        ch.pipeline().addLast(watchdog.handlers());
                    }
                });
    }

    /**
     * Waits for the first attempt; when it fails the watchdog keeps dialing.
     */
    @Override
    public Channel connect(int port, String ip, ConnectionWatchdog.ChannelStateListener cd) {
        // Set before dialing so the first channelActive reaches this listener.
        setChannelStateListener(cd);
        // Each call schedules its own resend task, which first runs 5 seconds later and then every
        // 5 seconds.
        group.scheduleAtFixedRate(this::resendNonAcks, RESEND_SECONDS, RESEND_SECONDS, TimeUnit.SECONDS);
        // The address is stored in the bootstrap, so the watchdog's later connect() dials the same
        // place.
        ChannelFuture future = bootstrap.remoteAddress(ip, port).connect();
        future.addListener((ChannelFutureListener) f -> {
            if (!f.isSuccess()) {
                // A failed first attempt enters the watchdog's channelInactive, which starts the
                // retries at 2 seconds.
                f.channel().pipeline().fireChannelInactive();
            }
        });
        // Blocks the caller until the first attempt ends and returns the channel whether or not it
        // connected, so callers check whether it is active.
        return future.awaitUninterruptibly().channel();
    }

    @Override
    public void shutdownGracefully() {
        // Stopping the event loop ends the resend task and the channels on it.
        group.shutdownGracefully();
    }

    public void setReconnect(boolean reconnect) {
        watchdog.setReconnect(reconnect);
    }

    public void setMessageReceivedListener(MessageHandler.MessageReceivedListener messageReceivedListener) {
        messageHandler.setMessageReceivedListener(messageReceivedListener);
    }

    public void removeMessageReceivedListener(MessageHandler.MessageReceivedListener messageReceivedListener) {
        messageHandler.removeMessageReceivedListener(messageReceivedListener);
    }

    public void setChannelStateListener(ConnectionWatchdog.ChannelStateListener channelStateListener) {
        watchdog.setChannelStateListener(channelStateListener);
    }

    public void removeChannelStateListener(ConnectionWatchdog.ChannelStateListener channelStateListener) {
        watchdog.removeChannelStateListener(channelStateListener);
    }

    //记录需要ack的消息
    public void addNeedAckMessageInfo(BaseMessage msg, Channel channel) {
        // The channel is the one the message went out on: resends use it, and the entry is dropped
        // once it closes.
        MessageNonAck nonAck = new MessageNonAck(msg, channel);
        messageHandler.messagesNonAcks.put(nonAck.getId(), nonAck);
    }

    //创建房间
    public void removeCreateACK() {
        // The bike and boat versions of a request have their own signs, so both are listed.
        removeNonAcks(NettyCommonProtocol.CREATE_ROOM, NettyCommonProtocol.BOAT_CREATE_ROOM);
    }

    //比赛结束
    public void removeRacingACK() {
        removeNonAcks(NettyCommonProtocol.RACING_OVER, NettyCommonProtocol.BOAT_RACING_OVER);
    }

    //蓝牙列表界面发出的请求: 重连 创建房间 加入房间
    public void removeBlueACK() {
        removeNonAcks(NettyCommonProtocol.RECONNECT, NettyCommonProtocol.CREATE_ROOM, NettyCommonProtocol.BOAT_CREATE_ROOM,
                NettyCommonProtocol.JOIN_ROOM, NettyCommonProtocol.BOAT_JOIN_ROOM);
    }

    private void removeNonAcks(short... signs) {
        for (MessageNonAck nonAck : messageHandler.messagesNonAcks.values()) {
            for (short sign : signs) {
                // Compares the sign of the Message inside the BaseMessage; the header byte plays
                // no part.
                if (nonAck.getMsg().getMessage().getSign() == sign) {
                    messageHandler.messagesNonAcks.remove(nonAck.getId());
                }
            }
        }
    }

    private void resendNonAcks() {
        // One clock reading is used for the whole pass.
        long now = System.currentTimeMillis();
        for (MessageNonAck nonAck : messageHandler.messagesNonAcks.values()) {
            // An entry whose channel has closed is dropped rather than resent on a new channel
            // after a reconnect.
            if (!nonAck.getChannel().isOpen()) {
                messageHandler.messagesNonAcks.remove(nonAck.getId());
            } else if (now - nonAck.getTimestamp() >= TimeUnit.SECONDS.toMillis(RESEND_SECONDS)) {
                // The entry stays in the map after the resend, so it is written again on every run
                // until it is removed.
                nonAck.getChannel().writeAndFlush(nonAck.getMsg()).addListener(new ChannelSendListener("重发消息"));
            }
        }
    }
}
