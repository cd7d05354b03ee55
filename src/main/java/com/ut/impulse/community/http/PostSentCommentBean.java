/*
 * Request body of a new comment, written by Gson with the field names as keys. All three fields
 * are set once, in the constructor.
 */
package com.ut.impulse.community.http;

public class PostSentCommentBean {
    /**
     * 被评论的内容ID
     */
    private int contentId;
    /**
     * 我的user_id
     */
    private int myId;
    /**
     * 评论内容
     */
    private String content;

    public PostSentCommentBean(int contentId, int myId, String content) {
        this.contentId = contentId;
        this.myId = myId;
        this.content = content;
    }
}
