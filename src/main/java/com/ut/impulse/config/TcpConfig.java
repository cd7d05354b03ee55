package com.ut.impulse.config;

/**
 * Units differ: REQUEST_TIMEOUT and SEND_INTERVAL are milliseconds, SEND_KEEP_ALIVE and
 * TOTAL_COUNT are seconds.
 */
public interface TcpConfig {
	/** Socket 连接成功 **/
	int SOCKET_CONNECTED = 1;
	/** Socket 连接失败 **/
	int SOCKET_CONNECTION_FAILED = -1;
	/** Socket 失去连接 **/
	int SOCKET_DISCONNECT = -2;
	/** Socket 接收数据 **/
	int RECEIVER_MESSAGE = 0;
	/** Socket  设置失败 **/
	int RECEIVER_SETTING_FAILED = 3;
	/** Socket  设置成功 **/
	int RECEIVER_SETTING_SUCCESS = 4;

	/** 最大等待时间 **/
	int REQUEST_TIMEOUT = 5 * 1000;
	/** 最大重连次数 **/
	int RECONNECT_COUNT = 0;
	/** 服务器 ip **/
	String SERVER_IP = "10.10.10.1";
	/** 服务器端口号 **/
	int SERVER_PORT = 1213;
	/** 心跳包发送间隔(单位:秒) **/
	int SEND_KEEP_ALIVE = 10;
	/**
	 * Heartbeat text, sent every SEND_KEEP_ALIVE (10) seconds.
	 */
	String KEEP_ALIVE = "Keepalive";

	/** 重复指令发送时间(单位:毫秒) **/
	int SEND_INTERVAL = 1 * 1000;
	/** 总的发送时间(单位:秒) **/
	int TOTAL_COUNT = 45;
}
