/*
 * Reply wrapper holding a status code and a list of SearchFriendsList users; an omitted list stays
 * null, not empty, so check before iterating.
 */
package com.ut.impulse.model;

import java.util.List;

/**
 * Reply of friend/findUser.
 */
public class SearchFriendsBean {

    private int code;
    private List<SearchFriendsList> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<SearchFriendsList> getData() {
        return data;
    }

    public void setData(List<SearchFriendsList> data) {
        this.data = data;
    }
}
