/*
 * Drives a fragment's content list. It loads the first and later pages for one user and category
 * through ModelRecommend, sends likes and deletions, and opens the detail screen. loadNewData
 * stores the user, category and page number that loadMoreData and loadDetail then reuse, so it
 * should run first. Every request reports back through the fragment's show or hide methods, and a
 * server code of 10000 means success.
 */
package com.ut.impulse.community.presenter;

import android.content.Intent;

import com.ut.impulse.community.http.PostLikeBean;
import com.ut.impulse.community.http.ResponseCommonBean;
import com.ut.impulse.community.http.ResponseContentListBean;
import com.ut.impulse.community.http.RetrofitManager;
import com.ut.impulse.community.model.ModelRecommend;
import com.ut.impulse.community.view.ActivityContentDetail;
import com.ut.impulse.community.view.FragmentRecommend;
import com.ut.impulse.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PresenterRecommend extends MvpPresenter<FragmentRecommend> {
    private static final String TAG = "PresenterRecommend";
    private final ModelRecommend modelRecommend;
    /**
     * Set by loadNewData; loadDetail passes it as the viewer's own id, so it is 0 until
     * loadNewData has run.
     */
    private int userId;
    private int categoryId;
    /**
     * The page last requested. loadNewData resets it to 1, loadMoreData advances it, and it is
     * rolled back when a page fails.
     */
    private int pageNum = 1;
    /**
     * Guards loadMoreData only, so two page requests cannot overlap and advance pageNum twice.
     */
    private boolean isLoading;


    public PresenterRecommend(FragmentRecommend mView) {
        super(mView);
        modelRecommend = new ModelRecommend();
    }

    public void loadNewData(int userId, int categoryId) {
        LogUtil.d(TAG, "loadNewData: userId=" + userId + " categoryId=" + categoryId);
        mView.showLoading(false);
        this.userId = userId;
        this.categoryId = categoryId;
        // Starting over at page 1 drops any paging from a previous user or category.
        pageNum = 1;
        modelRecommend.loadNewData(userId, categoryId, pageNum).subscribe(new Observer<ResponseContentListBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseContentListBean bean) {
                LogUtil.d(TAG, "onNext获取社区列表：" + categoryId + ":" + bean.toString());
                // On success the fragment gets the first page along with the total page count,
                // which it can use to decide whether more pages exist.
                if (bean.getCode() == 10000) {
                    mView.showData(bean.getData().getContentList(), bean.getData().getPageTotal());
                } else {
                    mView.showFailureMessage(bean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d(TAG, "onError" + e.toString());
                mView.showFailureMessage(e.toString());
                // Errors hide the loading state here, because onComplete is not called after
                // onError.
                mView.hideLoading(false);
                mView.showErrorMessage();
            }

            @Override
            public void onComplete() {
                LogUtil.d(TAG, "onComplete");
                mView.hideLoading(false);
            }
        });
    }

    /**
     * Calls made while a page is still loading are ignored.
     */
    public void loadMoreData() {
        // isLoading is cleared only in onComplete or onError, so a page that fails by code still
        // blocks new calls until its stream ends.
        if (!isLoading) {
            isLoading = true;
            LogUtil.d(TAG, "loadMoreData: userId=" + userId + " categoryId=" + categoryId);
            mView.showLoading(true);
            pageNum++;
            modelRecommend.loadNewData(userId, categoryId, pageNum).subscribe(new Observer<ResponseContentListBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ResponseContentListBean bean) {
                    LogUtil.d(TAG, "获取社区列表：" + bean.toString());
                    if (bean.getCode() == 10000) {
                        mView.showMoreData(bean.getData().getContentList(), pageNum);
                    } else {
                        mView.showFailureMessage(bean.getMessage());
                        // Rolls the page back so the next call asks for the same page again: from
                        // 3, a call requests 4, and a failure code returns it to 3.
                        pageNum--;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mView.showFailureMessage(e.toString());
                    mView.hideLoading(true);
                    // A transport error also rolls back the page, so the next call requests the
                    // same page again.
                    pageNum--;
                    isLoading = false;
                }

                @Override
                public void onComplete() {
                    mView.hideLoading(true);
                    isLoading = false;
                }
            });
        }

    }

    /**
     * The result is reported by list position, with a success flag and the like value taken from
     * the sent bean, so the fragment can update that row.
     */
    public void like(PostLikeBean b, int position) {
        mView.requstGoing();
        // The request runs on the IO scheduler and its callbacks on the main thread, so the
        // fragment can be updated from them directly.
        RetrofitManager.getinstance().getHttpApi().like(b)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseCommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseCommonBean responseLikeBean) {
                        // A refused like still calls likeSuccess, with false, so the fragment gets
                        // the outcome for that row in both cases.
                        if (responseLikeBean.getCode() == 10000) {
                            //点赞成功
                            mView.likeSuccess(position, true, b.getFabulous());
                        } else {
                            mView.likeSuccess(position, false, b.getFabulous());
                            mView.showFailureMessage(responseLikeBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showFailureMessage(String.valueOf(e.getMessage()));
                        mView.requstOver();
                    }

                    @Override
                    public void onComplete() {
                        mView.requstOver();
                    }
                });
    }


    /**
     * Passes the stored userId as myId and the author's uid as userId, together with the content
     * id and the list position that the detail screen may send back.
     */
    public void loadDetail(int id, int uid, int position) {
        Intent intent = new Intent(mView.getContext(), ActivityContentDetail.class);
        intent.putExtra("myId", userId);
        intent.putExtra("userId", uid);
        intent.putExtra("contentId", id);
        intent.putExtra("position", position);
        // The fragment's result handler can recognise replies from this screen by the request code
        // 9529.
        mView.startActivityForResult(intent, 9529);
    }

    /**
     * Like the like call, this brackets the request with requstGoing and requstOver. The row is
     * removed by position only when the server confirms.
     */
    public void delContent(int position, int id) {
        mView.requstGoing();
        modelRecommend.delContent(id).subscribe(new Observer<ResponseCommonBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseCommonBean b) {
                // Any other code leaves the list unchanged and shows the server's message.
                if (b.getCode() == 10000) {
                    mView.delContentSuccess(position);
                } else {
                    mView.showFailureMessage(b.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.showFailureMessage(e.toString());
                mView.requstOver();
            }

            @Override
            public void onComplete() {
                mView.requstOver();
            }
        });
    }
}
