/*
 * Shows the signed-in user's profile page, with avatar, nickname, rank, sex icon, total mileage
 * and friend count, and links to related screens. initDatas posts the stored user id as JSON and
 * parses the reply into datas. The network callback then posts MINE_DATA_CODE or GET_DATA_FAIL to
 * mHandler. handleMessage fills the views, caches profile fields in shared preferences and ends
 * the pull-to-refresh. baseInitView must run before any request, because it reads userid and
 * creates the mHandler the callbacks use; loads start on every resume, on the first unhide and on
 * each pull.
 */
package com.ut.impulse.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.ut.impulse.R;
import com.ut.impulse.activity.AboutUsActivity;
import com.ut.impulse.activity.IntegralRecordActivity;
import com.ut.impulse.activity.MileageCurrencyActivity;
import com.ut.impulse.activity.MyFriendsListActivity;
import com.ut.impulse.activity.MyJoinExercise;
import com.ut.impulse.activity.MyMedalsActivity;
import com.ut.impulse.activity.SettingActivity;
import com.ut.impulse.activity.TotalMileageActivity;
import com.ut.impulse.activity.UpPersonDataActivity;
import com.ut.impulse.activity.UserLevelActivity;
import com.ut.impulse.base.BaseFragment;
import com.ut.impulse.community.view.ActivityMyStone;
import com.ut.impulse.model.UserInformationBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.view.CircleImageView;
import com.ut.impulse.view.HomeTextView;
import com.ut.impulse.view.RefreshView;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Fields marked InjectView are filled by MineFragment$$ViewInjector and nulled by its reset, so
 * they are usable only while the view exists.
 */
public class MineFragment extends BaseFragment {

