/*
 * Holds a machine id as text and its type as an int; type is 0 until set, so an unset type cannot
 * be told from a real type 0.
 */
package com.ut.impulse.model;

/**
 * The QR code of a machine to log in on: its id and type.
 */
public class DeviceidEntity {

    private String deviceid;
    private int type;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
