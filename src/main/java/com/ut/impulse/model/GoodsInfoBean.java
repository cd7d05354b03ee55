/*
 * Holds four strings and three Integer values behind getters and setters that pass values through
 * unchanged, plus a toString over all seven fields.
 */
package com.ut.impulse.model;

import java.io.Serializable;

public class GoodsInfoBean implements Serializable {

    private String img;
    /**
     * The three numeric fields are boxed Integer, so they can be null, and unboxing a null one
     * into an int, as in int p = getPrice(), throws NullPointerException.
     */
    private Integer goodsid;
    private Integer price;
    /**
     * An Integer here but a String in IntegralMallList, so moving a value between the two types
     * needs a conversion.
     */
    private Integer payscore;
    private String eprocess;
    private String goodsname;
    private String bgimg;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Integer getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(Integer goodsid) {
        this.goodsid = goodsid;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getPayscore() {
        return payscore;
    }

    public void setPayscore(Integer payscore) {
        this.payscore = payscore;
    }

    public String getEprocess() {
        return eprocess;
    }

    public void setEprocess(String eprocess) {
        this.eprocess = eprocess;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    @Override
    public String toString() {
        // The Integer fields print unquoted, so an unset price shows as price=null and a price of
        // 100 shows as price=100.
        return "GoodsInfoBean{" +
                "img='" + img + '\'' +
                ", goodsid=" + goodsid +
                ", price=" + price +
                ", payscore=" + payscore +
                ", eprocess='" + eprocess + '\'' +
                ", goodsname='" + goodsname + '\'' +
                ", bgimg='" + bgimg + '\'' +
                '}';
    }
}
