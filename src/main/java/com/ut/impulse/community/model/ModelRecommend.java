/*
 * Provides content list paging, liking and deletion for the recommend screen. Each call returns an
 * Observable that runs on the io scheduler and delivers on the main thread. The refresh and
 * load-more methods send the same request, and only the page number the caller passes separates
 * them.
 */
package com.ut.impulse.community.model;

import com.ut.impulse.community.http.HttpApi;
import com.ut.impulse.community.http.PostDelContentBean;
import com.ut.impulse.community.http.PostLikeBean;
import com.ut.impulse.community.http.ResponseCommonBean;
import com.ut.impulse.community.http.ResponseContentListBean;
import com.ut.impulse.community.http.RetrofitManager;
import com.ut.impulse.community.view.FragmentRecommend;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ModelRecommend extends MvpModel<FragmentRecommend> {


    /**
     * Taken from the RetrofitManager singleton at construction and used by every method except
     * delContent.
     */
    private final HttpApi httpApi;

    public ModelRecommend() {
        httpApi = RetrofitManager.getinstance()
                .getHttpApi();
    }


    /**
     * Refresh request; callers normally pass the first page number here.
     */
    public Observable<ResponseContentListBean> loadNewData(int userId, int type, int pageNum) {

        return httpApi.getContentList(userId, type, pageNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Identical to loadNewData; the caller moves pageNum forward to fetch the next page.
     */
    public Observable<ResponseContentListBean> loadMoreData(int userId, int type, int pageNum) {
        return httpApi.getContentList(userId, type, pageNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResponseCommonBean> like(PostLikeBean bean) {
        return httpApi.like(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets HttpApi from the singleton again instead of the field, and wraps the id in a
     * PostDelContentBean body.
     */
    public Observable<ResponseCommonBean> delContent(int id) {
        return RetrofitManager.getinstance()
                .getHttpApi().delContent(new PostDelContentBean(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
