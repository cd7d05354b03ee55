/*
 * Holds one BLE connection at a time. connect() closes the old link, then a new GattCallback goes
 * through connection, service discovery and the CCC descriptor write, reporting each step;
 * notifications flow only after that write succeeds. GATT callbacks arrive on a binder thread, so
 * the fields they share with callers are volatile and every listener call is posted to the main
 * looper. Each callback first checks that it is still the current gattCallback, which is how
 * close() silences a connection it has dropped.
 */
package com.ut.impulse.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 蓝牙设备管理: the one BLE link to a training device (bike, rowing machine, pedometer).
 * <p>
 * initWithContext connects to the device at an address, discovers its services and turns on
 * notifications of its notify characteristic. Frames from the screens go to the write
 * characteristic unchanged (sendData); every notification goes unchanged to the data listeners.
 * Both listener kinds are called on the main thread.
 * <p>
 * The device is expected to offer SERVICE_UUID with NOTIFY_UUID and WRITE_UUID (one
 * characteristic that notifies and takes writes). A device without them is used through the
 * first characteristic of any service that can notify and the first one that can be written.
 * <p>
 * States reported to the connect-state listeners (getState returns the last one):
 * <ul>
 * <li>1 connecting (BluetoothProfile.STATE_CONNECTING)</li>
 * <li>2 connected (BluetoothProfile.STATE_CONNECTED); services are discovered next</li>
 * <li>9527 services found: the notify and write characteristics are known</li>
 * <li>100099 notifications on (the CCC descriptor was written)</li>
 * <li>9528 ready for commands</li>
 * <li>0 not connected (BluetoothProfile.STATE_DISCONNECTED): a connection attempt failed or an
 * open link was lost; the screens retry with reConnectBlueTooth</li>
 * <li>-1 the device was reached but cannot be used (no notify or write characteristic, or
 * service discovery or turning on notifications failed); the link is closed</li>
 * <li>-2 no connection possible: no Bluetooth adapter, Bluetooth off or an invalid address</li>
 * <li>-3 the connection attempt was cancelled (cancelConnect)</li>
 * </ul>
 * 9526 is reported, without changing the state, when a frame could not be written.
 * disconnectDevice closes the link without telling the listeners.
 */
public class InputSystemManager {

    private static final String TAG = "InputSystemManager";

    /**
     * Service and characteristic of the devices' serial data channel (the common 0xFFE0 / 0xFFE1
     * pair of BLE serial modules).
     */
    public static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    /**
     * Client Characteristic Configuration descriptor, written to turn notifications on.
     */
    public static final UUID CCC_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final int STATE_SERVICES_FOUND = 9527;
    public static final int STATE_NOTIFY_ON = 100099;
    public static final int STATE_READY = 9528;
    public static final int SEND_FAILED = 9526;
    public static final int STATE_UNUSABLE = -1;
    public static final int STATE_NOT_AVAILABLE = -2;
    public static final int STATE_CANCELLED = -3;

    /**
     * Created lazily under the class lock, so there is only ever one manager.
     */
    private static InputSystemManager instance;

    public static synchronized InputSystemManager getInstance() {
        if (instance == null) {
            instance = new InputSystemManager();
        }
        return instance;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lists let listeners register or unregister during a callback, while the
     * main-thread loop iterates its own snapshot.
     */
    private final CopyOnWriteArrayList<BlueToothConnectStateEvevtListener> stateListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<BlueToothDataValuesChangedListener> dataListeners = new CopyOnWriteArrayList<>();

    private Context context;
    private String devicesAddress;
    /**
     * Written by report on the calling thread or a binder thread, and read by getState from any
     * thread.
     */
    private volatile int state = BluetoothProfile.STATE_DISCONNECTED;
    /**
     * The callback of the current connection. Events of earlier, closed connections are
     * ignored.
     */
    private volatile GattCallback gattCallback;
    private volatile BluetoothGatt bluetoothGatt;
    /**
     * Set in onServicesDiscovered and nulled by close; sendData uses it to decide whether a link
     * is usable.
     */
    private volatile BluetoothGattCharacteristic writeCharacteristic;

    private InputSystemManager() {
    }

    /**
     * Connects to the device at address (closing any earlier link). The progress arrives through
     * the connect-state listeners.
     */
    public void initWithContext(Context context, String address) {
        // Keeps the application context, so the manager, which lives for the whole process, never
        // holds on to a screen.
        this.context = context.getApplicationContext();
        this.devicesAddress = address;
        connect();
    }

    /**
     * Connects again to the device of the last initWithContext.
     *
     * @return false when no device was given yet; then nothing is done
     */
    public boolean reConnectBlueTooth() {
        if (context == null || devicesAddress == null) {
            return false;
        }
        connect();
        return true;
    }

    private void connect() {
        // The previous link is always closed first, so at most one GattCallback is current at any
        // time.
        close();
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
        // checkBluetoothAddress accepts only 17 characters of upper-case hex pairs separated by
        // colons; a null address fails it too.
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(devicesAddress)) {
            report(STATE_NOT_AVAILABLE);
            return;
        }
        // Reported before connectGatt, so listeners see 1 ahead of any state the callback posts.
        report(BluetoothProfile.STATE_CONNECTING);
        GattCallback callback = new GattCallback();
        gattCallback = callback;
        // autoConnect is false, so this is a direct attempt; if the device cannot be reached, it
        // ends in a STATE_DISCONNECTED callback.
        BluetoothGatt gatt = adapter.getRemoteDevice(devicesAddress).connectGatt(context, false, callback);
        // The callback may already have run (and even ended the link) during connectGatt.
        if (gattCallback == callback && bluetoothGatt == null) {
            bluetoothGatt = gatt;
        }
    }

