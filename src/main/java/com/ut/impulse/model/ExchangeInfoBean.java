/*
 * Pairs a rule string with a list of GoodsInfoBean entries, and getGoodslist returns the stored
 * list itself rather than a copy.
 */
package com.ut.impulse.model;

import java.util.List;

public class ExchangeInfoBean {

    private String rule;
    private List<GoodsInfoBean> goodslist;

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public List<GoodsInfoBean> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<GoodsInfoBean> goodslist) {
        this.goodslist = goodslist;
    }

    @Override
    public String toString() {
        // A null list prints as goodslist=null; otherwise each entry appears through
        // GoodsInfoBean's own toString.
        return "ExchangeInfoBean{" +
                "rule='" + rule + '\'' +
                ", goodslist=" + goodslist +
                '}';
    }
}
