/*
 * Gson builds this from one reply: the status at the top, DataBean with the page, and one
 * ContentListBean per card, in the order the reply lists them.
 */
package com.ut.impulse.community.http;

import java.util.List;

/**
 * Reply of getContentList: one page of contents and the number of pages.
 */
public class ResponseContentListBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null, not empty, when the reply has no contentList key.
         */
        private List<ContentListBean> contentList;
        private int pageTotal;

        public List<ContentListBean> getContentList() {
            return contentList;
        }

        public int getPageTotal() {
            return pageTotal;
        }

        /**
         * One content card. imgs is a comma separated list of image names under
         * CommunityUrl.ImageBase, or null for a text-only content. fabulous is 1 when I liked it.
         */
        public static class ContentListBean {

            private int id;
            private int userId;
            /**
             * Gson matches keys by field name, so this reads the key "nick_name", while the other
             * fields use camel case.
             */
            private String nick_name;
            private String picture;
            private String content;
            /**
             * For example, "a.jpg,b.jpg" names two images.
             */
            private String imgs;
            private int fabulous;
            private int likeCount;
            private long releaseTime;

            public int getId() {
                return id;
            }

            public int getUserId() {
                return userId;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getPicture() {
                return picture;
            }

            public String getContent() {
                return content;
            }

            public String getImgs() {
                return imgs;
            }

            public int getFabulous() {
                return fabulous;
            }

            /**
             * fabulous and likeCount are the only fields with setters, so they are the only parts
             * of a card that can change after parsing. For example, a card parsed with 0 and 4 can
             * be set to 1 and 5.
             */
            public void setFabulous(int fabulous) {
                this.fabulous = fabulous;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public long getReleaseTime() {
                return releaseTime;
            }
        }
    }
}
