/*
 * Holds the wire protocol constants: the magic number, heartbeat and ACK type bytes, header
 * length, header type bytes and two ranges of short operation codes. It also holds a mutable
 * header value with sign, status, transaction id and body length. The accessors are overloaded
 * pairs: the no-argument form reads a field and the one-argument form overwrites it without
 * checks. Several type bytes share a value, so a byte alone cannot tell LOGIN from SERVICE_1 or
 * SERVICE_2 from RECONNECT.
 */
package com.ut.impulse.socket.common;

public class NettyCommonProtocol {
    /**
     * 0xBABE is 47806, above the short maximum, so the cast stores it as 47806 - 65536 = -17730.
     */
    public  static final short MAGIC = (short)0xBABE;
    /**
     * Without public, only classes in this package can read this constant.
     */
    static final byte HEARTBEAT = 0x7F;
    public static final byte ACK = 0x7E;// 返回服务器成功信号
    public static final int HEAD_LENGTH = 16;

    public static final byte REQUEST = 1;
    public static final byte RESPONSE = 2;
    public static final byte LOGIN = 3;      //登陆
    public static final byte SERVICE_1 = 3;      //房间相关   正常
    public static final byte SERVICE_2 = 4;      //房间相关   正常
    public static final byte RECONNECT = 4;      //重连
    public static final byte FRIENDS = 5;      //好友列表
    public static final byte INVITE_FRIENDS = 6;      //邀请
    public static final byte INVITE_FRIENDS_REPLY = 7;      //邀请回应

    /**
     * 登陆：创建房间  退出房间 踢出房间 准备 开始时间 同步房间 结束 加入房间 查找房间 随机房间 解散房间 同步数据 更新数据 邀请
     */
    public static final short CREATE_ROOM =10001;
    /**
     * Codes run consecutively from 10001 to 10017, all below the short maximum of 32767.
     */
    public static final short QUERY_LINES =10002;
    public static final short SWITCHING_LINES =10003;
    public static final short KICK_ROOM =10004;
    public static final short BE_KICK_ROOM =10005;
    public static final short READY_ROOM =10006;
    public static final short SYNC_ROOM =10007;
    public static final short JOIN_ROOM =10008;
    public static final short QUERY_ROOM =10009;
    public static final short RANDOM_ROOM =10010;
    public static final short DISSOLVE_ROOM =10011;
    public static final short EXIT_ROOM =10012;
    public static final short BEGIN_GAME =10013;
    public static final short SYNC_DATA =10014;
    public static final short UPDATE_DATA =10015;
    public static final short RACING_OVER =10016;
    public static final short GAME_OVER =10017;

    /**
     * 匹配：创建房间 查询分赛道 切换分赛道 踢出房间 结束比赛 请求发令枪 加入房间获取房间号 查询房间 随机房间 解散房间 退出房间 开始比赛 同步数据 更新数据  同步房间
     */
    public static final short BOAT_CREATE_ROOM =10101;
    /**
     * Each boat code is its general counterpart plus 100, for example BOAT_READY_ROOM 10106 from
     * READY_ROOM 10006; 10005 has no boat counterpart, so 10105 is unused.
     */
    public static final short BOAT_QUERY_LINES =10102;
    public static final short BOAT_SWITCHING_LINES =10103;
    public static final short BOAT_KICK_ROOM =10104;
    public static final short BOAT_READY_ROOM =10106;
    public static final short BOAT_SYNC_ROOM =10107;
    public static final short BOAT_JOIN_ROOM =10108;
    public static final short BOAT_QUERY_ROOM =10109;
    public static final short BOAT_RANDOM_ROOM =10110;
    public static final short BOAT_DISSOLVE_ROOM =10111;
    public static final short BOAT_EXIT_ROOM =10112;
    public static final short BOAT_BEGIN_GAME =10113;
    public static final short BOAT_SYNC_DATA =10114;
    public static final short BOAT_UPDATE_DATA =10115;
    public static final short BOAT_RACING_OVER =10116;
    public static final short BOAT_GAME_OVER =10117;

    private byte sign;        //游戏标识
    /**
     * A byte holds -128 to 127, so the short operation codes above do not fit here.
     */
    private byte status;      //操作标识   接口的唯一区分
    private long id;          //事务ID
    private int bodyLength;

    public byte sign() {
        return sign;
    }

    public void sign(byte sign) {
        this.sign = sign;
    }

    public byte status() {
        return status;
    }

    public void status(byte status) {
        this.status = status;
    }

    public long id() {
        return id;
    }

    public void id(long id) {
        this.id = id;
    }

    public int bodyLength() {
        return bodyLength;
    }

    public void bodyLength(int bodyLength) {
        this.bodyLength = bodyLength;
    }

    @Override
    public String toString(){
        return "NettyCommonProtocol [sign=" + sign + ", status=" + status + ", id="+ id + ", bodyLength=" + bodyLength +"]";
    }

}
