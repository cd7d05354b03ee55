/*
 * Two strings read from a scanned code and set through setters; type is text, so compare it as a
 * String rather than a number.
 */
package com.ut.impulse.model;

/**
 * The QR code of a pedometer: its MAC address and type.
 */
public class PedometerInfoBean {

    private String mac;
    private String type;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
