/*
 * Keeps one TCP connection to a receiver and runs a short text command exchange with it, reporting
 * progress to an OnStateListener as integer states. The first start() launches run(), which
 * connects (host and port come from system properties with defaults), starts a one-second
 * keepalive loop on mMainHandler, and then blocks reading replies. Each reply is turned into a hex
 * string and handed to the handler, which sends the follow-up "B" and "C" commands and watches for
 * a status reply. Writes go through a cached thread pool, and the flags isDisconnect, isSend and
 * sendCount are shared between the reader thread, the pool threads and the handler's thread.
 * closeSelf() ends everything and runs whenever run() finishes.
 */
package com.ut.impulse.service;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ut.impulse.config.TcpConfig;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TcpThread extends Thread implements TcpConfig {

    private String TAG = "TcpThread";
    private ExecutorService cachedThreadPool;
    public Socket socket = null;
    private PrintWriter out = null;
    private InputStream inputStream = null;
    /**
     * Whole-reply value in the hex form that bytes2hex03 produces; the handler compares complete
     * replies to it.
     */
    private String ok = "6f6b0d0a";
    /**
     * response holds the latest reply as lowercase hex, written by the reader thread and read by
     * the handler when message 0 is processed.
     */
    private String response, wifiName, password, hostIp;
    /**
     * Becomes true once the "B" and "C" commands have been queued, and goes back to false when a
     * status reply is reported as state 4.
     */
    private boolean isSend;
    /**
     * Counts keepalive ticks, one per second, while isSend is true; it is reset to 0 when state 4
     * is reported.
     */
    private int sendCount;
    /**
     * isStart makes start() launch the thread only once; isDisconnect stops sendMessages from
     * writing and makes it report state -2 instead.
     */
    private boolean isStart,isDisconnect;
    public boolean isStart() {
        return isStart;
    }
    public void setStart(boolean start) {
        isStart = start;
    }
    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }
    public void setHostIp(String hostIp) {
        this.hostIp = hostIp;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    /**
     * Cleared by closeSelf(); the connect step and the read loop both check it, so a closed
     * instance never reconnects.
     */
    private boolean isRun = true;
    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }
    public boolean isSend() {
        return isSend;
    }
    public void setSend(boolean send) {
        isSend = send;
    }

    /**
     * The first byte (two hex chars) of a reply received before isSend, or "00"; a later reply
     * must start with a different byte to count as a status reply.
     */
    private String stateCode;

    /**
     * The first call only starts the connection thread; each later call sends "A" followed by
     * wifiName over the existing socket instead.
     */
    @Override
    public void start() {
        if (!isStart()){
            super.start();
            setStart(true);
        }else {
            sendMessages("A" + wifiName);
        }
    }

    @Override
    public void run() {
        super.run();
        Log.d(TAG, "createSocket");
        createSocket();
    }

    /**
     * Connects with a 5000 ms timeout, reports state 1 on success or -1 on any exception, then
     * blocks in receiveMessage() until reading ends.
     */
    private void createSocket() {
        if (isRun){
            try {
                socket = new Socket();
                SocketAddress socketAddress = new InetSocketAddress(System.getProperty("impulse.receiver.host", "10.10.10.1"), Integer.getInteger("impulse.receiver.port", 1213));
                socket.connect(socketAddress, 5000);
                Log.d(TAG, "socket.isConnected==>" + socket.isConnected() + 0);

                if (socket != null && socket.isConnected() && onStateListener != null){
                    onStateListener.connectState(1,null);
                    isDisconnect = false;
                }

                inputStream = socket.getInputStream();
                out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())), true);
                // Starts the keepalive loop only after out exists, because the first tick already
                // writes "Keepalive".
                mMainHandler.sendEmptyMessage(10);
                receiveMessage();
            } catch (Exception ex) {
                ex.printStackTrace();
                isDisconnect = true;
                Log.d(TAG, "login exception" + ex.getMessage());
                if (onStateListener != null)
                    onStateListener.connectState(-1,null);
            }
        }
        // Reached after both a normal end of reading and a connect failure, so the streams and
        // socket are always released when the thread ends.
        closeSelf();
    }

    /**
     * Reads chunks of up to 512 bytes until read() returns -1, a socket error occurs or isRun is
     * cleared; each non-empty chunk becomes message 0.
     */
    private void receiveMessage() {
        int rcvLen;
        try {

            while (isRun && !isInterrupted() && inputStream != null) {
                // A closed or disconnected socket reports -2 and loops again without reading; the
                // loop ends once closeSelf() clears isRun.
                if (socket == null || socket.isClosed() || !socket.isConnected()){
                    Log.d(TAG, "Message接收===》客户端已断开");
                    isDisconnect = true;
                    if (onStateListener != null)
                        onStateListener.connectState(-2,null);
                    continue;
                }
                if (socket.isInputShutdown()){
                    continue;
                }
                byte[] buf = new byte[512];

                rcvLen = inputStream.read(buf);
                if (rcvLen > 0) {
                    response = new String(buf, 0, rcvLen, "utf-8").trim();
                    // The hex form replaces the decoded text, so the handler always compares hex
                    // strings such as "01..." rather than characters.
                    response = bytes2hex03(buf, rcvLen);
                    Log.d(TAG, "Message接收===》" + response);
                    Message message = Message.obtain();
                    message.what = 0;
                    mMainHandler.sendMessage(message);
                } else {

                    // read() returns -1 when the peer closes the connection; this is reported as
                    // state -2 and the loop ends.
                    Log.i(TAG, "run: 收到消息:服务器关闭时read不阻塞 read返回-1  服务端已断开"
                            + "  rcvLen=" + rcvLen + "  inputStream=" + inputStream.toString());
                    isDisconnect = true;
                    if (onStateListener != null)
                        onStateListener.connectState(-2,null);
                    break;
                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.d(TAG, "run: " + toString()
                    + "  inputStream=" + inputStream.toString()
                    + "  " + "UnsupportedEncodingException" + "=" + e.toString());
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            Log.d(TAG, "run: " + toString()
                    + "  inputStream=" + inputStream.toString()
                    + "  " + "SocketTimeoutException" + "=" + e.toString()
                    + "  " + "e.getCause()" + "=" + e.getCause() + "  " + "e.getMessage()" + "=" + e.getMessage());
        } catch (SocketException e) {
            // Only a SocketException is reported to the listener; timeouts and other IO errors are
            // just logged before run() goes on to closeSelf().
            e.printStackTrace();
            if (onStateListener != null)
                onStateListener.connectState(-2,null);
            Log.d(TAG, "run: " + toString()
                    + "  inputStream=" + inputStream.toString()
                    + "  " + "SocketException" + "=" + e.toString()
                    + "  " + "e.getCause()" + "=" + e.getCause() + "  " + "e.getMessage()" + "=" + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Log.d(TAG, "run: " + toString()
                    + "  inputStream=" + inputStream.toString()
                    + "  " + "IOException" + "=" + e.toString());
        }
    }

    /**
     * Writes two lowercase hex digits per byte, high nibble first, for the first ll bytes only.
     * The & 15 masks off sign extension: byte -85 gives (-85 >> 4) & 15 = 10 and -85 & 15 = 11, so
     * "ab".
     */
    private String bytes2hex03(byte[] bytes, int ll) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ll; i++) {
            byte b = bytes[i];
            sb.append("0123456789abcdef".charAt(b >> 4 & 15));
            sb.append("0123456789abcdef".charAt(b & 15));
        }
        return sb.toString();
    }

    /**
     * Writes on a pool thread so the socket is never written from the handler's thread; Android
     * rejects network I/O on the main thread.
     */
    public void sendMessages(final String message) {
        if (cachedThreadPool == null)
            cachedThreadPool = Executors.newCachedThreadPool();
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // After a disconnect, a send reports -2 and removes pending keepalive ticks, which
                // ends the one-second loop.
                if (socket != null && !isDisconnect) {
                    if (socket.isOutputShutdown() || out == null){
                       return;
                    }
                    Log.d(TAG, "Message发送===》" + message);
                    // print() adds no line ending and PrintWriter auto-flushes only on println, so
                    // the explicit flush is what pushes the bytes out.
                    out.print(message);
                    out.flush();
                } else {
                    if (onStateListener != null)
                        onStateListener.connectState(-2,null);
                    mMainHandler.removeMessages(10);
                    Log.d(TAG, "Message发送===》客户端已断开");
                }
            }
        });

    }

    private OnStateListener onStateListener;
    /**
     * States used here: 1 connected, -1 connect failed, -2 disconnected, 3 keepalive count
     * reached, 4 status reply, which carries the reply's hex payload.
     */
    public interface OnStateListener {
        void connectState(int state, String request);
    }

    public void setOnStateListener(OnStateListener onStateListener) {
        this.onStateListener = onStateListener;
    }

    /**
     * Created with no Looper argument, so it runs on the Looper of the thread that constructs
     * TcpThread, and that thread must have one.
     */
    @SuppressLint("HandlerLeak")
    private Handler mMainHandler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // The first reply equal to ok queues the "B" password and "C" hostIp commands
                    // exactly once, because isSend is set right after.
                    if (response.equals(ok)) {
                        //发送的第二条指令成功
                        if (!isSend) {
                            sendMessages("B" + password);
                            sendMessages("C" + hostIp);
                        }
                        isSend = true;
                    }
                    // Before the commands are sent, any other reply becomes the baseline
                    // stateCode; a reply starting "00" always resets the baseline to "00".
                    if (!isSend && !response.equals(ok)) {
                        stateCode = response.substring(0, 2);
                    }
                    if (response.substring(0, 2).equals("00")) {
                        stateCode = "00";
                    }
                    // Once isSend is set, a reply whose first byte differs from the baseline and
                    // is "01" is a status reply.
                    if (isSend && !response.substring(0, 2).equals(stateCode)) {
                        if (response.substring(0, 2).equals("01") && response.length() >= 4) {
                            if (onStateListener != null) {
                                // The first and last bytes are dropped: "01aabbcc" gives "aabb",
                                // and a four-char reply "01cc" gives an empty string.
                                onStateListener.connectState(4, response.substring(2, response.length() - 2));
                                isSend = false;
                                sendCount = 0;
                            }
                        }
                    }
                    break;
                case 10:
                    // The check runs before the increment and tests equality, so state 3 fires
                    // once, on the tick after sendCount reaches 45 while sending continues.
                    if (sendCount == 45) {
                        if (onStateListener != null)
                            onStateListener.connectState(3, null);
                    }
                    if (isSend()) {
                        sendCount++;
                    }
                    Log.d(TAG, "sendCount====>" + sendCount);
                    sendMessages("Keepalive");
                    // The tick reposts itself every 1000 ms; only removeMessages(10) in
                    // closeSelf() or in the disconnected branch of sendMessages stops it.
                    mMainHandler.sendEmptyMessageDelayed(10, 1000);
                    break;
            }
        }
    };

    /**
     * Clears isRun and sets isDisconnect first, so the read loop and later sends stop even if
     * closing a stream fails.
     */
    public void closeSelf(){
        isDisconnect = true;
        isRun = false;
        mMainHandler.removeMessages(10);
        // An IOException at any step is logged and skips the steps after it.
        try {
            if (out != null) {
                out.close();
            }

            if (inputStream != null) {
                inputStream.close();
            }

            if (socket != null) {
                socket.shutdownInput();// 关闭读流
                socket.shutdownOutput(); // 关闭输出流
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