    /**
     * Stops a connection attempt (or closes the link) and reports -3.
     */
    public void cancelConnect() {
        close();
        report(STATE_CANCELLED);
    }

    /**
     * Closes the link without telling the listeners; the state becomes 0.
     */
    public void disconnectDevice() {
        close();
        // The state is set directly rather than through report, so listeners keep their last state
        // while getState returns 0.
        state = BluetoothProfile.STATE_DISCONNECTED;
    }

    /**
     * Drops the current connection; its callback is detached first, so it reports nothing more.
     */
    private void close() {
        BluetoothGatt gatt = bluetoothGatt;
        // The callback is detached before disconnect, so the disconnect event that follows fails
        // its gattCallback check and reports nothing.
        gattCallback = null;
        bluetoothGatt = null;
        writeCharacteristic = null;
        if (gatt != null) {
            // close() frees the client interface after the disconnect; no further callbacks arrive
            // for this gatt.
            gatt.disconnect();
            gatt.close();
        }
    }

    public String getDevicesAddress() {
        return devicesAddress;
    }

    public int getState() {
        return state;
    }

    /**
     * Writes one frame to the device. Without a ready link the frame is dropped; a write the
     * device or the stack refuses is reported as 9526.
     */
    public void sendData(byte[] data) {
        // Both fields are read once into locals, because a close on the binder thread may null
        // them between the check and their use.
        BluetoothGatt gatt = bluetoothGatt;
        BluetoothGattCharacteristic characteristic = writeCharacteristic;
        if (gatt == null || characteristic == null) {
            Log.w(TAG, "sendData: not connected, frame dropped " + bytesToHexFun3(data));
            return;
        }
        // The stack runs one GATT operation at a time; a write issued while another one is pending
        // returns false, and that is reported here as 9526.
        characteristic.setValue(data);
        if (!gatt.writeCharacteristic(characteristic)) {
            // notifyState is used rather than report, so a failed write leaves the state
            // unchanged.
            notifyState(SEND_FAILED);
        }
    }

    /**
     * Bytes as two lower-case hex digits each, without separators (for logs).
     */
    public String bytesToHexFun3(byte[] bytes) {
        // b & 0xff turns a byte such as -1 into 255, which prints as ff; the bytes {0x0a, -1} give
        // 0aff.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public void registerBlueToothConnectStateEvevtListener(BlueToothConnectStateEvevtListener listener) {
        // addIfAbsent means a listener registered twice is still called only once per event.
        stateListeners.addIfAbsent(listener);
    }

    public void unRegisterBlueToothConnectStateEvevtListener(BlueToothConnectStateEvevtListener listener) {
        stateListeners.remove(listener);
    }

    public void registerBlueToothDataValuesChangedListener(BlueToothDataValuesChangedListener listener) {
        dataListeners.addIfAbsent(listener);
    }

    public void unRegisterBlueToothDataValuesChangedListener(BlueToothDataValuesChangedListener listener) {
        dataListeners.remove(listener);
    }

    /**
     * Sets the state and tells the listeners.
     */
    private void report(int newState) {
        // The state changes at once on the calling thread; listeners learn of it later on the main
        // thread.
        state = newState;
        notifyState(newState);
    }

