/*
 * Gson builds this tree from one reply: the outer bean holds the status, DataBean the page,
 * CommentListBean each comment and ContentBean the content being commented on. There are only
 * getters and constructors, so after parsing the values are only read. The one exception is that a
 * CommentListBean can also be built by hand, for a comment that is not yet in a reply.
 */
package com.ut.impulse.community.http;

import java.util.List;

/**
 * Reply of getCommentList: the content itself, one page of its comments, the comment count and
 * the number of pages.
 */
public class ResponseCommentListBean {

    /**
     * Status of the reply, as in the other replies; it is 0 when the key is missing.
     */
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
         * Count of all comments on the content, so it can be larger than the size of commentList,
         * which holds only one page.
         */
        private int commentCount;
        private List<CommentListBean> commentList;
        private int pageTotal;
        /**
         * Null when the reply has no content object, because Gson leaves missing objects null.
         */
        private ContentBean content;

        public int getCommentCount() {
            return commentCount;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public int getPageTotal() {
            return pageTotal;
        }

        public ContentBean getContent() {
            return content;
        }

        /**
         * One comment. reviewTime is in milliseconds.
         */
        public static class CommentListBean {

            private String nickName;
            private String picture;
            private long reviewTime;
            private String reviewContent;

            /**
             * Gson calls this constructor when it reads a reply. The fields it finds are set
             * afterwards, and the rest keep their defaults.
             */
            public CommentListBean() {
            }

            /**
             * Builds the comment just sent, shown before the list is loaded again.
             */
            public CommentListBean(String nickName, String picture, long reviewTime, String reviewContent) {
                this.nickName = nickName;
                this.picture = picture;
                // Passing System.currentTimeMillis() matches the unit of a parsed reviewTime.
                this.reviewTime = reviewTime;
                this.reviewContent = reviewContent;
            }

            public String getNickName() {
                return nickName;
            }

            public String getPicture() {
                return picture;
            }

            public long getReviewTime() {
                return reviewTime;
            }

            public String getReviewContent() {
                return reviewContent;
            }
        }

        /**
         * The content the comments belong to, with its author. follow is 1 when I follow the
         * author, fabulous 1 when I liked the content.
         */
        public static class ContentBean {

            private int userId;
            private String nickName;
            private String picture;
            private String content;
            private String imgs;
            private String address;
            /**
             * Keys follow the field names, so this reads the key "releasetime", while the content
             * list reads "releaseTime".
             */
            private long releasetime;
            private int follow;
            private int fabulous;
            /**
             * This is the count as parsed; nothing in this class changes it afterwards.
             */
            private int likeCount;

            public int getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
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

            public String getAddress() {
                return address;
            }

            public long getReleasetime() {
                return releasetime;
            }

            public int getFollow() {
                return follow;
            }

            public int getFabulous() {
                return fabulous;
            }

            public int getLikeCount() {
                return likeCount;
            }
        }
    }
}
