/*
 * Carries fourteen text fields for one detail line together with the branch and main line it
 * belongs to, plus a collection count and status and a background image, each read and written
 * through its own getter and setter. Every value, counts included, is a String, and the class is
 * Serializable, so instances can be written to a serialization stream or passed where Serializable
 * is required.
 */
package com.ut.impulse.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field changes it and makes earlier serialized copies fail to deserialize.
 */
public class LineInfoBean implements Serializable {

    private String detailline_title;
    private String detailline_createtime;
    private String detailline_distance;
    private String detailline_describe;
    private String branchline_id;
    private String detailline_picture;
    /**
     * Collection status is a string here, unlike ProductInfo's int collectstatus, so checks must
     * compare text and treat null as its own case.
     */
    private String collectstatus;
    private String branchline_picture;
    private String detailline_id;
    private String branchline_name;
    private String detailline_time;
    private String mainline_id;
    /**
     * Count kept as text; callers must parse it before comparing or incrementing, and it is null
     * if never set.
     */
    private String collectCount;

    private String background_img;
    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }
    public String getDetailline_title() {
        return detailline_title;
    }

    public void setDetailline_title(String detailline_title) {
        this.detailline_title = detailline_title;
    }

    public String getDetailline_createtime() {
        return detailline_createtime;
    }

    public void setDetailline_createtime(String detailline_createtime) {
        this.detailline_createtime = detailline_createtime;
    }

    public String getDetailline_distance() {
        return detailline_distance;
    }

    public void setDetailline_distance(String detailline_distance) {
        this.detailline_distance = detailline_distance;
    }

    public String getDetailline_describe() {
        return detailline_describe;
    }

    public void setDetailline_describe(String detailline_describe) {
        this.detailline_describe = detailline_describe;
    }

    public String getBranchline_id() {
        return branchline_id;
    }

    public void setBranchline_id(String branchline_id) {
        this.branchline_id = branchline_id;
    }

    public String getDetailline_picture() {
        return detailline_picture;
    }

    public void setDetailline_picture(String detailline_picture) {
        this.detailline_picture = detailline_picture;
    }

    public String getCollectstatus() {
        return collectstatus;
    }

    public void setCollectstatus(String collectstatus) {
        this.collectstatus = collectstatus;
    }

    public String getBranchline_picture() {
        return branchline_picture;
    }

    public void setBranchline_picture(String branchline_picture) {
        this.branchline_picture = branchline_picture;
    }

    public String getDetailline_id() {
        return detailline_id;
    }

    public void setDetailline_id(String detailline_id) {
        this.detailline_id = detailline_id;
    }

    public String getBranchline_name() {
        return branchline_name;
    }

    public void setBranchline_name(String branchline_name) {
        this.branchline_name = branchline_name;
    }

    public String getDetailline_time() {
        return detailline_time;
    }

    public void setDetailline_time(String detailline_time) {
        this.detailline_time = detailline_time;
    }

    public String getMainline_id() {
        return mainline_id;
    }

    public void setMainline_id(String mainline_id) {
        this.mainline_id = mainline_id;
    }
    public String getBackground_img() {
        return background_img;
    }

    public void setBackground_img(String background_img) {
        this.background_img = background_img;
    }

}
