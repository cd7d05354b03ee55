/*
 * Receives decoded inbound objects from a Netty pipeline and sends outbound messages. channelRead
 * removes the pending-ACK entry whose sequence matches an incoming Acknowledge, then hands every
 * Message to the registered listeners. The static send and sendACK wrap data in a Message with the
 * next shared sequence number and put it in a BaseMessage with the head sign. They then write,
 * flush and wait for the write; sendACK also passes the BaseMessage and channel to the connector.
 * Because the handler is sharable, one instance can sit in several pipelines with one listener set
 * and one pending-ACK map.
 */
package com.ut.impulse.socket.acceptor;

import com.orhanobut.logger.Logger;
import com.ut.impulse.personal.model.BaseMessage;
import com.ut.impulse.socket.common.Acknowledge;
import com.ut.impulse.socket.common.Message;
import com.ut.impulse.socket.connector.ChannelSendListener;
import com.ut.impulse.socket.connector.DefaultCommonClientConnector;
import com.ut.impulse.socket.connector.MessageNonAck;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 消息处理
 */
@ChannelHandler.Sharable
public class MessageHandler extends ChannelInboundHandlerAdapter {

    private final static String TAG = "MessageHandler";

    /**
     * Pending messages are keyed by their sequence number, and channelRead removes an entry when
     * the matching Acknowledge arrives.
     */
    public final ConcurrentMap<Long, MessageNonAck> messagesNonAcks = new ConcurrentHashMap<>();

    /**
     * 接收消息监听者列表
     */
    private Set<MessageReceivedListener> messageReceivedListeners = new HashSet<>();

    /**
     * Clearing first keeps at most one listener, so each call replaces the previous one.
     */
    public void setMessageReceivedListener(MessageReceivedListener messageReceivedListener) {
        messageReceivedListeners.clear();
        this.messageReceivedListeners.add(messageReceivedListener);
    }

    public void removeMessageReceivedListener(MessageReceivedListener messageReceivedListener)
    {
        this.messageReceivedListeners.remove(messageReceivedListener);
    }

    /**
     * 接收消息的回调
     *
     * @see MessageReceivedListener
     */
    public interface MessageReceivedListener {
        void onMessageReceived(Object message);
    }

    //ack机制
    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        Logger.t(TAG).d("收到消息--" + msg.toString() + "监听数--" + messageReceivedListeners.size());
        if (msg instanceof Acknowledge) {
            // The sequence is boxed to a Long to match the map's keys; an unknown sequence leaves
            // the map unchanged.
            messagesNonAcks.remove(Long.valueOf(((Acknowledge) msg).getSequence()));
        }
        // Only Message objects reach the listeners. Since fireChannelRead is never called, nothing
        // read here is passed on to later handlers.
        if (msg instanceof Message && messageReceivedListeners != null) {
            for (MessageReceivedListener listener : messageReceivedListeners) {
                listener.onMessageReceived(msg);
            }
        }
    }

    //发送消息    被动
    public static void send(final Channel channel, final short sign, final byte headSign, Object data, final DefaultCommonClientConnector clientConnector) {
        final Message message = new Message();
        message.setSign(sign);
        // The shared generator hands out its current value and then advances, for example 7 for
        // this message and 8 for the next.
        message.setSequence(Message.sequenceGenerator.getAndIncrement());
        message.setData(data);
        final BaseMessage baseMessage = new BaseMessage();
        baseMessage.setHeadSign(headSign);
        baseMessage.setMessage(message);
        Logger.d("send---" + message.toString());
        try {
            // sync() blocks the calling thread until the write finishes; an interrupt is caught
            // and logged rather than rethrown.
            channel.writeAndFlush(baseMessage).sync().addListener(new ChannelSendListener("消息"));
        } catch (InterruptedException e) {
            Logger.e("send---writeAndFlush被中断！");
            e.printStackTrace();
        }
    }

    //发送需要ack的消息    主动
    public static void sendACK(final Channel channel, final short sign, final byte headSign, Object data, final DefaultCommonClientConnector clientConnector) {
        final Message message = new Message();
        message.setSign(sign);
        message.setSequence(Message.sequenceGenerator.getAndIncrement());
        message.setData(data);
        final BaseMessage baseMessage = new BaseMessage();
        baseMessage.setHeadSign(headSign);
        baseMessage.setMessage(message);
        Logger.d("send---" + message.toString());
        try {
            channel.writeAndFlush(baseMessage).sync().addListener(new ChannelSendListener("消息"));
        } catch (InterruptedException e) {
            Logger.e("sendACK---writeAndFlush被中断！");
            e.printStackTrace();
        }
        // Registration happens after the write even when waiting for it was interrupted.
        clientConnector.addNeedAckMessageInfo(baseMessage, channel);
    }

}
