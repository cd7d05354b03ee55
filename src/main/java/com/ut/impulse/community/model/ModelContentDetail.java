/*
 * Wraps the HttpApi calls the content detail screen needs. Each method returns an Observable that
 * sends nothing until it is subscribed. The request runs on the io scheduler and delivers its
 * result on the Android main thread, so presenter callbacks may touch views directly.
 */
package com.ut.impulse.community.model;

import com.ut.impulse.community.http.HttpApi;
import com.ut.impulse.community.http.PostFollowBean;
import com.ut.impulse.community.http.PostLikeBean;
import com.ut.impulse.community.http.PostSentCommentBean;
import com.ut.impulse.community.http.ResponseCommentListBean;
import com.ut.impulse.community.http.ResponseCommonBean;
import com.ut.impulse.community.http.ResponseSentContentBean;
import com.ut.impulse.community.http.RetrofitManager;
import com.ut.impulse.community.view.ActivityContentDetail;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ModelContentDetail extends MvpModel<ActivityContentDetail> {
    /**
     * Fetched once from the RetrofitManager singleton in the constructor and shared by every call.
     */
    private final HttpApi httpApi;

    public ModelContentDetail() {
        httpApi = RetrofitManager.getinstance().getHttpApi();
    }

    public Observable<ResponseCommentListBean> getCommentList(int userId, int contentId, int myId, int pageNum) {
        // The three ids are passed straight through; pageNum picks which page of comments the
        // server returns.
        return httpApi.getCommentList(userId, contentId, myId, pageNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<ResponseCommonBean> follow(PostFollowBean bean) {
        return httpApi.follow(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The like flag inside the bean decides whether the server adds or removes the like.
     */
    public Observable<ResponseCommonBean> like(PostLikeBean bean) {
        return httpApi.like(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Comment posting reuses the same response type as content publishing.
     */
    public Observable<ResponseSentContentBean> sendComment(PostSentCommentBean postSentCommentBean) {
        return httpApi.sendComment(postSentCommentBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


}
