/*
 * Shows the details of one notice on a single screen. On init it reads the notice id from the
 * launching Intent and the stored user id, requests the details from the server, and fills the
 * title, picture and content once the JSON arrives. The share button builds a ShareUtils around
 * the scroll view on first use. Activity results are passed on to the Umeng share API. The base
 * class drives the lifecycle through getContentViewLayout and superBaseInit.
 */
package com.ut.impulse.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.umeng.socialize.UMShareAPI;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.NoticeBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.ShareUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;

import okhttp3.Call;
import okhttp3.Response;

public class BannerDefaultActivity extends BaseUserActivity {

    private static final String TAG = "BannerDefaultActivity";
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_pic)
    ImageView ivPic;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    /**
     * Taken from the "Id" intent extra and sent as the id query parameter. It is null when the
     * launching Intent lacks that extra.
     */
    String id;
    /**
     * Read from shared preferences. It falls back to an empty string when no user id is stored.
     */
    String userId;
    @InjectView(R.id.scrollView)
    ScrollView scrollView;
    ShareUtils shareUtils;

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:

                // Built on the first share tap and reused afterwards, so every later tap shows the
                // popup from the same helper.
                if (shareUtils == null) {
                    shareUtils = new ShareUtils(BannerDefaultActivity.this, scrollView, null, null, null);
                }
                shareUtils.showPopupWindowPhotoSelector(view);
                break;
        }
    }

    @Override
    protected void superBaseInit() {
        id = getIntent().getStringExtra("Id");
        userId = SharedPreferencesUtil.getString(getApplicationContext(), "userId", "");
        // Called only after id and userId are assigned, because getNoticeDetails reads both fields
        // to build its parameters.
        getNoticeDetails();
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_banner_default;
    }


    private void getNoticeDetails() {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("userId", userId);
        params.put("type", 1);
        // The request is tagged with this activity, so OkGo can find or cancel it by that tag.
        OkGo.get("http://203.0.113.10/yt-c-platform/home/getNoticeDetails").tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e(TAG, "onSuccess: " + s);
                final NoticeBean noticeBean = JsonUtil.parseObject(s, NoticeBean.class);
                // A null parse result means the body was not notice JSON. Only a toast is shown,
                // and the views keep their layout defaults.
                if (noticeBean == null) {
                    toast(getString(R.string.parsing_error));
                } else {
                    // View updates are posted to the UI thread. The bean is final so the Runnable
                    // can read it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A non-empty image path is treated as relative and prefixed with the
                            // server host; for example, "/a.jpg" becomes host plus "/a.jpg". An
                            // empty path, or a load that fails, shows the default banner drawable
                            // instead.
                            if (!TextUtils.isEmpty(noticeBean.getData().getImage())) {
                                Glide.with(getApplicationContext())
                                        .load("http://203.0.113.10" + noticeBean.getData().getImage())
                                        .error(R.drawable.banner_default)
                                        .into(ivPic);
                            } else {
                                ivPic.setBackgroundResource(R.drawable.banner_default);
                            }
                            tvContent.setText(noticeBean.getData().getContent());
                            tvTitle.setText(noticeBean.getData().getTitle());
                        }
                    });

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Failures get only the default callback handling. No message is shown and the
                // fields stay unfilled.
                super.onError(call, response, e);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives every activity result, so a share flow that returns through an
        // activity result can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
