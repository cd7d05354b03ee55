/*
 * Declares the community endpoints as a Retrofit interface, each sent as a POST and returning an
 * RxJava Observable of the parsed response. Simple ids and page numbers go in the query string,
 * while request beans are sent as the body through whatever converter the builder of the interface
 * configured. Publishing takes two calls: sendContent returns the new content id, which
 * uploadImage then needs along with the multipart image parts.
 */
package com.ut.impulse.community.http;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL. Note
 * that getContentList sends its type argument as categoryId.
 */
public interface HttpApi {

    /**
     * 获取分类
     */
    @POST("/yt-c-platform/content/category")
    Observable<ResponseCategoryBean> getCategory();

    /**
     * 获取内容列表
     */
    @POST("/yt-c-platform/content/getContentList")
    Observable<ResponseContentListBean> getContentList(@Query("userId") int userId, @Query("categoryId") int type, @Query("pageNum") int pageNum);

    /**
     * 点赞
     */
    @POST("/yt-c-platform/follow/like")
    Observable<ResponseCommonBean> like(@Body PostLikeBean bean);

    /**
     * 关注
     */
    @POST("/yt-c-platform/follow/follow")
    Observable<ResponseCommonBean> follow(@Body PostFollowBean bean);

    /**
     * 获取评论列表
     */
    @POST("/yt-c-platform/content/getCommentList")
    Observable<ResponseCommentListBean> getCommentList(@Query("userId") int userId, @Query("contentId") int contentId, @Query("myId") int myId, @Query("pageNum") int pageNum);


    /**
     * 发布内容-先后调用接口，然后再调用图片上传接口
     */
    @POST("/yt-c-platform/publish/sendContent")
    Observable<ResponseSentContentBean> sendContent(@Body PostSentContentBean bean);

    /**
     * 上传图片
     */
    @Multipart
    @POST("/yt-c-platform/publish/upLoadImage")
    Observable<ResponseUploadImage> uploadImage(@Query("userId") int userId, @Query("contentId") int contentId, @Part List<MultipartBody.Part> part);


    /**
     * 发表评论
     */
    @POST("/yt-c-platform/publish/sendComment")
    Observable<ResponseSentContentBean> sendComment(@Body PostSentCommentBean sentCommentBean);


    /**
     * 删除内容
     */
    @POST("/yt-c-platform/content/delContent")
    Observable<ResponseCommonBean> delContent(@Body PostDelContentBean bean);
}
