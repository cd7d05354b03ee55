/*
 * Supplies the two publishing requests: one sends the post text and the other uploads images. Both
 * run on the io scheduler and deliver on the main thread. The content id from the first response
 * is the contentId the second one needs.
 */
package com.ut.impulse.community.model;

import com.ut.impulse.community.http.HttpApi;
import com.ut.impulse.community.http.PostSentContentBean;
import com.ut.impulse.community.http.ResponseSentContentBean;
import com.ut.impulse.community.http.ResponseUploadImage;
import com.ut.impulse.community.http.RetrofitManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Extends MvpModel without a type argument.
 */
public class ModelMyShare extends MvpModel {

    private final HttpApi httpApi;

    public ModelMyShare() {
        httpApi = RetrofitManager.getinstance().getHttpApi();
    }

    /**
     * The response's data carries the new content id that upLoadImage requires.
     */
    public Observable<ResponseSentContentBean> sentContent(PostSentContentBean bean) {

        return httpApi.sendContent(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The parts are sent as one multipart request tied to userId and contentId.
     */
    public Observable<ResponseUploadImage> upLoadImage(int userId, int contentId, List<MultipartBody.Part> part) {
        return httpApi.uploadImage(userId, contentId, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
