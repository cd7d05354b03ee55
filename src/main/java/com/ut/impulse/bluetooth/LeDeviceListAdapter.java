/*
 * Backs a ListView of scan results. The scan code calls addDevice for each result and clear before
 * a new scan, and must call notifyDataSetChanged itself, since neither method does. getView builds
 * each row in code without a layout resource and reuses rows through a ViewHolder kept as the
 * row's tag.
 */
package com.ut.impulse.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 蓝牙设备列表: the devices found by a scan, each once, as rows with the name and the address.
 */
public class LeDeviceListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<BluetoothDevice> mLeDevices = new ArrayList<>();

    public LeDeviceListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Adds the device unless it is already listed.
     */
    public void addDevice(BluetoothDevice device) {
        // contains relies on BluetoothDevice.equals, which compares addresses, so a device seen in
        // many scan results is listed once.
        if (!mLeDevices.contains(device)) {
            mLeDevices.add(device);
        }
    }

    public BluetoothDevice getDevice(int position) {
        return mLeDevices.get(position);
    }

    public void clear() {
        mLeDevices.clear();
    }

    @Override
    public int getCount() {
        return mLeDevices.size();
    }

    @Override
    public Object getItem(int position) {
        return mLeDevices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift after clear.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The row is built here: name above, address below.
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            // Sizes are in dp scaled by density: on a density-3 screen, 12 dp of padding is 36 px
            // and 16 dp is 48 px.
            int padding = (int) (12 * density);
            row.setPadding((int) (16 * density), padding, (int) (16 * density), padding);
            viewHolder = new ViewHolder();
            viewHolder.deviceName = new TextView(context);
            // setTextSize(float) takes sp, so the text follows the user's font scale.
            viewHolder.deviceName.setTextSize(16);
            // ARGB colours with full alpha: a dark grey name over a lighter grey address.
            viewHolder.deviceName.setTextColor(0xff333333);
            viewHolder.deviceAddress = new TextView(context);
            viewHolder.deviceAddress.setTextSize(12);
            viewHolder.deviceAddress.setTextColor(0xff999999);
            row.addView(viewHolder.deviceName);
            row.addView(viewHolder.deviceAddress);
            row.setTag(viewHolder);
            convertView = row;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BluetoothDevice device = mLeDevices.get(position);
        // The name can be null or empty when the device does not report one; both cases show 未知设备.
        String deviceName = device.getName();
        viewHolder.deviceName.setText(TextUtils.isEmpty(deviceName) ? "未知设备" : deviceName);
        viewHolder.deviceAddress.setText(device.getAddress());
        return convertView;
    }

    static class ViewHolder {
        TextView deviceName;
        TextView deviceAddress;
    }
}
