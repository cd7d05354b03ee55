/*
 * Shows Wi-Fi scan results in a list by their SSID. A row is inflated from the layout resource
 * given to the constructor only when no recycled view is passed in, and the found TextView is kept
 * in a Holder stored as the view's tag.
 */
package com.ut.impulse.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ut.impulse.R;

import java.util.List;

public class WiFiListAdapter extends ArrayAdapter<ScanResult> {
    private int resource;
    private Context context;
    public WiFiListAdapter(@NonNull Context context, int resource, @NonNull List<ScanResult> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if(convertView == null){
            // The layout passed to the constructor must contain tv_wifi_name. Otherwise the lookup
            // returns null and setText throws.
            convertView = View.inflate(context, resource, null);
            holder = new Holder();
            holder.tvWiFiName = convertView.findViewById(R.id.tv_wifi_name);

            convertView.setTag(holder);
        } else {
            holder = (Holder)convertView.getTag();
        }

        holder.tvWiFiName.setText(getItem(position).SSID);

        return convertView;
    }

    class Holder{
        TextView tvWiFiName;
    }
}
