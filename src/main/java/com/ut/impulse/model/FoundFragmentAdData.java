/*
 * Carries four string values through getters and setters that store and return them unchanged,
 * with no checks or conversion.
 */
package com.ut.impulse.model;

import java.io.Serializable;

/**
 * Serializable but without a toString override, so printing an instance gives the default class
 * name and hash code rather than its values.
 */
public class FoundFragmentAdData implements Serializable {

    private String id;
    private String addetailid;
    private String adtype;
    private String adpic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddetailid() {
        return addetailid;
    }

    public void setAddetailid(String addetailid) {
        this.addetailid = addetailid;
    }

    public String getAdtype() {
        return adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public String getAdpic() {
        return adpic;
    }

    public void setAdpic(String adpic) {
        this.adpic = adpic;
    }
}
