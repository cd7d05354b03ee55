/*
 * Immutable holder for one shop row: the constructor sets all four values once and only getters
 * follow, so no method of the class changes a shop after it is built.
 */
package com.ut.impulse.model;

/**
 * One shop of the sales network, listed by MarketListActivity; redColor marks the flagship row.
 */
public class MarketBean {

    private String shopName;
    private String shopAddress;
    private String shopTel;
    private boolean redColor;

    public MarketBean(String shopName, String shopAddress, String shopTel, boolean redColor) {
        this.shopName = shopName;
        this.shopAddress = shopAddress;
        this.shopTel = shopTel;
        this.redColor = redColor;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopTel() {
        return shopTel;
    }

    public boolean isRedColor() {
        return redColor;
    }
}
