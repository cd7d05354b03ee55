/*
 * Runs the content detail screen: it loads the content with the first page of comments, pages in
 * more comments, toggles follow and like, and posts comments. Local copies of the counts and flags
 * let the view update without a refetch. getCommentList must run first, because it stores the ids,
 * the writer id and the follow and like state that every other method reads. Every request calls
 * requestGoing before sending and requestOver from onError or onComplete. A single growing comment
 * list is handed to the view after each change.
 */
package com.ut.impulse.community.presenter;

import android.util.Log;

import com.ut.impulse.community.MyToast;
import com.ut.impulse.community.http.PostFollowBean;
import com.ut.impulse.community.http.PostLikeBean;
import com.ut.impulse.community.http.PostSentCommentBean;
import com.ut.impulse.community.http.ResponseCommentListBean;
import com.ut.impulse.community.http.ResponseCommonBean;
import com.ut.impulse.community.http.ResponseSentContentBean;
import com.ut.impulse.community.model.ModelContentDetail;
import com.ut.impulse.community.view.ActivityContentDetail;
import com.ut.impulse.utils.LogUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PresenterContentDetail extends MvpPresenter<ActivityContentDetail> {

    private static final String TAG = "PresenterContentDetail";
    /**
     * Only grows: pages are appended and posted comments are inserted at index 0, and nothing here
     * clears it.
     */
    private List<ResponseCommentListBean.DataBean.CommentListBean> commentList = new ArrayList<>();
    private int pageTotal;
    /**
     * Page numbers start at 1; pageTotal stays 0 until the first successful load sets it.
     */
    private int nowPage = 1;
    private ModelContentDetail mModel;
    private int contentId;
    private int userId;
    private int myId;
    private ResponseCommentListBean.DataBean.ContentBean content;
    /**
     * 1 when the viewer has liked the content and 0 otherwise; it decides which way like()
     * toggles.
     */
    private int fabulous;
    private int likeCount;
    private int commentCount;
    /**
     * Author id taken from the loaded content; it is the target of follow().
     */
    private int writterId;
    private int follow;
    private String nickname;
    private String picture;


    /**
     * Reads the viewer's nickname and picture from shared preferences, with the activity as the
     * Context, so locally built comment entries can show them.
     */
    public PresenterContentDetail(ActivityContentDetail mView) {
        super(mView);
        mModel = new ModelContentDetail();
        nickname = SharedPreferencesUtil.getString(mView, "nickname", "");
        picture = SharedPreferencesUtil.getString(mView, "picture", "");
        // A relative name such as "a.jpg" gets the photo prefix; any value that starts with "http"
        // in any case, including https, is kept as it is.
        if (picture != null && !picture.toUpperCase().startsWith("HTTP")) {
            picture = "http://203.0.113.10/image/photo/" + picture;
        }

    }

    /**
     * Stores the ids for later calls and requests page nowPage, which is 1 unless loadMoreComment
     * has moved it forward.
     */
    public void getCommentList(int userId, int contentId, int myId) {
        mView.requestGoing();
        this.userId = userId;
        this.contentId = contentId;
        this.myId = myId;

        mModel.getCommentList(userId, contentId, myId, nowPage).subscribe(new Observer<ResponseCommentListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseCommentListBean response) {

                // Only code 10000 counts as success; any other code shows the server's message
                // while requestOver still arrives through onComplete.
                if (response.getCode() == 10000) {
                    commentCount = response.getData().getCommentCount();
                    mView.setCommentCount(commentCount);

                    commentList.addAll(response.getData().getCommentList());
                    pageTotal = response.getData().getPageTotal();

                    // Follow, like flag and like count are cached here so that follow() and like()
                    // can compute the next state locally.
                    content = response.getData().getContent();
                    follow = content.getFollow();
                    mView.updateFollowBtn(follow);

                    fabulous = content.getFabulous();
                    likeCount = content.getLikeCount();
                    mView.updateFabulous(fabulous, likeCount);


                    writterId = content.getUserId();

                    mView.showContentDetail(content, commentCount);

                    mView.updateCommentList(commentList);
                } else {
                    mView.showFailureMessage(response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.requestOver();
                LogUtil.d(TAG, String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {
                mView.requestOver();
            }
        });
    }

    /**
     * Computes the opposite of the cached follow state (0 gives 1, any other value gives 0) and
     * stores it only after a success code, so a failed request leaves the button as it was.
     */
    public void follow() {
        mView.requestGoing();

        int i = follow == 0 ? 1 : 0;

        int finalFollow = i;
        // myId is sent as a string, so it is concatenated onto an empty string.
        mModel.follow(new PostFollowBean(writterId, "" + myId, i)).subscribe(new Observer<ResponseCommonBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseCommonBean responseLikeBean) {
                if (responseLikeBean.getCode() == 10000) {
                    follow = finalFollow;
                    mView.updateFollowBtn(follow);
                } else {
                    MyToast.showShort(responseLikeBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                MyToast.showShort(e.toString());
                mView.requestOver();
            }

            @Override
            public void onComplete() {
                mView.requestOver();
            }
        });
    }

    /**
     * Sends the opposite of fabulous, then on success reads the new flag back from the request
     * bean and adjusts likeCount locally: liking at 5 gives 6, unliking at 6 gives 5. The server
     * count is never read again.
     */
    public void like() {
        mView.requestGoing();

        PostLikeBean postLikeBean = new PostLikeBean(contentId, "" + myId, fabulous == 0 ? 1 : 0);
        mModel.like(postLikeBean).subscribe(new Observer<ResponseCommonBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseCommonBean responseLikeBean) {
                if (responseLikeBean.getCode() == 10000) {
                    fabulous = postLikeBean.getFabulous();
                    if (fabulous == 1) {
                        likeCount = likeCount + 1;
                        MyToast.showShort("点赞成功");
                    } else {
                        likeCount = likeCount - 1;
                        MyToast.showShort("取消点赞");
                    }
                    mView.updateFabulous(fabulous, likeCount);
                } else {
                    MyToast.showShort(responseLikeBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                MyToast.showShort(e.toString());
                mView.requestOver();
            }

            @Override
            public void onComplete() {
                mView.requestOver();
            }
        });
    }

    /**
     * On success, raises the comment count by one and inserts a locally built entry at the top of
     * the list, using the cached nickname and picture and the current time in milliseconds,
     * without reloading from the server.
     */
    public void sendComment(String s) {
        Log.d(TAG, "sendComment: " + s);
        mView.requestGoing();
        PostSentCommentBean sentCommentBean = new PostSentCommentBean(contentId, myId, s);
        mModel.sendComment(sentCommentBean).subscribe(new Observer<ResponseSentContentBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseSentContentBean bean) {
                if (bean.getCode() == 10000) {

                    commentCount = commentCount + 1;
                    mView.setCommentCount(commentCount);

                    ResponseCommentListBean.DataBean.CommentListBean commentListBean = new ResponseCommentListBean.DataBean.CommentListBean(nickname, picture, System.currentTimeMillis(), s);
                    commentList.add(0, commentListBean);
                    mView.sendCommentSuccess(commentList);
                } else {
                    MyToast.showShort(bean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.requestOver();
                MyToast.showShort(e.toString());
            }

            @Override
            public void onComplete() {
                mView.requestOver();
            }
        });


    }

    /**
     * nowPage moves forward before the request goes out: with nowPage 1 and pageTotal 3 it asks
     * for page 2, and at nowPage 3 it only shows the no-more-data toast.
     */
    public void loadMoreComment() {

        mView.requestGoing();
        Log.d(TAG, "loadMoreComment: " + pageTotal + "  " + nowPage);
        // Before the first load succeeds, pageTotal is 0, so no request is sent.
        if (nowPage < pageTotal) {
            nowPage = nowPage + 1;
            mModel.getCommentList(userId, contentId, myId, nowPage).subscribe(new Observer<ResponseCommentListBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ResponseCommentListBean response) {

                    if (response.getCode() == 10000) {

                        commentList.addAll(response.getData().getCommentList());
                        mView.updateCommentList(commentList);
                    } else {
                        mView.showFailureMessage(response.getMessage());
                        // roll back so the failed page is requested again
                        nowPage = nowPage - 1;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Transport errors also undo the advance, so the next call asks for the same
                    // page again.
                    nowPage = nowPage - 1;
                    mView.showFailureMessage(e.toString());
                    mView.requestOver();
                }

                @Override
                public void onComplete() {
                    mView.requestOver();
                }
            });
        } else {
            MyToast.showShort("没有更多数据！");
            // No request was started, so the loading state is ended here directly.
            mView.requestOver();

        }
    }


}
