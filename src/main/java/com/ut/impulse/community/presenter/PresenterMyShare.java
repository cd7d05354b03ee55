/*
 * Publishes a post in two steps: it sends the text and address, receives the content id, and then
 * uploads any images as multipart parts tied to that id. setUserId must be called before
 * sentContent, because the user id goes into both requests. Each request shows loading first and
 * hides it in onError or onComplete. The success message appears only after the last step
 * succeeds.
 */
package com.ut.impulse.community.presenter;

import com.ut.impulse.community.MyToast;
import com.ut.impulse.community.http.PostSentContentBean;
import com.ut.impulse.community.http.ResponseSentContentBean;
import com.ut.impulse.community.http.ResponseUploadImage;
import com.ut.impulse.community.http.RetrofitManager;
import com.ut.impulse.community.model.ModelMyShare;
import com.ut.impulse.community.view.ActivityMyShare;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

public class PresenterMyShare extends MvpPresenter<ActivityMyShare> {

    private static final String TAG = "PresenterMyShare";
    private ModelMyShare mModel;
    /**
     * Stays 0 until setUserId is called.
     */
    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public PresenterMyShare(ActivityMyShare mView) {
        super(mView);
        mModel = new ModelMyShare();
    }

    /**
     * The files are turned into multipart parts before the text is sent, so the conversion happens
     * even if that first request then fails.
     */
    public void sentContent(String content, String address, List<File> parts) {
        mView.showLoading(true);
        List<MultipartBody.Part> parts1 = RetrofitManager.filesToMultipartBodyParts(parts);
        mModel.sentContent(new PostSentContentBean(userId, content, address))
                .subscribe(new Observer<ResponseSentContentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseSentContentBean bean) {
                        if (bean.getCode() == 10000) {
                            // A null or empty parts list means there is nothing to upload, so
                            // success is reported straight away.
                            if (parts1 != null && parts1.size() > 0) {

                                // The response data is the new content id, and the upload needs
                                // it.
                                uploadImages(userId, bean.getData(), parts1);
                            } else {
                                MyToast.showShort("发布成功");
                                mView.showSuccessMessage();
                            }

                        } else {
                            mView.showFailureMessage(bean.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading(true);
                        mView.showFailureMessage(e.toString());

                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading(true);
                    }
                });
    }

    public void uploadImages(int userId, int contentId, List<MultipartBody.Part> list) {
        // Shows loading again for the upload request, which ends it in its own callbacks.
        mView.showLoading(true);
        mModel.upLoadImage(userId, contentId, list)
                .subscribe(new Observer<ResponseUploadImage>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseUploadImage bean) {
                        if (bean.getCode() == 10000) {
                            MyToast.showShort("发布成功");
                            mView.showSuccessMessage();
                        } else {
                            // A failed upload shows both the server message and a toast; the text
                            // that was already published is not removed here.
                            mView.showFailureMessage(bean.getMessage());
                            MyToast.showShort("图片上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showFailureMessage(e.toString());
                        mView.hideLoading(true);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading(true);
                    }
                });

    }


}
