/*
 * Holds one address record as six private values behind getters and setters that store and return
 * each value unchanged, plus a toString that prints all of them.
 */
package com.ut.impulse.model;

import java.io.Serializable;

/**
 * Implements Serializable, so every field type here (String and int) must stay serializable for
 * instances to be written out.
 */
public class AddressListData implements Serializable {

    private String createtime;
    private String moible_phone;
    private String receiver;
    /**
     * A primitive int, so an instance whose setter is never called reports 0 here, while the
     * String fields report null.
     */
    private int ifdefault;
    private String receipt_address;
    private String receiveid;//地址ID

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getReceiveid() {
        return receiveid;
    }

    public void setReceiveid(String receiveid) {
        this.receiveid = receiveid;
    }

    public String getReceipt_address() {
        return receipt_address;
    }

    public void setReceipt_address(String receipt_address) {
        this.receipt_address = receipt_address;
    }

    public int getIfdefault() {
        return ifdefault;
    }

    public void setIfdefault(int ifdefault) {
        this.ifdefault = ifdefault;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getMoible_phone() {
        return moible_phone;
    }

    public void setMoible_phone(String moible_phone) {
        this.moible_phone = moible_phone;
    }

    @Override
    public String toString() {
        // Strings print inside single quotes, but ifdefault and receiveid print without them, so
        // receiveid "7" appears as receiveid=7 and an unset receiver appears as receiver='null'.
        return "AddressListData{" +
                "createtime='" + createtime + '\'' +
                ", moible_phone='" + moible_phone + '\'' +
                ", receiver='" + receiver + '\'' +
                ", ifdefault=" + ifdefault +
                ", receipt_address='" + receipt_address + '\'' +
                ", receiveid=" + receiveid +
                '}';
    }
}
