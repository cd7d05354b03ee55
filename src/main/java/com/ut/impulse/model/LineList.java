/*
 * Holds eight text fields describing one main line (picture, name, id, description, weight, a flag
 * named isif, and creation and update times), each with a plain getter and setter, plus a toString
 * that prints all eight. Unlike LineInfoBean it is not Serializable, so it cannot be written to a
 * serialization stream or passed where Serializable is required.
 */
package com.ut.impulse.model;

public class LineList  {

    private String mainline_picture;
    private String mainline_createtime;
    private String mainline_name;
    private String mainline_id;
    /**
     * isif is a String, not a boolean, so checks must compare text and treat null as its own case.
     */
    private String isif;
    private String mainline_describe;
    /**
     * Weight is stored as text; sorting on it as a string puts "10" before "9", so parse it first
     * when ordering numerically.
     */
    private String mainline_weight;
    private String mainline_updatetime;

    public String getMainline_picture() {
        return mainline_picture;
    }

    public void setMainline_picture(String mainline_picture) {
        this.mainline_picture = mainline_picture;
    }

    public String getMainline_createtime() {
        return mainline_createtime;
    }

    public void setMainline_createtime(String mainline_createtime) {
        this.mainline_createtime = mainline_createtime;
    }

    public String getMainline_name() {
        return mainline_name;
    }

    public void setMainline_name(String mainline_name) {
        this.mainline_name = mainline_name;
    }

    public String getMainline_id() {
        return mainline_id;
    }

    public void setMainline_id(String mainline_id) {
        this.mainline_id = mainline_id;
    }

    public String getIsif() {
        return isif;
    }

    public void setIsif(String isif) {
        this.isif = isif;
    }

    public String getMainline_describe() {
        return mainline_describe;
    }

    public void setMainline_describe(String mainline_describe) {
        this.mainline_describe = mainline_describe;
    }

    public String getMainline_weight() {
        return mainline_weight;
    }

    public void setMainline_weight(String mainline_weight) {
        this.mainline_weight = mainline_weight;
    }

    public String getMainline_updatetime() {
        return mainline_updatetime;
    }

    public void setMainline_updatetime(String mainline_updatetime) {
        this.mainline_updatetime = mainline_updatetime;
    }

    /**
     * Prints every field in declaration order, with unset fields shown as the text null.
     */
    @Override
    public String toString() {
        return "LineList{" +
                "mainline_picture='" + mainline_picture + '\'' +
                ", mainline_createtime='" + mainline_createtime + '\'' +
                ", mainline_name='" + mainline_name + '\'' +
                ", mainline_id='" + mainline_id + '\'' +
                ", isif='" + isif + '\'' +
                ", mainline_describe='" + mainline_describe + '\'' +
                ", mainline_weight='" + mainline_weight + '\'' +
                ", mainline_updatetime='" + mainline_updatetime + '\'' +
                '}';
    }
}
