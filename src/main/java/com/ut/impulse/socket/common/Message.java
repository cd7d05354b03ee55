/*
 * Holds one frame body as a sign, a sequence and a payload. BaseMessage pairs it with a header
 * byte, and MessageCodec turns it to and from JSON.
 */
package com.ut.impulse.socket.common;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 消息体
 * The body of a frame, sent and received as JSON {"data":..,"sequence":..,"sign":..} (see
 * MessageCodec). sign tells the request apart (3 login, 10001 create room, ...); sequence is
 * what an Acknowledge names; data is the request text the app sends, or what the server answers
 * (a JSON object or text, read through toString()).
 */
public class Message {

    /**
     * Source of every outgoing sequence number.
     */
    public static final AtomicLong sequenceGenerator = new AtomicLong(1);

    /**
     * A short, so signs go up to 32767; 10001 fits.
     */
    private short sign;
    /**
     * Stays 0 until set. The codec copies it into the frame id, and an acknowledgement names it
     * back.
     */
    private long sequence;
    private Object data;

    public short getSign() {
        return sign;
    }

    public void setSign(short sign) {
        this.sign = sign;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Message [sign=" + sign + ", sequence=" + sequence + ", data=" + data + "]";
    }
}
