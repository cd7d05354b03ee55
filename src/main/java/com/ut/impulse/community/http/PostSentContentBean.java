/*
 * Request body of a new text content. Gson writes the three fields by name, and they are fixed
 * once the bean is built.
 */
package com.ut.impulse.community.http;

public class PostSentContentBean {
    /**
     * 发布者的user_id
     */
    private int userId;
    /**
     * 发布的文字
     */
    private String content;
    /**
     * 显示的位置，不显示时为空串
     */
    private String address;

    public PostSentContentBean(int userId, String content, String address) {
        this.userId = userId;
        this.content = content;
        this.address = address;
    }
}
