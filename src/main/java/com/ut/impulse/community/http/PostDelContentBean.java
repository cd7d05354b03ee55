/*
 * Request body naming the one content to delete; Gson writes id.
 */
package com.ut.impulse.community.http;

public class PostDelContentBean {
    /**
     * 要删除的内容ID
     */
    private int id;

    public PostDelContentBean(int id) {
        this.id = id;
    }
}
