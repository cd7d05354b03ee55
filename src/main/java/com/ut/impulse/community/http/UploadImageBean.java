/*
 * Holds a user id and a content id, the latter kept as a string, with no accessors.
 */
package com.ut.impulse.community.http;

public class UploadImageBean {
    private int userId;
    private String contentId;

    public UploadImageBean(int userId, String contentId) {
        this.userId = userId;
        this.contentId = contentId;
    }

}
