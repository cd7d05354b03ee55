/*
 * Keeps one shared manager that owns a single TcpThread, runs it on a one-thread executor, tracks
 * a connected flag from the thread's state callbacks and forwards each state to registered
 * listeners. startSelf must run before settingNetworking, which calls straight into tcpThread.
 * Replacing the thread through startSelf closes the old one first, since the executor has only one
 * worker and a new thread starts only after the previous one returns.
 */
package com.ut.impulse.utils;

import com.ut.impulse.config.TcpConfig;
import com.ut.impulse.service.TcpThread;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TcpThreadManager implements TcpThread.OnStateListener, TcpConfig {

    private static TcpThreadManager instance;
    /**
     * A single worker, so a TcpThread queued by startSelf waits until the previous run has ended.
     */
    private ExecutorService cachedThreadPool = Executors.newFixedThreadPool(1);
    private TcpThread tcpThread;
    private boolean isConnect;

    private List<TcpConnectStateListener> tcpConnectStateListeners = new ArrayList<>();

    private TcpThreadManager() {

    }

    public void registerTcpConnectStateListener(TcpConnectStateListener tcpConnectStateListener) {
        tcpConnectStateListeners.add(tcpConnectStateListener);
    }

    public void unRegisterTcpConnectStateListener(TcpConnectStateListener tcpConnectStateListener) {
        tcpConnectStateListeners.remove(tcpConnectStateListener);
    }

    public static TcpThreadManager getInstance() {
        if (instance == null) instance = new TcpThreadManager();
        return instance;
    }

    /**
     * States other than 1, -1 and -2 leave isConnect unchanged but are still passed to every
     * listener.
     */
    @Override
    public void connectState(int state, String mac) {
        // 1: connected, -1 / -2: connection lost
        if (state == 1) isConnect = true;
        else if (state == -1 || state == -2)
            isConnect = false;

        if (tcpConnectStateListeners != null)
            for (TcpConnectStateListener tcpConnectStateListener : tcpConnectStateListeners)
                tcpConnectStateListener.onConnectState(state);
    }

    /**
     * Clears the send flag and count and stores the credentials and host before sending the
     * message, which is "A" followed by the network name.
     */
    public void settingNetworking(String wifiName, String password, String hostIp) {
        tcpThread.setSend(false);
        tcpThread.setPassword(password);
        tcpThread.setHostIp(hostIp);
        tcpThread.setWifiName(wifiName);
        tcpThread.setSendCount(0);
        tcpThread.sendMessages("A" + wifiName);
    }

    public void startSelf() {
        if (tcpThread != null) tcpThread.closeSelf();
        tcpThread = new TcpThread();
        tcpThread.setOnStateListener(this);
        cachedThreadPool.execute(tcpThread);
    }

    public void closeSelf() {
        if (tcpThread != null) {
            // Detaching the listener first keeps any state reported during shutdown from changing
            // isConnect or reaching listeners.
            tcpThread.setOnStateListener(null);
            tcpThread.closeSelf();
        }
    }

    public boolean isConnect() {
        return isConnect;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    public interface TcpConnectStateListener {
        void onConnectState(int state);
    }

}
