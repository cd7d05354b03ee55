/*
 * Reads the bundled city.json asset on a background thread into a list of Province objects with
 * fastjson. Back on the main thread, it builds an AddressPicker with the names passed to execute
 * preselected and shows it. The activity is held weakly and checked at both stages, so a collected
 * or finishing activity ends the task quietly. onPostExecute casts the activity to
 * AddressPicker.OnAddressPickListener, so the activity must implement it to receive the pick.
 */
package com.ut.impulse.utils;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

/**
 * 地址选择: loads the province / city / district list from assets/city.json off the main thread,
 * then opens the address picker on the activity with execute(province, city, district)
 * preselected. The activity must implement AddressPicker.OnAddressPickListener; it gets the pick.
 */
public class AddressInitTask extends AsyncTask<String, Void, ArrayList<Province>> {

    /**
     * Weak so the task does not keep a destroyed activity alive while the asset is read and
     * parsed.
     */
    private final WeakReference<Activity> activityRef;
    /**
     * These three fields are written in doInBackground and read in onPostExecute, which AsyncTask
     * runs one after the other.
     */
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";

    public AddressInitTask(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        if (params != null) {
            // Missing arguments leave a field at its default, so execute("X") preselects only the
            // province.
            if (params.length > 0) selectedProvince = params[0];
            if (params.length > 1) selectedCity = params[1];
            if (params.length > 2) selectedCounty = params[2];
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            return null;
        }
        // The whole asset is buffered into memory before parsing, because JSON.parseArray takes
        // the complete text as a String, decoded here as UTF-8.
        try (InputStream in = activity.getAssets().open("city.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new ArrayList<>(JSON.parseArray(out.toString("UTF-8"), Province.class));
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Province> provinces) {
        Activity activity = activityRef.get();
        // Skipping a finishing activity avoids building and showing a picker on a screen that is
        // going away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (provinces == null || provinces.isEmpty()) {
            Toast.makeText(activity, "地址数据初始化失败", Toast.LENGTH_SHORT).show();
            return;
        }
        AddressPicker picker = new AddressPicker(activity, provinces);
        picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
        // Throws ClassCastException if the activity does not implement the listener.
        picker.setOnAddressPickListener((AddressPicker.OnAddressPickListener) activity);
        picker.show();
    }
}
