/*
 * Holds what a bike's QR code yields: the bike number, a login code and a type, all as text.
 */
package com.ut.impulse.model;

/**
 * The QR code of a bike: its number, the login code and the type.
 */
public class DeviceInfoBean {

    private String bikeNo;
    private String code;
    /**
     * Kept as text, so compare it with equals and not ==, since == tests whether two String
     * objects are the same.
     */
    private String type;

    public String getBikeNo() {
        return bikeNo;
    }

    public void setBikeNo(String bikeNo) {
        this.bikeNo = bikeNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
