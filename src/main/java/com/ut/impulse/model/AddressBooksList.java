/*
 * Holds one matched phone-book contact: the account id, phone, nickname, picture and friend
 * status, plus the local contact name. It holds no logic.
 */
package com.ut.impulse.model;

/**
 * One phone-book contact with an account. phonestatus is 1 for a friend, 2 for an account that
 * is not a friend yet and 3 for one that asked to be a friend. name is the phone-book name, set
 * locally from the contacts.
 */
public class AddressBooksList {

    private String userId;
    private String phone;
    private String nick_name;
    private String picture;
    /**
     * An int that defaults to 0, which is none of the three known states, so an unset status must
     * not be read as any of them.
     */
    private int phonestatus;
    /**
     * Null until the app sets it, even when every other field is filled.
     */
    private String name;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getPhonestatus() {
        return phonestatus;
    }

    public void setPhonestatus(int phonestatus) {
        this.phonestatus = phonestatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
