// Stand-in for the racing socket server (a game's server): a plain Netty server on loopback speaking the app's own frame protocol.
package com.ut.impulse.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ut.impulse.personal.model.BaseMessage;
import com.ut.impulse.socket.common.Acknowledge;
import com.ut.impulse.socket.common.Message;
import com.ut.impulse.socket.common.MessageCodec;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.util.AttributeKey;

import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acknowledges every message (a repeated sequence number of a link is acknowledged again but not
 * run again), answers the login (sign 3) from the backend's accounts, and hands the room signs
 * (10001-10117, 4-6) to {@link RaceRooms}. The frames are the app's own
 * (MessageCodec): a server message is a Message {sign, sequence, data} whose data is the JSON
 * text of a result {code, msg}.
 */
public class RaceServer {
    static final AttributeKey<Integer> USER = AttributeKey.valueOf("user");
    static final AttributeKey<String> DEVICE = AttributeKey.valueOf("device");

    private final Backend backend;
    private final NioEventLoopGroup group = new NioEventLoopGroup(2);
    private Channel server;
    /** The connection of each logged-in user. */
    public final Map<Integer, Channel> online = new ConcurrentHashMap<>();
    /** Every message received, as "sign data". */
    public final List<String> log = new CopyOnWriteArrayList<>();
    public final RaceRooms rooms;

    public RaceServer(Backend backend) {
        this.backend = backend;
        this.rooms = new RaceRooms(this, backend);
    }

    public RaceServer start() throws InterruptedException {
        server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new MessageCodec(), new Inbound());
                    }
                })
                .bind("127.0.0.1", 0).sync().channel();
        return this;
    }

    public int port() {
        return ((InetSocketAddress) server.localAddress()).getPort();
    }

    public void stop() {
        if (server != null) {
            server.close();
        }
        group.shutdownGracefully(0, 0, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Sends a message to the user's connection; false when the user is not online. */
    public boolean send(int userId, int sign, Object result) {
        Channel ch = online.get(userId);
        if (ch == null || !ch.isActive()) {
            return false;
        }
        send(ch, sign, result);
        return true;
    }

    public void send(Channel ch, int sign, Object result) {
        Message m = new Message();
        m.setSign((short) sign);
        m.setSequence(Message.sequenceGenerator.getAndIncrement());
        m.setData(result instanceof String ? result : JSON.toJSONString(result));
        BaseMessage bm = new BaseMessage();
        bm.setHeadSign((byte) 4);
        bm.setMessage(m);
        ch.writeAndFlush(bm);
    }

    public static JSONObject result(int code, Object msg) {
        JSONObject r = new JSONObject();
        r.put("code", code);
        r.put("msg", msg);
        return r;
    }

    /** One per link. */
    private class Inbound extends SimpleChannelInboundHandler<Object> {
        /** The sequence numbers of the messages this link's client sent that were run. */
        private final Set<Long> handled = new HashSet<>();

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, Object msg) {
            if (!(msg instanceof Message)) {
                return;
            }
            Message m = (Message) msg;
            ctx.writeAndFlush(new Acknowledge(m.getSequence()));
            if (!handled.add(m.getSequence())) {
                return;
            }
            String text = m.getData() == null ? "" : m.getData().toString();
            log.add(m.getSign() + " " + text);
            JSONObject data = text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
            if (m.getSign() == 3) {
                login(ctx.channel(), data);
            } else {
                Integer userId = ctx.channel().attr(USER).get();
                rooms.onMessage(ctx.channel(), userId == null ? 0 : userId, m.getSign(), data);
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            Integer userId = ctx.channel().attr(USER).get();
            // a user who already logged in again on a new connection is not dropped
            if (userId != null && online.remove(userId, ctx.channel())) {
                rooms.onDisconnect(userId);
            }
        }
    }

    /**
     * Sign 3 {id, deviceId}: 100 ok, 101 no such user, 102 {rtype} still in a race; the user's
     * older link, on another device, gets 104 (logged in elsewhere).
     */
    private void login(Channel ch, JSONObject data) {
        User u = backend.user(data.getString("id"));
        if (u == null) {
            send(ch, 3, result(101, "用户不存在"));
            return;
        }
        ch.attr(USER).set(u.userId);
        ch.attr(DEVICE).set(data.getString("deviceId"));
        Channel older = online.put(u.userId, ch);
        if (older != null && older != ch && older.isActive()
                && !Objects.equals(older.attr(DEVICE).get(), data.getString("deviceId"))) {
            send(older, 3, result(104, "用户正在其他设备登录"));
        }
        Integer rtype = rooms.racingType(u.userId);
        if (rtype != null) {
            JSONObject r = result(102, "已在房间内");
            r.put("rtype", rtype);
            send(ch, 3, r);
        } else {
            send(ch, 3, result(100, "登录成功"));
        }
    }
}
