/*
 * Turns outgoing BaseMessage and Acknowledge objects into frames, and turns incoming bytes into
 * Message or Acknowledge objects. ByteToMessageCodec keeps the unread bytes and calls decode again
 * whenever more arrive. decode consumes nothing until a whole frame is buffered, so a frame split
 * across reads is handled. Heartbeats come from userEventTriggered and are written as raw bytes,
 * so they bypass encode.
 */
package com.ut.impulse.socket.common;

import com.alibaba.fastjson.JSON;
import com.ut.impulse.personal.model.BaseMessage;

import java.util.List;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageCodec;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * 编解码
 * Every frame is a 16-byte header followed by the body (all numbers big-endian):
 * <pre>
 * magic 0xBABE (2) | sign (1) | status (1) | id (8) | bodyLength (4) | body (bodyLength)
 * </pre>
 * <ul>
 * <li>message: sign = the BaseMessage's headSign, status 0, id = the message's sequence, body =
 * the Message as UTF-8 JSON {"data":..,"sequence":..,"sign":..}. Decoded into a Message.</li>
 * <li>acknowledgement: sign = ACK (0x7E), status 0, id = the sequence it confirms, no body.
 * Written for an Acknowledge and decoded into one.</li>
 * <li>heartbeat: sign = HEARTBEAT (0x7F), status 0, id 0, no body. Sent whenever nothing was
 * written for a while (the IdleStateHandler before this codec raises the writer-idle event);
 * a heartbeat that comes in is dropped.</li>
 * </ul>
 * A frame that does not start with the magic closes the channel.
 */
public class MessageCodec extends ByteToMessageCodec<Object> {

    @Override
    public boolean acceptOutboundMessage(Object msg) {
        // Only these two types reach encode; anything else passes toward the socket unchanged.
        return msg instanceof BaseMessage || msg instanceof Acknowledge;
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, Object msg, ByteBuf out) {
        if (msg instanceof BaseMessage) {
            BaseMessage baseMessage = (BaseMessage) msg;
            // The sequence goes into the header id as well as the JSON body; a BaseMessage with no
            // Message throws here.
            writeFrame(out, baseMessage.getHeadSign(), baseMessage.getMessage().getSequence(), JSON.toJSONBytes(baseMessage.getMessage()));
        } else {
            // Only an Acknowledge gets here, because acceptOutboundMessage lets no other type
            // through.
            writeFrame(out, NettyCommonProtocol.ACK, ((Acknowledge) msg).getSequence(), new byte[0]);
        }
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
        // Returns without consuming anything, so the same bytes are looked at again on the next
        // read.
        if (in.readableBytes() < NettyCommonProtocol.HEAD_LENGTH) {
            return;
        }
        int start = in.readerIndex();
        if (in.getShort(start) != NettyCommonProtocol.MAGIC) {
            // Drops everything buffered so no further decoding runs on bad data, then closes.
            in.skipBytes(in.readableBytes());
            ctx.close();
            return;
        }
        // bodyLength is the last field of the header; wait until the whole body is there.
        if (in.readableBytes() < NettyCommonProtocol.HEAD_LENGTH + in.getInt(start + 12)) {
            // With bodyLength 40, this waits until 16 + 40 = 56 bytes are buffered; nothing has
            // been consumed yet.
            return;
        }
        // Skips the magic already checked, then reads the header fields in wire order.
        in.skipBytes(2);
        NettyCommonProtocol header = new NettyCommonProtocol();
        header.sign(in.readByte());
        header.status(in.readByte());
        header.id(in.readLong());
        header.bodyLength(in.readInt());
        byte[] body = new byte[header.bodyLength()];
        in.readBytes(body);
        // For an ACK the body is ignored, and the header id is the confirmed sequence.
        if (header.sign() == NettyCommonProtocol.ACK) {
            out.add(new Acknowledge(header.id()));
        } else if (header.sign() != NettyCommonProtocol.HEARTBEAT) {
            out.add(JSON.parseObject(body, Message.class));
        }
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // The pipeline's IdleStateHandler raises only writer-idle events, so each event sends one
        // heartbeat.
        if (evt instanceof IdleStateEvent) {
            // Sized to exactly 16 bytes: a header with an empty body.
            ByteBuf heartbeat = ctx.alloc().buffer(NettyCommonProtocol.HEAD_LENGTH);
            writeFrame(heartbeat, NettyCommonProtocol.HEARTBEAT, 0, new byte[0]);
            // Written from this handler's context, so it skips this codec's encode on its way out.
            // Its write resets the writer-idle timer, so with nothing else sent one heartbeat goes
            // out every 5 seconds.
            ctx.writeAndFlush(heartbeat);
        } else {
            // Other events go on to the next handler.
            super.userEventTriggered(ctx, evt);
        }
    }

    /**
     * Shared by all three frame kinds, with status always 0 and bodyLength taken from the array,
     * so ACK and heartbeat frames are 16 bytes.
     */
    private static void writeFrame(ByteBuf out, byte sign, long id, byte[] body) {
        out.writeShort(NettyCommonProtocol.MAGIC);
        out.writeByte(sign);
        out.writeByte(0);
        out.writeLong(id);
        out.writeInt(body.length);
        out.writeBytes(body);
    }
}
