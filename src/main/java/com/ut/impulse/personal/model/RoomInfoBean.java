/*
 * Holds a room's host, players and route, and goes from screen to screen as a Serializable Intent
 * extra. Everything in it must stay serializable for that to work. The two route-file fields
 * change meaning over time: first they hold file names, then the fetched text.
 */
package com.ut.impulse.personal.model;

import java.io.Serializable;
import java.util.List;

/**
 * The state of a room: its host, its players and the route. resistanceObj and coordinateObj name
 * the route's files, and hold their text once fetched. It travels as the Intent extra
 * "roomInfoBean". mileage is the route length in km.
 */
public class RoomInfoBean implements Serializable {

    /**
     * Text, like PlayersBean.id; comparing the two takes equals.
     */
    private String hostId;
    /**
     * The list object itself is serialized with the bean, so it must be a serializable
     * implementation such as ArrayList.
     */
    private List<PlayersBean> players;
    private int routeId;
    private String routeName;
    private String routeImg;
    private String routeDesc;
    private String mapImg;
    /**
     * Text in km, so a value like "12.5" must be parsed to 12.5 before use.
     */
    private String mileage;
    /**
     * Code reading this or coordinateObj must know whether the fetch has happened, since the same
     * field holds a name before it and the file's text after it.
     */
    private String resistanceObj;
    private String coordinateObj;

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public List<PlayersBean> getPlayers() {
        return players;
    }

    public void setPlayers(List<PlayersBean> players) {
        this.players = players;
    }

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

    public String getRouteDesc() {
        return routeDesc;
    }

    public void setRouteDesc(String routeDesc) {
        this.routeDesc = routeDesc;
    }

    public String getMapImg() {
        return mapImg;
    }

    public void setMapImg(String mapImg) {
        this.mapImg = mapImg;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getResistanceObj() {
        return resistanceObj;
    }

    public void setResistanceObj(String resistanceObj) {
        this.resistanceObj = resistanceObj;
    }

    public String getCoordinateObj() {
        return coordinateObj;
    }

    public void setCoordinateObj(String coordinateObj) {
        this.coordinateObj = coordinateObj;
    }
}
