/*
 * Request body for the follow endpoint; the converter serializes the private fields by name.
 */
package com.ut.impulse.community.http;

public class PostFollowBean {
    /**
     * 被关注的作者ID
     */
    private int userId;
    /**
     * 我的user_id
     */
    private String myId;
    /**
     * 0：取消  1：关注
     */

    private int follow;

    /**
     * The presenter builds myId by concatenating the numeric id with an empty string, and passes
     * follow as 1 or 0.
     */
    public PostFollowBean(int userId, String myId, int follow) {
        this.userId = userId;
        this.myId = myId;
        this.follow = follow;
    }
}
