/*
 * Drives the connector's own handlers inside an EmbeddedChannel, so frames written outbound can be
 * read back as bytes and fed inbound again without a socket. Each test checks the 16-byte header
 * the encoder writes: a short marker at offset 0, the head sign at 2, the sequence as a long at 4
 * and the body length as an int at 12. It then checks what the inbound side hands to the listener
 * registered in setUp. The received list is filled only through that listener.
 */
package com.ut.impulse.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.ut.impulse.personal.model.BaseMessage;
import com.ut.impulse.socket.acceptor.MessageHandler;
import com.ut.impulse.socket.common.Acknowledge;
import com.ut.impulse.socket.common.Message;
import com.ut.impulse.socket.connector.DefaultCommonClientConnector;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.timeout.IdleStateEvent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Frames through the pipeline the connector installs: messages, acknowledgements, heartbeats. */
public class MessageCodecTest {

    private DefaultCommonClientConnector connector;
    private EmbeddedChannel channel;
    /**
     * Every object the connector gives its message listener, in arrival order; tests index it by
     * position, so the first delivered message is get(0).
     */
    private final List<Object> received = new ArrayList<>();

    @Before
    public void setUp() {
        connector = new DefaultCommonClientConnector();
        connector.setMessageReceivedListener(received::add);
        // The pipeline is the handler set the watchdog provides, so MessageHandler and the codecs
        // under test are the connector's own.
        channel = new EmbeddedChannel(connector.watchdog.handlers());
    }

    @After
    public void tearDown() {
        // Reconnect is switched off before finishAndReleaseAll closes the channel, and the
        // watchdog timer is stopped before the connector itself is shut down.
        connector.setReconnect(false);
        channel.finishAndReleaseAll();
        connector.watchdog.getTimer().stop();
        connector.shutdownGracefully();
    }

    @Test
    public void messageFramesRoundTripAndServerObjectsReadAsJson() {
        channel.writeOutbound(baseMessage((byte) 4, (short) 10008, 42, "{\"rno\":\"7\"}"));
        // The asserts below use absolute gets, so the frame's reader index stays at 0 for the
        // inbound half of the test.
        ByteBuf frame = channel.readOutbound();
        assertEquals((short) 0xBABE, frame.getShort(0));
        assertEquals(4, frame.getByte(2));
        assertEquals(42, frame.getLong(4));
        // With a 16-byte header, the int at offset 12 must equal exactly the bytes that follow it,
        // the encoded body of the message with sign 10008 and sequence 42.
        assertEquals(frame.readableBytes() - 16, frame.getInt(12));

        // split in two: nothing is delivered until the whole body is in
        channel.writeInbound(frame.readRetainedSlice(20));
        // The slice from the line above holds the 16-byte header plus 4 body bytes and moves
        // frame's reader index to 20, so writing frame next supplies exactly the rest; the retain
        // keeps the shared buffer alive once the first slice is released.
        assertTrue(received.isEmpty());
        channel.writeInbound(frame);
        // Data comes back as the original JSON text, not as a parsed object.
        Message m = (Message) received.get(0);
        assertEquals(10008, m.getSign());
        assertEquals(42, m.getSequence());
        assertEquals("{\"rno\":\"7\"}", m.getData().toString());

        // a server reply whose data is an object, as the callers parse it
        byte[] body = "{\"sign\":3,\"sequence\":9,\"data\":{\"code\":100}}".getBytes(StandardCharsets.UTF_8);
        // Built by hand like a server frame: marker, head sign 3, a zero byte at offset 3,
        // sequence 9 and the body length, so decoding does not depend on this client's encoder.
        channel.writeInbound(Unpooled.buffer().writeShort(0xBABE).writeByte(3).writeByte(0).writeLong(9).writeInt(body.length).writeBytes(body));
        Message reply = (Message) received.get(1);
        assertEquals(3, reply.getSign());
        // Object data arrives with a toString() that is JSON again, which JSON.parseObject reads
        // back to code 100.
        assertEquals(100, JSON.parseObject(reply.getData().toString()).getIntValue("code"));
    }

    @Test
    public void acknowledgeClearsOnlyItsPendingMessageAndRemoveDropsBySign() {
        MessageHandler handler = channel.pipeline().get(MessageHandler.class);
        // Three pending messages keyed by sequence 5, 6 and 7, with signs 10001, 10016 and 3.
        connector.addNeedAckMessageInfo(baseMessage((byte) 4, (short) 10001, 5, ""), channel);
        connector.addNeedAckMessageInfo(baseMessage((byte) 4, (short) 10016, 6, ""), channel);
        connector.addNeedAckMessageInfo(baseMessage((byte) 3, (short) 3, 7, ""), channel);

        // An Acknowledge carries only a sequence and encodes to a bare 16-byte header with head
        // sign 0x7E and that sequence at offset 4.
        channel.writeOutbound(new Acknowledge(7));
        ByteBuf ack = channel.readOutbound();
        assertEquals(0x7E, ack.getByte(2));
        assertEquals(7, ack.getLong(4));
        assertEquals(16, ack.readableBytes());
        // Feeding the ack back in removes only the pending entry with the same sequence, 7,
        // leaving 5 and 6.
        channel.writeInbound(ack);
        assertTrue(received.isEmpty()); // an Acknowledge is not handed to the listeners
        assertFalse(handler.messagesNonAcks.containsKey(7L));
        assertEquals(2, handler.messagesNonAcks.size());

        // removeCreateACK drops the entry with sign 10001 (sequence 5), so only 6 remains, and
        // removeRacingACK then drops the one with sign 10016.
        connector.removeCreateACK();
        assertEquals(List.of(6L), new ArrayList<>(handler.messagesNonAcks.keySet()));
        connector.removeRacingACK();
        assertTrue(handler.messagesNonAcks.isEmpty());
    }

    @Test
    public void writerIdleSendsHeartbeatAndIncomingHeartbeatIsDropped() {
        // The pipeline answers a writer-idle event with a heartbeat, a header-only frame with head
        // sign 0x7F and body length 0.
        channel.pipeline().fireUserEventTriggered(IdleStateEvent.FIRST_WRITER_IDLE_STATE_EVENT);
        ByteBuf heartbeat = channel.readOutbound();
        assertEquals(16, heartbeat.readableBytes());
        assertEquals(0x7F, heartbeat.getByte(2));
        assertEquals(0, heartbeat.getInt(12));
        // Echoing it inbound must neither reach the listener nor close the channel.
        channel.writeInbound(heartbeat);
        assertTrue(received.isEmpty());
        assertTrue(channel.isOpen());
    }

    /**
     * Wraps a Message in the BaseMessage the pipeline encodes; headSign becomes byte 2 of the
     * header, as the first test checks with 4.
     */
    private static BaseMessage baseMessage(byte headSign, short sign, long sequence, String data) {
        Message message = new Message();
        message.setSign(sign);
        message.setSequence(sequence);
        message.setData(data);
        BaseMessage baseMessage = new BaseMessage();
        baseMessage.setHeadSign(headSign);
        baseMessage.setMessage(message);
        return baseMessage;
    }
}
