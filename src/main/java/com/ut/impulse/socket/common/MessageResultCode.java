/*
 * Integer result codes for operations: 200 marks success, and the 5xx values mark specific
 * failures or, for 515, a successful invitation.
 */
package com.ut.impulse.socket.common;

/**
 * 消息状态
 */

public class MessageResultCode {
    public static final int CODE_OPERATION_SUCCESS = 200;  //操作成功

    public static final int CODE_LESS_THAN_2_PEOPLE = 511;    //未大于2人
    public static final int CODE_MISSING_PARAMETERS = 502;    //缺少参数
    public static final int CODE_NOT_PREPARED = 510;  //未准备
    public static final int CODE_NOT_ROOM = 506;    //没有房间

    public static final int CODE_NO_ONLINE_FRIENDS = 513;    //没有在线好友
    public static final int CODE_INVITATION_SUCCESS = 515;    //邀请成功
}
