/*
 * Request body of a like or of its cancel. Gson writes the three fields under their own names, and
 * only fabulous can be read back.
 */
package com.ut.impulse.community.http;

public class PostLikeBean {
    /**
     * 被点赞的内容ID
     */
    private int contentId;
    /**
     * 我的user_id
     */
    private String userId;
    /**
     * 0：取消  1：点赞
     */
    private int fabulous;

    public PostLikeBean(int contentId, String userId, int fabulous) {
        this.contentId = contentId;
        this.userId = userId;
        this.fabulous = fabulous;
    }

    public int getFabulous() {
        return fabulous;
    }
}
