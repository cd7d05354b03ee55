/*
 * Mutable record of one nearby user with field names kept in snake_case; every value, the numeric
 * ones included, is held as text.
 */
package com.ut.impulse.model;

/**
 * One user near by: juli is the distance in metres, isfriend "1" for a friend and "0" otherwise.
 */
public class NearbyFriendsList {

    private String user_id;
    private String nick_name;
    private String picture;
    private String sign;
    /**
     * Text, so sorting or comparing distances needs parsing first: as text "900" sorts after
     * "1200".
     */
    private String juli;
    /**
     * Compare with the string "1", not a number; a missing value stays null and matches neither
     * "1" nor "0".
     */
    private String isfriend;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public String getIsfriend() {
        return isfriend;
    }

    public void setIsfriend(String isfriend) {
        this.isfriend = isfriend;
    }
}