    private void notifyState(final int what) {
        // Posted, so listeners run on the main thread in the order of the notify calls, and may
        // see a state that getState has already moved past.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BlueToothConnectStateEvevtListener listener : stateListeners) {
                    listener.onBlueToothConnectStateChanged(what);
                }
            }
        });
    }

    private void notifyData(final byte[] values) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BlueToothDataValuesChangedListener listener : dataListeners) {
                    listener.onBlueToothDataValuesChanged(values);
                }
            }
        });
    }

    /**
     * Closes the link of a device that cannot be used and reports -1.
     */
    private void fail(String reason) {
        Log.w(TAG, reason);
        // close detaches the callback first, so any event still arriving from this gatt is
        // ignored.
        close();
        report(STATE_UNUSABLE);
    }

    /**
     * Finds the characteristic with the given UUID in SERVICE_UUID, or else the first one of any
     * service with one of the given properties.
     */
    private static BluetoothGattCharacteristic findCharacteristic(BluetoothGatt gatt, UUID uuid, int properties) {
        // Tries the expected service first. The fallback ignores uuid and takes the first
        // characteristic in discovery order that has any of the property bits, so the notify and
        // write lookups can return the same characteristic.
        BluetoothGattService service = gatt.getService(SERVICE_UUID);
        if (service != null && service.getCharacteristic(uuid) != null) {
            return service.getCharacteristic(uuid);
        }
        List<BluetoothGattService> services = gatt.getServices();
        for (BluetoothGattService s : services) {
            for (BluetoothGattCharacteristic c : s.getCharacteristics()) {
                if ((c.getProperties() & properties) != 0) {
                    return c;
                }
            }
        }
        return null;
    }

    private class GattCallback extends BluetoothGattCallback {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Events from a connection that close() has dropped stop here.
            if (gattCallback != this) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Stored again here, because the link can come up before connectGatt has returned
                // in connect.
                bluetoothGatt = gatt;
                report(BluetoothProfile.STATE_CONNECTED);
                // false means the discovery request was not started, so onServicesDiscovered will
                // not come.
                if (!gatt.discoverServices()) {
                    fail("discoverServices refused");
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Log.d(TAG, "disconnected, status " + status);
                // close() nulls the shared fields; gatt.close() frees this gatt object as well,
                // which close() may not hold yet if connectGatt had not returned, and connect then
                // sees gattCallback changed and does not store it.
                close();
                gatt.close();
                // Reported both when an attempt fails and when an open link is lost.
                report(BluetoothProfile.STATE_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (gattCallback != this) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                fail("service discovery failed, status " + status);
                return;
            }
            BluetoothGattCharacteristic notify = findCharacteristic(gatt, NOTIFY_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
            BluetoothGattCharacteristic write = findCharacteristic(gatt, WRITE_UUID,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
            if (notify == null || write == null) {
                fail("no notify or write characteristic");
                return;
            }
            // A characteristic that offers only write-without-response gets that write type; one
            // with PROPERTY_WRITE keeps the default, acknowledged type.
            if ((write.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) == 0) {
                write.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            }
            // Set before notifications are on, so sendData already works from state 9527.
            writeCharacteristic = write;
            report(STATE_SERVICES_FOUND);
            // This only turns on local delivery; the device starts sending once its CCC descriptor
            // holds ENABLE_NOTIFICATION_VALUE.
            gatt.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(CCC_DESCRIPTOR_UUID);
            if (descriptor == null) {
                fail("notify characteristic has no CCC descriptor");
                return;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // false means the write was not queued, so onDescriptorWrite will not come.
            if (!gatt.writeDescriptor(descriptor)) {
                fail("CCC descriptor write refused");
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Writes to other descriptors are ignored; only the CCC write moves the state forward.
            if (gattCallback != this || !CCC_DESCRIPTOR_UUID.equals(descriptor.getUuid())) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                fail("CCC descriptor write failed, status " + status);
                return;
            }
            // Two reports in a row: listeners get 100099 and then 9528, and getState ends on 9528.
            report(STATE_NOTIFY_ON);
            report(STATE_READY);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Only failures are reported; a successful write is silent.
            if (gattCallback == this && status != BluetoothGatt.GATT_SUCCESS) {
                notifyState(SEND_FAILED);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (gattCallback == this && characteristic.getValue() != null) {
                // Cloned before posting, so main-thread listeners get this notification's bytes
                // even if the characteristic's value is replaced in the meantime.
                notifyData(characteristic.getValue().clone());
            }
        }

        /**
         * Android 13 and later hand the value in here.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            if (gattCallback == this) {
                // Cloned so listeners never share the array the stack handed in.
                notifyData(value.clone());
            }
        }
    }

    public interface BlueToothConnectStateEvevtListener {
        /**
         * @param state one of the states listed on InputSystemManager, or 9526
         */
        void onBlueToothConnectStateChanged(int state);
    }

    public interface BlueToothDataValuesChangedListener {
        /**
         * @param values the bytes of one notification, as the device sent them
         */
        void onBlueToothDataValuesChanged(byte[] values);
    }
}
