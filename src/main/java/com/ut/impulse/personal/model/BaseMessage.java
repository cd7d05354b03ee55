/*
 * Pairs a header sign byte with a Message body; MessageCodec writes headSign and the message's
 * sequence into the frame header and the message as JSON.
 */
package com.ut.impulse.personal.model;

import com.ut.impulse.socket.common.Message;

/**
 * One frame the app writes to the socket: headSign goes into the sign byte of the frame header
 * (MessageConfig: 3 login, 4 room, 5 friends and reconnect), message becomes the body.
 */
public class BaseMessage {
    private byte headSign;
    /**
     * Must be set before writing, because MessageCodec reads its sequence and a null here throws.
     */
    private Message message;

    public byte getHeadSign() {
        return headSign;
    }

    public void setHeadSign(byte headSign) {
        this.headSign = headSign;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
