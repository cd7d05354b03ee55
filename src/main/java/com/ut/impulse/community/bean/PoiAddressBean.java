/*
 * Carries the place fields of one picker row and derives two strings from them: addressToShow
 * gives the short text for display, and toString gives a key built from every field. Because it is
 * Serializable, it can go into an Intent as it is.
 */
package com.ut.impulse.community.bean;

import java.io.Serializable;

/**
 * One row of the location picker: a POI (title and its detail address) or the located city. It
 * travels as the Intent extra "checked" between ActivityMyShare and ActivityPOISearch.
 */
public class PoiAddressBean implements Serializable {

    private String title;
    private String detailAddress;
    private String province;
    private String city;
    private String district;
    /**
     * Only marks the row picked in the list; left out of toString.
     */
    private boolean checked;

    /**
     * checked starts false. district has no getter, so it only reaches toString.
     */
    public PoiAddressBean(String title, String detailAddress, String province, String city, String district) {
        this.title = title;
        this.detailAddress = detailAddress;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public String getTitle() {
        return title;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getCity() {
        return city;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The text shown under a new content: the city, followed by the POI title when there is one.
     * Empty for the "不显示位置" row, which carries nothing but that label (as its city).
     */
    public String addressToShow() {
        // Province alone decides the empty case, so a row with a city but no province still shows
        // nothing.
        if (province == null || province.isEmpty()) {
            return "";
        }
        if (title == null || title.isEmpty()) {
            return city;
        }
        // For example, city "Hangzhou" and title "West Lake" give "Hangzhou·West Lake".
        return city + "·" + title;
    }

    /**
     * All the place fields, from the widest to the narrowest. Rows are compared by this text.
     */
    @Override
    public String toString() {
        // The fields are joined with no separators and a null field appears as "null", so two rows
        // give the same text when their fields, nulls included, join to the same characters.
        return province + city + district + title + detailAddress;
    }
}
