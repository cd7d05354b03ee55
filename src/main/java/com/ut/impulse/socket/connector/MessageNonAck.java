/*
 * Pairs a BaseMessage with the Netty Channel it belongs to, and records when the pair was made
 * along with the message's sequence number.
 */
package com.ut.impulse.socket.connector;

import com.ut.impulse.personal.model.BaseMessage;

import io.netty.channel.Channel;

public class MessageNonAck {
    private final BaseMessage msg;
    private final Channel channel;
    /**
     * Set once at construction in milliseconds since the epoch, so it marks when this object was
     * created, not when the message was built.
     */
    private final long timestamp = System.currentTimeMillis();
    private final long id;

    MessageNonAck(BaseMessage msg, Channel channel) {
        this.msg = msg;
        this.channel = channel;
        // The message's sequence number is read once and cached, so the id stays fixed for this
        // object.
        this.id = msg.getMessage().getSequence();
    }

    public BaseMessage getMsg() {
        return msg;
    }

    public Channel getChannel() {
        return channel;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getId() {
        return id;
    }
}
