package com.ut.impulse.socket.common;

/**
 * 消息基本参数
 * -------------------------------sign-----------------------
 * 登陆：创建房间  退出房间 踢出房间 准备 开始时间 同步房间 结束 加入房间 查找房间 随机房间 解散房间 同步数据 更新数据 邀请
 * 匹配：创建房间 查询分赛道 切换分赛道 踢出房间 结束比赛 请求发令枪 加入房间获取房间号 查询房间 随机房间 解散房间 退出房间 开始比赛 同步数据 更新数据  同步房间
 * --------------------------------status---------------------------
 * 查询房间：房间号--道次--准备开始状态     多个
 * 更新数据：座位号--房间号--用户数据       一个
 * 获取数据：座位号--房间号               一个
 * 邀请：用户名--道次                    一个
 * 同步房间：房间号--准备状态--游戏结束状态      一个
 */
public class MessageConfig {
    /**
     * The values overlap: HEAD_FRIENDS and HEAD_LOGIN_RECONNECT are both 5, and ROOM and LOGIC are
     * both 4, so a value alone does not tell them apart.
     */
    public static final byte HEAD_SIGN_OF_REQUEST = 1;  //请求
    public static final byte HEAD_FRIENDS = 5;

    public static final byte HEAD_SIGN_OF_ROOM = 4;  //房间

    public static final byte HEAD_SIGN_OF_LOGIN = 3;  //登陆
    public static final byte HEAD_LOGIN_RECONNECT = 5;

    public static final byte HEAD_SIGN_OF_LOGIC = 4;  //逻辑



}
