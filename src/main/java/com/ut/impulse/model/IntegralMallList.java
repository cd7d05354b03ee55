/*
 * Holds eight String fields behind getters and setters that store and return each value unchanged,
 * with a toString that prints all eight in declaration order. Even goodsid and payscore are text
 * here, so arithmetic or lookups by number need parsing first.
 */
package com.ut.impulse.model;

import java.io.Serializable;

public class IntegralMallList implements Serializable {

    private String createtime;
    private String exchange_process;
    /**
     * GoodsInfoBean keeps goodsid as an Integer, so matching an entry of this class to one of
     * those needs a conversion, for example Integer.valueOf("15") before comparing it with 15.
     */
    private String goodsid;
    private String care_thing;
    private String goods_describe;
    private String goods_name;
    /**
     * A numeric-looking value kept as a String; parsing it with Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    private String payscore;
    private String goods_pic;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public String getPayscore() {
        return payscore;
    }

    public void setPayscore(String payscore) {
        this.payscore = payscore;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_describe() {
        return goods_describe;
    }

    public void setGoods_describe(String goods_describe) {
        this.goods_describe = goods_describe;
    }

    public String getCare_thing() {
        return care_thing;
    }

    public void setCare_thing(String care_thing) {
        this.care_thing = care_thing;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getExchange_process() {
        return exchange_process;
    }

    public void setExchange_process(String exchange_process) {
        this.exchange_process = exchange_process;
    }

    @Override
    public String toString() {
        // Unlike the toString methods that print int or Integer fields bare, every value here is
        // quoted, so an unset payscore prints as payscore='null'.
        return "IntegralMallList{" +
                "createtime='" + createtime + '\'' +
                ", exchange_process='" + exchange_process + '\'' +
                ", goodsid='" + goodsid + '\'' +
                ", care_thing='" + care_thing + '\'' +
                ", goods_describe='" + goods_describe + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", payscore='" + payscore + '\'' +
                ", goods_pic='" + goods_pic + '\'' +
                '}';
    }
}
