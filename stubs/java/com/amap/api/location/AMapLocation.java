// Stand-in for the AMap location SDK (its service never reports without AMap servers and a GPS): a location fix with its address.
package com.amap.api.location;

import android.location.Location;

/** Error code 0 means the fix succeeded. The setters are for the client. */
public class AMapLocation extends Location {

    static final int LOCATION_TYPE_GPS = 1;

    private int locationType;
    private String province;
    private String city;
    private String address;

    public AMapLocation(String provider) {
        super(provider);
    }

    /** Only successful fixes are made here. */
    public int getErrorCode() {
        return 0;
    }

    /**
     * This is fixed text here; in AMap it describes why a failed fix failed.
     */
    public String getErrorInfo() {
        return "success";
    }

    public int getLocationType() {
        return locationType;
    }

    void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getProvince() {
        return province;
    }

    void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }
}
