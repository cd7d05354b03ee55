/*
 * Holds one route's id, name and picture as plain fields.
 */
package com.ut.impulse.personal.model;

/**
 * One route a room can ride.
 */
public class LineBean {

    /**
     * routeName and routeImg below mirror the fields of the same names in RoomInfoBean.
     */
    private int routeId;
    private String routeName;
    private String routeImg;

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getRouteImg() {
        return routeImg;
    }

    public void setRouteImg(String routeImg) {
        this.routeImg = routeImg;
    }
}
