/*
 * Add-friends menu screen. superBaseInit builds one web share card: the share URL, title, logo
 * thumbnail and Weibo description text. WeChat and QQ invites send this card, while Weibo sends
 * only the text. onClick dispatches by row id to friend search (started for a result), the address
 * book, people nearby, or one of the three shares. Share outcomes are shown as toasts by
 * umShareListener. Both back paths return RESULT_OK with a changeCount flag. Every activity result
 * is passed to the share SDK.
 */
package com.ut.impulse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.utils.JumperUtils;

/**
 * 添加好友
 */

public class AddFriendsActivity extends BaseUserActivity {


    /**
     * Request code used when starting SearchFriendsActivity. onActivityResult here does not branch
     * on it; it forwards every result to UMShareAPI.
     */
    public final static int CHANGE_COUNT = 1002;
    @InjectView(R.id.rl_addfriends_search)
    RelativeLayout mRlAddfriendsSearch;
    @InjectView(R.id.rl_addfriends_addressbook)
    RelativeLayout mRlAddfriendsAddressbook;
    @InjectView(R.id.rl_addfriends_weibo)
    RelativeLayout mRlAddfriendsWeibo;
    @InjectView(R.id.rl_addfriends_weixin)
    RelativeLayout mRlAddfriendsWeixin;
    @InjectView(R.id.rl_addfriends_qq)
    RelativeLayout mRlAddfriendsQq;
    @InjectView(R.id.rl_addfriends_nearby)
    RelativeLayout mRlAddfriendsNearby;
    private UMWeb web;
    private String shareSina;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_addfriends_layout;
    }

    @Override
    protected void superBaseInit() {
        String shareInfomation = getString(R.string.shareInfomation);
        String shareUrl = getString(R.string.share_url);
        shareSina = getString(R.string.share_sina);
        setToolbar(true, getString(R.string.add_friends), null);
        // The card is built once per screen and reused for every WeChat and QQ share tap.
        web = new UMWeb(shareUrl);
        web.setTitle(shareInfomation);//标题
        web.setThumb(new UMImage(this, R.mipmap.logo));  //缩略图
        web.setDescription(shareSina);//描述
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.rl_addfriends_search, R.id.rl_addfriends_addressbook, R.id.rl_addfriends_weibo, R.id.rl_addfriends_weixin,
            R.id.rl_addfriends_qq, R.id.rl_addfriends_nearby})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rl_addfriends_search:
                //搜索好友
                startActivityForResult(new Intent(this, SearchFriendsActivity.class), CHANGE_COUNT);
                break;
            case R.id.rl_addfriends_addressbook:
                //通讯录好友
                Log.e("AddressBookActivity", String.valueOf(System.currentTimeMillis()) + "11");
                JumperUtils.JumpTo(this, AddressBookActivity.class);
                Log.e("AddressBookActivity", String.valueOf(System.currentTimeMillis()));

                break;

            case R.id.rl_addfriends_weibo:
                // Weibo gets plain text only (shareSina), not the web card with its link and
                // thumbnail.
                new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .withText(shareSina)
                        .share();
                break;
            case R.id.rl_addfriends_weixin:
                //邀请微信好友
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withMedia(web)
                        .share();
                break;
            case R.id.rl_addfriends_qq:
                //qq好友
                new ShareAction(this).setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withMedia(web)
                        .share();
                break;
            case R.id.rl_addfriends_nearby:
                //附近的人
                JumperUtils.JumpTo(this, MyFriendsNearbyActivity.class);

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // -1 is Activity.RESULT_OK. The changeCount flag copies the one this screen was started
        // with and defaults to true when the caller set none. back() returns the same result, so
        // the toolbar back button and the system back key give the caller identical data.
        setResult(-1, new Intent().putExtra("changeCount", getIntent().getBooleanExtra("changeCount", true)));
        finish();
    }

    @Override
    public void back() {
        setResult(-1, new Intent().putExtra("changeCount", getIntent().getBooleanExtra("changeCount", true)));
        finish();
    }

    /**
     * 友盟分享回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // Nothing is shown when a share starts. Each of the three outcomes below shows a toast
        // with the platform's text followed by a localized success, failure or cancel message.
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(AddFriendsActivity.this, platform + getString(R.string.share_success), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(AddFriendsActivity.this, platform + getString(R.string.share_fail), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(AddFriendsActivity.this, platform + getString(R.string.share_cancel), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * QQ等第三方页面返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from third-party share apps such as QQ come back through this callback. Passing
        // them to UMShareAPI lets the share SDK finish the share and call umShareListener.
        super.onActivityResult(requestCode, resultCode, data);
        /** attention to this below ,must add this**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
    }

}
