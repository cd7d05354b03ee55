/*
 * Holds one sequence number and never changes it. MessageCodec builds one from each incoming ACK
 * frame and encodes it back into an ACK frame when one is written.
 */
package com.ut.impulse.socket.common;

/**
 * 确认消息
 * Confirms that the message with this sequence arrived. On the wire it is a frame with sign
 * NettyCommonProtocol.ACK whose header id is the sequence and whose body is empty.
 */
public class Acknowledge {

    private final long sequence;

    public Acknowledge(long sequence) {
        this.sequence = sequence;
    }

    public long getSequence() {
        return sequence;
    }

    @Override
    public String toString() {
        return "Acknowledge [sequence=" + sequence + "]";
    }
}
