/*
 * Lets the user pick a WiFi network from the device's most recent scan results and returns its
 * SSID to the caller. superBaseInit sets the toolbar title and passes WifiManager.getScanResults
 * to the list adapter once, without starting a new scan. Tapping a row finishes the activity with
 * RESULT_OK and that network's SSID.
 */
package com.ut.impulse.gym.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ut.impulse.R;
import com.ut.impulse.adapter.WiFiListAdapter;
import com.ut.impulse.base.BaseUserActivity;

import java.util.ArrayList;
import java.util.List;

public class WiFiListActivity extends BaseUserActivity {

    @InjectView(R.id.lv_wifi)
    ListView lvWifi;
    WiFiListAdapter adapter;
    WifiManager wifiManager;
    private List<ScanResult> wifiResultList = new ArrayList<>();

    @Override
    protected void superBaseInit() {
        setToolbar(true,getString(R.string.wifi_list),null);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The list holds whatever results the system already has from its last scan, so it may be
        // empty.
        adapter = new WiFiListAdapter(this,R.layout.item_wifi,wifiManager.getScanResults());
        lvWifi.setAdapter(adapter);
        lvWifi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("wifiname",adapter.getItem(position).toString());
                // The result intent carries only the SSID string, under the "wifiname" key.
                setResult(RESULT_OK,new Intent().putExtra("wifiname",adapter.getItem(position).SSID));
                finish();
            }
        });
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_wifi_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}
