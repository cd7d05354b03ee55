/*
 * Shows one user's profile and lets the current user add or remove that person as a friend.
 * superBaseInit reads the friend id, the starting friend flag and the signature from intent
 * extras, choosing the keys by which screen opened it. It then posts a profile request; on success
 * the callback stores the data and signals a Handler, which fills the views. A click on the icon
 * sends an add or delete request, and its success message flips isFriends and the icon. Both back
 * paths return isFriends as a result extra, so the screen that opened this one can react.
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.ut.impulse.R;
import com.ut.impulse.application.UtApplication;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.model.UserInformationBean;
import com.ut.impulse.utils.FastBlurUtil;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 好友信息界面
 */
public class MyFriendsInformation extends BaseUserActivity {

    private static final String TAG = MyFriendsInformation.class.getSimpleName();
    /**
     * Handler message codes: GET_FRESHEN_DATA means the profile arrived, DELECT_FRIENDS_CODE means
     * a delete succeeded and ADD_FRIENDS_CODE means an add succeeded. The switch tells them apart
     * only by value.
     */
    private static final int GET_FRESHEN_DATA = 100;
    private static final int DELECT_FRIENDS_CODE = 1001;
    private static final int ADD_FRIENDS_CODE = 1002;
    @InjectView(R.id.friendsinfo_iv_bg)
    ImageView mFriendsinfoIvBg;
    @InjectView(R.id.friendsinfo_civ_header)
    ImageView mFriendsinfoCivHeader;
    @InjectView(R.id.friendsinfo_name)
    TextView mFriendsinfoName;
    @InjectView(R.id.friendsinfo_location)
    TextView mFriendsinfoLocation;
    @InjectView(R.id.friendsinfo_location_qu)
    TextView mFriendsinfoLocationQu;
    @InjectView(R.id.friendsinfo_write)
    TextView mFriendsinfoWrite;
    @InjectView(R.id.friendsinfo_integarl_tv)
    TextView mFriendsinfoIntegarlTv;
    @InjectView(R.id.friendsinfo_collection_tv)
    TextView mFriendsinfoCollectionTv;
    @InjectView(R.id.friendsinfo_fridents_tv)
    TextView mFriendsinfoFridentsTv;
    @InjectView(R.id.iv_sex)
    ImageView mIvSex;
    @InjectView(R.id.iv_sex1)
    ImageView mIvSex1;
    @InjectView(R.id.friendsinfo_ll_location)
    LinearLayout mFriendsinfoLlLocation;
    @InjectView(R.id.iv_is_friends)
    ImageView ivIsFriends;
    private String userId;
    private Handler mHandler;
    private String friendsId;
    /**
     * Full avatar URL. It is set before getBlurView starts, so the background thread loads the
     * same image as the header.
     */
    private String picUrl;
    /**
     * Profile from the last successful request. The Handler reads it when GET_FRESHEN_DATA
     * arrives.
     */
    private UserInformationBean.UserInformationBeanData datas;
    /**
     * Friend flag held as a string: "1" means already a friend and any other value means not. It
     * starts at "1" and is overwritten by some entry paths and by confirmed add or delete results.
     */
    private String isFriends = "1"; //是否是好友标志
    private String isEnter;
    /**
     * Signature shown on the profile. It defaults to the empty-signature string and changes only
     * when a non-empty extra supplies one.
     */
    private String signString;


    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_myfriends_information;
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void superBaseInit() {
        signString = getString(R.string.epmty_signature);
        userId = SharedPreferencesUtil.getString(this, "userId", "");
        // The isEnter extra selects which keys hold the friend id and flag, because each caller
        // packs them differently.
        isEnter = getIntent().getStringExtra("isEnter");
        // From addressbooks, both the id and the flag come from extras and the signature keeps its
        // default.
        if (isEnter.equals("addressbooks")) {
            friendsId = getIntent().getStringExtra("friendsId");
            isFriends = getIntent().getStringExtra("isFriends");
        } else if (isEnter.equals("myfriendsadapter")) {
            friendsId = getIntent().getExtras().getString("friendIdmy");
            if (!TextUtils.isEmpty(getIntent().getStringExtra("myFriendSign"))) {
                signString = getIntent().getStringExtra("myFriendSign");
            }
        } else if (isEnter.equals("SearchFriendsActivity")) {
            friendsId = getIntent().getExtras().getString("friendsId");
            isFriends = "0";
            if (!TextUtils.isEmpty(getIntent().getStringExtra("myFriendSign"))) {
                signString = getIntent().getStringExtra("myFriendSign");
            }
        } else {
            friendsId = getIntent().getExtras().getString("nearbyfriends");
            isFriends = getIntent().getExtras().getString("isFriends");

            if (!TextUtils.isEmpty(getIntent().getStringExtra("SignString"))) {
                signString = getIntent().getStringExtra("SignString");
            }
        }

        // Starts the profile request. Its success callback posts to mHandler, which is assigned
        // just below.
        initDatas();

        // The Handler uses the looper of the thread that runs superBaseInit. Network callbacks
        // post message codes here instead of touching views themselves.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    //获取好友信息成功
                    case GET_FRESHEN_DATA:
                        // An empty picture name leaves the header image as it is and skips the
                        // background bitmap.
                        if (!TextUtils.isEmpty(datas.getPicture())) {
                            //加载头像
                            Glide.with(MyFriendsInformation.this).load("http://203.0.113.10/image/photo/" + datas.getPicture()).error(R.drawable.line_item_nocontent).into(mFriendsinfoCivHeader);
                            //网络图片url
                            picUrl = "http://203.0.113.10/image/photo/" + datas.getPicture();

                            // A picture named "default.png" still loads as the avatar, but no
                            // background bitmap is fetched for it.
                            if (datas.getPicture() != null && !datas.getPicture().equals("default.png")) {

                                getBlurView();
                            }
                        }


                        if (!TextUtils.isEmpty(datas.getNick_name())) {
                            mFriendsinfoName.setText(datas.getNick_name());
                        } else {
                            mFriendsinfoName.setText("");
                        }

                        // Sex selects one icon: a value equal to the female string shows mIvSex1,
                        // any other non-empty value shows mIvSex, and an empty value shows
                        // neither.
                        if (!TextUtils.isEmpty(datas.getSex())) {
                            if (getString(R.string.female).equals(datas.getSex())) {
                                mIvSex1.setVisibility(View.VISIBLE);
                            } else {
                                mIvSex.setVisibility(View.VISIBLE);
                            }
                        }

                        // Only the city goes into mFriendsinfoLocation. mFriendsinfoLocationQu is
                        // written only in the no-location branch, where it is cleared.
                        if (!TextUtils.isEmpty(datas.getLocated())) {
                            String city = datas.getLocated();
                            mFriendsinfoLocation.setText(city);
                        } else {

                            mFriendsinfoLocation.setText("");
                            mFriendsinfoLocationQu.setText("");
                        }

                        // Score, collection count and friend count appear exactly as the server's
                        // strings, with empty text when a value is absent.
                        if (!TextUtils.isEmpty(datas.getScore())) {
                            mFriendsinfoIntegarlTv.setText(datas.getScore());
                        } else {
                            mFriendsinfoIntegarlTv.setText("");
                        }

                        if (!TextUtils.isEmpty(datas.getCollectcount())) {
                            mFriendsinfoCollectionTv.setText(datas.getCollectcount());
                        } else {
                            mFriendsinfoCollectionTv.setText("");
                        }
                        if (!TextUtils.isEmpty(datas.getFriendcount())) {
                            mFriendsinfoFridentsTv.setText(datas.getFriendcount());
                        } else {
                            mFriendsinfoFridentsTv.setText("");
                        }
                        // The icon follows isFriends as set from the extras; the profile data
                        // itself never changes the flag.
                        if (isFriends.equals("1")) {  //是好友
                            ivIsFriends.setBackgroundResource(R.drawable.nearby_friends_alearytianj);
                        } else {    //不是好友
                            ivIsFriends.setBackgroundResource(R.drawable.nearby_friends_tianjia);
                        }

                        // The signature comes from the extras or the default string, not from the
                        // profile response.
                        mFriendsinfoWrite.setText(signString);
                        break;

                    // After a delete, the icon switches to the add image and the flag becomes "0",
                    // so the next click sends an add.
                    case DELECT_FRIENDS_CODE: //删除好友成功
                        toast(getString(R.string.cancelled));
                        ivIsFriends.setBackgroundResource(R.drawable.nearby_friends_tianjia);
                        isFriends = "0";
                        break;

                    // After an add, the icon and flag switch back to the friend state, so the next
                    // click sends a delete.
                    case ADD_FRIENDS_CODE: //添加好友成功
                        toast(getString(R.string.added));
                        ivIsFriends.setBackgroundResource(R.drawable.nearby_friends_alearytianj);
                        isFriends = "1";
                        break;

                }

            }
        };
    }

    /**
     * Returns isFriends as friendsStatus. MyFriendsListActivity reloads its list when a
     * CHANGE_STATUS result carries anything other than "1".
     */
    @Override
    @OnClick(R.id.iv_back)
    public void back() {
        setResult(RESULT_OK, new Intent().putExtra("friendsStatus", isFriends));
        finish();
    }

    /**
     * 改变当前好友的好友状态
     */
    @OnClick(R.id.iv_is_friends)
    public void changeFriendsStatus() {
        // The flag decides the request type: "1" sends "del" and any other value sends "add". Icon
        // and flag change only after the server confirms.
        if (isFriends.equals("1")) { //如果是好友则删除
            DeleteFriend(friendsId, "del");
        } else {
            DeleteFriend(friendsId, "add");  //如果不是好友则添加
        }

    }

    //删除好友和添加好友
    private void DeleteFriend(String friendid, final String type) {
        // Posts userId, friendid and type as a JSON body. The request is tagged with this
        // activity, which lets OkGo cancel it by tag.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("friendid", friendid);
        params.put("type", type);
        JSONObject jsonObject = new JSONObject(params);
        Log.e(TAG, "添加好友传参数=========" + jsonObject);
        OkGo.post("http://203.0.113.10/yt-c-platform/friend/doHandleUser")//
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null parse shows a parsing-error toast. Code 10000 counts as success
                        // and routes to the Handler by type. Any other code shows the server's
                        // message and leaves the icon unchanged.
                        BaseBean baseBean = JsonUtil.parseObject(s, BaseBean.class);
                        if (baseBean == null) {
                            toast(getString(R.string.parsing_error));
                        } else {
                            if (baseBean.getCode() == 10000) {
                                if ("del".equals(type)) {
                                    mHandler.sendEmptyMessage(DELECT_FRIENDS_CODE);
                                } else {
                                    mHandler.sendEmptyMessage(ADD_FRIENDS_CODE);
                                }
                            } else {
                                toast(baseBean.getMessage());
                            }
                        }
                    }

                    // Failures go only to the base callback: no toast is shown and isFriends keeps
                    // its value.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });
    }

    /**
     * 初始化 获取网络 加载数据 Message what 100
     */
    private void initDatas() {
        // The profile request sends the friend id under "userid", a different key from the
        // add/delete request's "userId".
        HashMap<String, Object> params = new HashMap<>();
        params.put("userid", friendsId);
        JSONObject jsonObject = new JSONObject(params);
        OkGo.post("http://203.0.113.10/yt-c-platform/thvuser/getuserhandleinfo")//
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // On code 10000 the data is stored in datas before the message is sent, so
                        // the Handler reads the new value. A null data object sends no message,
                        // and the views keep their layout defaults.
                        UserInformationBean userInformationBean = JsonUtil.parseObject(s, UserInformationBean.class);
                        if (userInformationBean == null) {
                            toast(getString(R.string.parsing_error));
                        } else {
                            if (userInformationBean.getCode() == 10000) {
                                datas = userInformationBean.getData();
                                if (datas != null && !datas.equals("")) {
                                    mHandler.sendEmptyMessage(GET_FRESHEN_DATA);
                                }
                            } else {
                                toast(userInformationBean.getMessage());
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                    }
                });
    }

    /**
     * The system back key returns the same friendsStatus result as the back arrow, so both ways
     * out report the flag.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putExtra("friendsStatus", isFriends));
        finish();
    }

    /**
     * Fetches the picUrl bitmap on a new thread, because network I/O cannot run on Android's main
     * thread. It then passes the result to UtApplication.runOnUIThread, which sets it as the
     * center-cropped background image.
     */
    private void getBlurView() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //1.将网络图片转化为bitmap
                final Bitmap urlBitmap = FastBlurUtil.GetUrlBitmap(picUrl, 0);
                UtApplication.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mFriendsinfoIvBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        //2.添加到imageView上
                        mFriendsinfoIvBg.setImageBitmap(urlBitmap);
                    }
                });
            }
        }).start();
    }
}
