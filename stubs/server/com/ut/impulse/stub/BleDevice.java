// Stand-in for the training devices over BLE (bike "KM1930", rowing machine "KMRow", pedometer "Pedometer"), test code on Robolectric's Bluetooth shadows.
package com.ut.impulse.stub;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.ut.impulse.bluetooth.InputSystemManager;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.util.ReflectionHelpers;

/**
 * A plain BLE training device: it advertises its name to LE scans (every 500 ms while not
 * connected), accepts a GATT connection with one serial service (0xFFE0, characteristic 0xFFE1
 * that notifies and takes writes, CCC descriptor 0x2902), records every frame written to it
 * (AA 02 &lt;res&gt; 00 00 00 00 00 55 sets the resistance; a pedometer answers the 20-byte
 * version query 00 FA FA 00 04 03 02 02 81 ... with the same header, then its kind and version)
 * and, once notifications are on, sends AA 01 &lt;speed&gt; &lt;resistance&gt; 00 00 00 00 55 once a
 * second. The speed is what the test sets.
 * Everything runs on the main looper, so it moves with the app time of StandIns.idle/idleUntil.
 */
public class BleDevice {
    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID DATA = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String name;
    public final String address;
    /** Frames the app wrote, in order. */
    public final List<byte[]> written = new CopyOnWriteArrayList<>();
    /** The speed the device reports (byte 2 of each notification). */
    public volatile int speed;
    /** The resistance last set by the app, -1 before any. */
    public volatile int resistance = -1;
    /** A pedometer's firmware: kind ('A' or 'T'), major, minor, patch; null for other devices. */
    public byte[] firmware;
    /** Signal strength in scan results. */
    public int rssi = -40;
    /** False: out of reach (no advertising, connections fail). */
    private boolean on = true;
    private boolean notifying;
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic data;
    private final Handler main = new Handler(Looper.getMainLooper());

    public BleDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public static BleDevice bike() {
        return new BleDevice("KM1930", "20:19:30:00:00:01");
    }

    public static BleDevice boat() {
        return new BleDevice("KMRow", "20:19:30:00:00:02");
    }

    public static BleDevice pedometer() {
        BleDevice d = new BleDevice("Pedometer", "20:19:30:00:00:03");
        d.firmware = new byte[]{'A', 1, 1, 5};
        return d;
    }

    /**
     * Puts the device within reach of the phone: BLE is supported and on, the app's
     * InputSystemManager starts afresh (its singleton outlives a test), and advertising begins.
     */
    public BleDevice install() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        ReflectionHelpers.setStaticField(InputSystemManager.class, "instance", null);
        device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        shadow.setGattConnectionInterceptor(this::accept);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (on && gatt == null) {
                    // Advertising reaches only the callbacks registered through
                    // BluetoothAdapter.startLeScan; a real device's advertisements would also
                    // reach BluetoothLeScanner scans, which get nothing here.
                    for (BluetoothAdapter.LeScanCallback scan : shadowOf(adapter).getLeScanCallbacks()) {
                        scan.onLeScan(device, rssi, advertisement());
                    }
                }
                main.postDelayed(this, 500);
            }
        });
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (gatt != null && notifying) {
                    data.setValue(new byte[]{(byte) 0xAA, 0x01, (byte) speed, (byte) Math.max(resistance, 0), 0, 0, 0, 0, 0x55});
                    app.onCharacteristicChanged(gatt, data, data.getValue());
                }
                main.postDelayed(this, 1000);
            }
        }, 1000);
        return this;
    }

    public BleDevice speed(int kmh) {
        speed = kmh;
        return this;
    }

    /** Switches the device off: an open link drops and new connections fail until on(). */
    public void off() {
        on = false;
        if (gatt != null) {
            end(8);
        }
    }

    public void on() {
        on = true;
    }

    /** The resistances the app set, in order. */
    public List<Integer> resistances() {
        List<Integer> list = new java.util.ArrayList<>();
        for (byte[] f : written) {
            if (f.length == 9 && (f[0] & 0xff) == 0xAA && f[1] == 0x02 && f[8] == 0x55) {
                list.add(f[2] & 0xff);
            }
        }
        return list;
    }

    /** Name in a complete-local-name advertising record. */
    private byte[] advertisement() {
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        byte[] record = new byte[n.length + 2];
        record[0] = (byte) (n.length + 1);
        record[1] = 0x09;
        System.arraycopy(n, 0, record, 2, n.length);
        return record;
    }

    /** A phone's connectGatt: the device answers on the next turn of the looper. */
    private void accept(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        BluetoothGattCallback callback = shadow.getGattCallback();
        if (!on) {
            // An out-of-reach device fails on the next looper turn with status 133, where
            // Android's connection attempt to an absent device first waits out its connection
            // timeout.
            main.post(() -> callback.onConnectionStateChange(newGatt, 133, BluetoothProfile.STATE_DISCONNECTED));
            return;
        }
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(DATA,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(characteristic);
        shadow.setGattCallback(new Link(callback));
        main.post(() -> {
            gatt = newGatt;
            app = callback;
            data = characteristic;
            notifying = false;
            newGatt.connect();
        });
    }

    /** The device ends the link (status 8: supervision timeout). */
    private void end(int status) {
        BluetoothGatt g = gatt;
        BluetoothGattCallback c = app;
        gatt = null;
        notifying = false;
        c.onConnectionStateChange(g, status, BluetoothProfile.STATE_DISCONNECTED);
    }

    /** Sits between the stack and the app's callback: sees what the app writes. */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback to;

        Link(BluetoothGattCallback to) {
            this.to = to;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && g == gatt) {
                gatt = null;
            }
            to.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            to.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            notifying = CCC.equals(descriptor.getUuid()) && descriptor.getValue() != null && descriptor.getValue()[0] != 0;
            to.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] frame = c.getValue().clone();
            written.add(frame);
            if (frame.length == 9 && (frame[0] & 0xff) == 0xAA && frame[1] == 0x02 && frame[8] == 0x55) {
                resistance = frame[2] & 0xff;
            }
            to.onCharacteristicWrite(g, c, status);
            if (firmware != null && frame.length == 20 && (frame[8] & 0xff) == 0x81) {
                byte[] answer = new byte[20];
                System.arraycopy(frame, 0, answer, 0, 8);
                System.arraycopy(firmware, 0, answer, 8, 4);
                main.post(() -> {
                    data.setValue(answer);
                    to.onCharacteristicChanged(g, data, answer);
                });
            }
        }
    }
}
