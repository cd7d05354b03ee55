/*
 * Reply wrapper whose data is a plain list of MyJoinActvityList entries; it stays null, not empty,
 * when the reply omits it, so check before iterating.
 */
package com.ut.impulse.model;

import java.util.List;

/**
 * Reply of home/getactivitybyuser: the events the user signed up for.
 */
public class MyJoinActivityBean {

    private int code;
    private List<MyJoinActvityList> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<MyJoinActvityList> getData() {
        return data;
    }

    public void setData(List<MyJoinActvityList> data) {
        this.data = data;
    }
}
