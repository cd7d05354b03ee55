// Stand-in for the Espressif EspTouch provisioning library (not served on Maven Central; it broadcasts to real ESP devices): the SSID as raw bytes.
package com.espressif.iot.esptouch.util;

import android.net.wifi.WifiInfo;

public class EspUtils {

    /**
     * The SSID's bytes: getSSID() puts UTF-8 names in double quotes, which are not part of the
     * name and are dropped.
     */
    public static byte[] getOriginalSsidBytes(WifiInfo info) {
        String ssid = info.getSSID();
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ByteUtil.getBytesByString(ssid);
    }
}
