/*
 * Describes one bike product: name, description, version, picture, price, dimensions and seat
 * height, a contact phone, creation time and id, plus a collection count, a collection status and
 * a type. Most values are strings; only collectstatus and type are ints, so those two read as 0
 * when never set. Every field has a getter and setter, and the class is Serializable.
 */
package com.ut.impulse.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing fields changes the runtime-derived one and older
 * serialized products fail to load.
 */
public class ProductInfo implements Serializable {

    private String bikedescribe;
    /**
     * Dimensions are text, so any numeric comparison or scaling needs parsing, with null handled
     * for unset fields.
     */
    private String bikeheight;
    private String bikewidth;
    private String createtime;
    private String id;
    /**
     * Count is a string while the status beside it is an int; incrementing the count means parse,
     * add, and format back to text.
     */
    private String collectCount;
    private String bikeversion;
    private String bikepic;
    private String seatheight;
    private String phone;
    private int collectstatus;
    private String bikename;
    private int type;
    private String bikeprice;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getBikeversion() {
        return bikeversion;
    }

    public void setBikeversion(String bikeversion) {
        this.bikeversion = bikeversion;
    }

    public String getBikepic() {
        return bikepic;
    }

    public void setBikepic(String bikepic) {
        this.bikepic = bikepic;
    }

    public String getSeatheight() {
        return seatheight;
    }

    public void setSeatheight(String seatheight) {
        this.seatheight = seatheight;
    }


    public String getBikedescribe() {
        return bikedescribe;
    }

    public void setBikedescribe(String bikedescribe) {
        this.bikedescribe = bikedescribe;
    }

    public String getBikename() {
        return bikename;
    }

    public void setBikename(String bikename) {
        this.bikename = bikename;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public String getBikeheight() {
        return bikeheight;
    }

    public void setBikeheight(String bikeheight) {
        this.bikeheight = bikeheight;
    }

    public String getBikewidth() {
        return bikewidth;
    }

    public void setBikewidth(String bikewidth) {
        this.bikewidth = bikewidth;
    }

    public String getBikeprice() {
        return bikeprice;
    }

    public void setBikeprice(String bikeprice) {
        this.bikeprice = bikeprice;
    }

    public int getCollectstatus() {
        return collectstatus;
    }

    public void setCollectstatus(int collectstatus) {
        this.collectstatus = collectstatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