    @InjectView(R.id.mainfragment_civ_header)
    CircleImageView mMainfragmentCivHeader;
    @InjectView(R.id.rl_mileage_currency)
    RelativeLayout rlMileageCurrency;
    @InjectView(R.id.rl_minefragment_setting)
    RelativeLayout mRlMinefragmentSetting;
    @InjectView(R.id.minefragment_name)
    HomeTextView mMinefragmentName;
    @InjectView(R.id.iv_sex_mine)
    ImageView mIvSexMine;
    @InjectView(R.id.iv_sex1_mine)
    ImageView mIvSex1Mine;
    @InjectView(R.id.tv_total_mileage)
    TextView tvTotalMileage;
    @InjectView(R.id.tv_level)
    TextView tvLevel;
    @InjectView(R.id.iv_level)
    ImageView ivLevel;
    @InjectView(R.id.tv_mine_friends)
    TextView mTvMineFriends;
    @InjectView(R.id.rl_minefragment_activity)
    RelativeLayout mRlMinefragmentActivity;
    @InjectView(R.id.refresh_view)
    RefreshView refreshView;
    /**
     * Holds the last successful profile reply and stays null until the first one arrives. It is
     * read by the handler and by onClick, where the level and mileage clicks do nothing while it
     * is null.
     */
    private UserInformationBean.UserInformationBeanData datas;
    /**
     * Read once in baseInitView from preferences, defaulting to an empty string. A stored id that
     * changes later is not seen until baseInitView runs again.
     */
    private String userid;
    private static final String TAG = "MineFragment";
    /**
     * Created with no Looper argument, so it handles messages on the looper of the thread that
     * calls baseInitView; all view updates after a request happen there.
     */
    private Handler mHandler;
    /**
     * The only two msg.what values handleMessage acts on; any other value is ignored.
     */
    private static final int MINE_DATA_CODE = 100;
    private static final int GET_DATA_FAIL = 102;
    /**
     * Only the first unhide triggers a load; nothing in this class sets it back to false.
     */
    private Boolean isFirst = false;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        // Passing false means the container only supplies layout params, and the caller attaches
        // the view.
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void baseInitView() {
        super.baseInitView();
        userid = SharedPreferencesUtil.getString(getActivity(), "userId", "");
        // A pull re-runs the same request. The indicator is ended later by the handler, not here.
        refreshView.setRefreshListener(new RefreshView.RefreshListener() {
            @Override
            public void onRefresh() {
                initDatas();
            }
        });
        // The callbacks in initDatas use this handler, so a request finishing before this
        // assignment would find mHandler null.
        mHandler = new Handler() {
            @SuppressLint("SetTextI18n")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MINE_DATA_CODE:
                        if (datas != null) {
                                // A picture value containing "http" anywhere is loaded as a full
                                // URL. Any other value is treated as a file name appended to the
                                // server's photo path: for "a.jpg", the path ends in
                                // "/image/photo/a.jpg". A failed load shows people_icon.
                                if ((datas.getPicture() != null) && datas.getPicture().contains("http")) {
                                    Glide.with(getActivity()).load(datas.getPicture()).error(R.drawable.people_icon).into(mMainfragmentCivHeader);
                                } else {
                                    Glide.with(getActivity()).load("http://203.0.113.10/image/photo/" + datas.getPicture()).error(R.drawable.people_icon).into(mMainfragmentCivHeader);
                                }
                            // An empty nickname clears the text, so a name from an earlier load
                            // does not stay on screen.
                            if (!TextUtils.isEmpty(datas.getNick_name())) {
                                mMinefragmentName.setText(datas.getNick_name());
                            } else {
                                mMinefragmentName.setText("");
                            }
                            // Grades A to F each set a rank title and the matching drawable. Any
                            // other letter, or a null grade, leaves the previous title and image
                            // unchanged.
                            if (datas.getGrade() != null) {
                                switch (datas.getGrade()) {
                                    case "A":
                                        tvLevel.setText("见习骑手");
                                        ivLevel.setBackgroundResource(R.drawable.a);
                                        break;
                                    case "B":
                                        tvLevel.setText("入门骑手");
                                        ivLevel.setBackgroundResource(R.drawable.b);
                                        break;
                                    case "C":
                                        tvLevel.setText("风行者");
                                        ivLevel.setBackgroundResource(R.drawable.c);
                                        break;
                                    case "D":
                                        tvLevel.setText("达人骑手");
                                        ivLevel.setBackgroundResource(R.drawable.d);
                                        break;
                                    case "E":
                                        tvLevel.setText("职业骑手");
                                        ivLevel.setBackgroundResource(R.drawable.e);
                                        break;
                                    case "F":
                                        tvLevel.setText("圣骑手");
                                        ivLevel.setBackgroundResource(R.drawable.f);
                                        break;
                                }
                            }
                            // The sex value is compared with the female string resource. Any other
                            // non-empty value shows mIvSexMine, and an empty value leaves both
                            // icons as they were.
                            if (!TextUtils.isEmpty(datas.getSex())) {
                                if (getString(R.string.female).equals(datas.getSex())) {
                                    mIvSex1Mine.setVisibility(View.VISIBLE);
                                    mIvSexMine.setVisibility(View.GONE);
                                } else {
                                    mIvSexMine.setVisibility(View.VISIBLE);
                                    mIvSex1Mine.setVisibility(View.GONE);
                                }
                            }
                            if (!TextUtils.isEmpty(datas.getMileage())) {
                                // The label and value are joined by two spaces, so a mileage of
                                // "120" shows as the label, two spaces, then 120.
                                tvTotalMileage.setText(getString(R.string.total_mileage) + "  " + datas.getMileage());
                            } else {
                                tvTotalMileage.setText("");
                            }
                            if (!TextUtils.isEmpty(datas.getFriendcount())) {
                                mTvMineFriends.setText(getString(R.string.my_friend) + "  " + datas.getFriendcount());
                            } else {
                                mTvMineFriends.setText("");
                            }
                            // Caches these profile fields under fixed keys for other screens.
                            // Every successful load overwrites the earlier values, including with
                            // null fields from the reply.
                            SharedPreferencesUtil.saveString(getActivity(), "locatedName", datas.getLocated());
                            SharedPreferencesUtil.saveString(getActivity(), "picture", datas.getPicture());
                            SharedPreferencesUtil.saveInt(getActivity(), "cid", datas.getCid());
                            SharedPreferencesUtil.saveString(getActivity(), "sex", datas.getSex());
                            SharedPreferencesUtil.saveString(getActivity(), "age", datas.getAge());
                            SharedPreferencesUtil.saveString(getActivity(), "height", datas.getHeight());
                            SharedPreferencesUtil.saveString(getActivity(), "weight", datas.getWeight());
                            SharedPreferencesUtil.saveString(getActivity(), "ifopen", datas.getIfopen());
                            SharedPreferencesUtil.saveString(getActivity(), "score", datas.getScore());
                            SharedPreferencesUtil.saveString(getActivity(), "nickName", datas.getNick_name());
                            // 2 = refreshing
                            if (refreshView.getRefreshState() == 2) {
                                // Loads started by resume or unhide skip this branch, so they do
                                // not touch the indicator.
                                refreshView.finishRefresh(true);
                            }
                        }
                        break;
                    case GET_DATA_FAIL:
                        // A failure ends the indicator as unsuccessful whatever state it is in.
                        refreshView.finishRefresh(false);
                        break;
                }
            }
        };
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so edits made in the profile screens show up on return.
        initDatas();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Show/hide transactions do not call onResume. Only the first unhide reloads here; later
        // unhides show whatever the views last held.
        if(!hidden) {
            if (!isFirst) {
                isFirst = true;

                //用户信息
                initDatas();
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        //用户信息
        HashMap<String, Object> params = new HashMap<>();
        // userid may be the empty default and is sent as it is.
        params.put("userid", userid);
        // The map becomes a body of the form {"userid": value}.
        JSONObject jsonObject = new JSONObject(params);
        // Tagging the request with this fragment lets OkGo cancel it by that tag.
        OkGo.post("http://203.0.113.10/yt-c-platform/thvuser/getuserhandleinfo")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e(TAG, "返回的数据" + s);
                        // If parsing returns null, only a toast is shown, and the handler gets no
                        // message in that branch.
                        UserInformationBean bean = JsonUtil.parseObject(s, UserInformationBean.class);
                        if (bean != null) {
                            // 10000 is the only code treated as success; any other code is
                            // reported to the handler as a failure.
                            if (bean.getCode() == 10000) {
                                // datas is overwritten before the check. A reply without data
                                // leaves datas null and sends no message.
                                datas = bean.getData();
                                if (datas != null && !datas.equals("")) {
                                    // View work is deferred to handleMessage rather than done
                                    // inside the callback.
                                    mHandler.sendEmptyMessage(MINE_DATA_CODE);
                                }
                            } else {
                                mHandler.sendEmptyMessage(GET_DATA_FAIL);
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.parsing_error));
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network and HTTP errors end the refresh as failed.
                        mHandler.sendEmptyMessage(GET_DATA_FAIL);
                    }
                });
    }

    /**
     * These ids must match the injector's list; an id missing here and there gets no listener.
     */
    @OnClick({R.id.rl_about_us, R.id.rl_my_integral, R.id.rl_medal, R.id.rl_my_stone, R.id.tv_level, R.id.tv_mine_friends, R.id.iv_edit_info,
            R.id.mainfragment_civ_header, R.id.rl_mileage_currency, R.id.rl_minefragment_setting, R.id.tv_total_mileage, R.id.rl_minefragment_activity})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rl_about_us:
                JumperUtils.JumpTo(getActivity(), AboutUsActivity.class);
                break;

            case R.id.rl_my_integral:
                // The extras pass type 1 and the integral-record title to IntegralRecordActivity.
                startActivity(new Intent(getActivity(), IntegralRecordActivity.class)
                        .putExtra("type", 1)
                        .putExtra("title", getString(R.string.integral_record)));
                break;

            case R.id.rl_medal:
                JumperUtils.JumpTo(getActivity(), MyMedalsActivity.class);
                break;

            case R.id.rl_my_stone:
                JumperUtils.JumpTo(getActivity(), ActivityMyStone.class);
                break;

            case R.id.tv_level:
                // Needs loaded data for the level image; before the first successful reply this
                // click is ignored.
                if (datas != null) {
                        startActivity(new Intent(getActivity(), UserLevelActivity.class)
                                .putExtra("levelImg", datas.getGradeimg()));
                }
                break;
            case R.id.tv_mine_friends:
                JumperUtils.JumpTo(getActivity(), MyFriendsListActivity.class);
                break;

            // Both the edit icon and the avatar below open UpPersonDataActivity.
            case R.id.iv_edit_info:
                Intent intent = new Intent(getActivity(), UpPersonDataActivity.class);
                startActivity(intent);
                break;
            case R.id.mainfragment_civ_header:
                JumperUtils.JumpTo(getActivity(), UpPersonDataActivity.class);
                break;
            case R.id.rl_mileage_currency:
                JumperUtils.JumpTo(getActivity(), MileageCurrencyActivity.class);
                break;
            case R.id.rl_minefragment_setting:
                JumperUtils.JumpTo(getActivity(), SettingActivity.class);
                break;

            case R.id.tv_total_mileage:
                if (datas != null) {
                    // Passes the mileage string exactly as received; the click is ignored until
                    // data has loaded.
                    startActivity(new Intent(getActivity(), TotalMileageActivity.class)
                            .putExtra("totalMileage", datas.getMileage()));
                }
                break;
            case R.id.rl_minefragment_activity:
                JumperUtils.JumpTo(getActivity(), MyJoinExercise.class);
                break;
        }
    }
}
