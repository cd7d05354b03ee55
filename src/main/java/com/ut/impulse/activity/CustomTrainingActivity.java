/*
 * Shows per-period training records for the current user and offers entries to free ride, custom
 * training and game settings, switching its title, texts and icons for boat products.
 * superBaseInit sets up the product type, request URL, user id, adapter and a Handler. After that,
 * onResume and each tap on a period label call getData. getData clears the list shared with the
 * adapter, posts userid and period as JSON, and on a valid reply appends rows and sends a message
 * that makes the Handler refresh the adapter. A request counter makes the code ignore replies from
 * requests that a newer one has replaced.
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.umeng.socialize.UMShareAPI;
import com.ut.impulse.R;
import com.ut.impulse.adapter.CustomTrainingAdapter;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.boat.activity.BoatBluetoothListActivity;
import com.ut.impulse.interfaces.ProductType;
import com.ut.impulse.model.SportsbyBean;
import com.ut.impulse.model.SportsbyList;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.utils.ShareUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class CustomTrainingActivity extends BaseUserActivity implements View.OnClickListener {
    /**
     * Message what-code that the success callback sends to mHandler to ask for a list refresh.
     */
    private static final int GROOM_GYM_CODE = 100;
    @InjectView(R.id.gyminformation_share)
    RelativeLayout mGyminformationShare;
    @InjectView(R.id.tv_10)
    TextView tv10;
    @InjectView(R.id.tv_line_10)
    TextView tvLine10;
    @InjectView(R.id.tv_15)
    TextView tv15;
    @InjectView(R.id.tv_line_15)
    TextView tvLine15;
    @InjectView(R.id.tv_20)
    TextView tv20;
    @InjectView(R.id.tv_line_20)
    TextView tvLine20;
    @InjectView(R.id.tv_25)
    TextView tv25;
    @InjectView(R.id.tv_line_25)
    TextView tvLine25;
    @InjectView(R.id.tv_30)
    TextView tv30;
    @InjectView(R.id.tv_line_30)
    TextView tvLine30;
    @InjectView(R.id.list)
    ListView listView;
    @InjectView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    /**
     * The same list object is handed to the adapter in superBaseInit, and getData clears and
     * refills this instance in place, so replacing it with a new list would leave the adapter
     * showing stale rows.
     */
    List<SportsbyBean> list = new ArrayList<>();
    SportsbyList bean;
    CustomTrainingAdapter adapter;
    /**
     * Period sent as "period" in every request; it starts at "10" and changes only when a period
     * label is tapped.
     */
    String time = "10";
    @InjectView(R.id.tv_free_ride)
    TextView tvFreeRide;
    @InjectView(R.id.tv_custom)
    TextView tvCustom;
    @InjectView(R.id.tv_setting_game)
    TextView tvSettingGame;
    @InjectView(R.id.ll_share)
    LinearLayout llShare;
    ShareUtils shareUtils;
    private Handler mHandler;
    private int productType;
    private String rankUrl;
    private String userId;
    /**
     * Raised by one on each getData call, and each callback compares it with its own captured
     * value. Example: tapping 15 starts request 2 and tapping 20 starts request 3; if request 2's
     * reply arrives last, 2 != 3 and it is dropped instead of being appended after request 3's
     * rows.
     */
    private int requestSeq;

    @Override
    @SuppressLint("HandlerLeak")
    protected void superBaseInit() {
        // A missing extra gives 0; only ProductType.Boat changes the title, the free ride text,
        // the custom text and the three icons.
        productType = getIntent().getIntExtra(ProductType.TypeStr, 0);
        if (productType == ProductType.Boat) {
            setToolbar(true, getString(R.string.boat_training), null);
            tvFreeRide.setText(R.string.free_boat);
            Drawable drawable1 = res.getDrawable(R.drawable.free_boat);
            Drawable drawable2 = res.getDrawable(R.drawable.custom_boat);
            Drawable drawable3 = res.getDrawable(R.drawable.setting_boat);
            // All three icons take drawable1's minimum size so they line up; setCompoundDrawables
            // draws with the bounds already set on each drawable, so skipping setBounds would
            // leave the icons unsized.
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            drawable2.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            drawable3.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tvFreeRide.setCompoundDrawables(null, drawable1, null, null);
            tvCustom.setCompoundDrawables(null, drawable2, null, null);
            tvSettingGame.setCompoundDrawables(null, drawable3, null, null);
            tvCustom.setText(R.string.custom_boat);
        } else {
            setToolbar(true, getString(R.string.plan_training), null);
        }
        // The URL depends on productType and is read by every getData, so it must be set here
        // before onResume triggers the first request.
        rankUrl = UrlUtils.postGetSportsbyPeriod(productType);
        userId = SharedPreferencesUtil.getString(this, "userId", "");
        adapter = new CustomTrainingAdapter(this, 1, list,userId);
        listView.setAdapter(adapter);
        // new Handler() binds to the looper of the thread running superBaseInit; the network
        // callback posts GROOM_GYM_CODE instead of calling the adapter directly, and any other
        // what-code is ignored.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GROOM_GYM_CODE:
                        // Uses the adapter's own boolean overload of notifyDataSetChanged after
                        // new rows were appended.
                        adapter.notifyDataSetChanged(true);
                        break;
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again each time the screen returns to the foreground, using whichever period is
        // currently selected.
        getData();
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_custom_training;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the view injector, which fills the @InjectView fields and wires the @OnClick ids;
        // until this runs those fields are null.
        ButterKnife.inject(this);
    }

    /**
     * Resets all five labels to grey and hides all five underlines, then highlights tv and shows
     * view; this keeps exactly one period marked, provided the caller passes a matching label and
     * underline.
     */
    private void setRes(TextView tv, View view) {
        tv10.setTextColor(res.getColor(R.color.glay_tv));
        tv15.setTextColor(res.getColor(R.color.glay_tv));
        tv20.setTextColor(res.getColor(R.color.glay_tv));
        tv25.setTextColor(res.getColor(R.color.glay_tv));
        tv30.setTextColor(res.getColor(R.color.glay_tv));
        tv.setTextColor(res.getColor(R.color.button_bule));
        tvLine10.setVisibility(View.GONE);
        tvLine15.setVisibility(View.GONE);
        tvLine20.setVisibility(View.GONE);
        tvLine25.setVisibility(View.GONE);
        tvLine30.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    @OnClick({R.id.gyminformation_share, R.id.tv_10, R.id.tv_15, R.id.tv_20, R.id.tv_25, R.id.tv_30,R.id.tv_free_ride,R.id.tv_custom,R.id.tv_setting_game})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gyminformation_share:
                // ShareUtils is created on the first tap only and then reused, so later taps show
                // the same popup helper.
                if (shareUtils == null) {
                    shareUtils = new ShareUtils(this,llShare);
                }
                shareUtils.showPopupWindowPhotoSelector(view);
                break;
            // Each period case sets time before calling getData, because getData reads time into
            // the request body.
            case R.id.tv_10:
                setRes(tv10, tvLine10);
                time = "10";
                getData();
                break;
            case R.id.tv_15:
                setRes(tv15, tvLine15);
                time = "15";
                getData();
                break;
            case R.id.tv_20:
                setRes(tv20, tvLine20);
                time = "20";
                getData();
                break;
            case R.id.tv_25:
                setRes(tv25, tvLine25);
                time = "25";
                getData();
                break;
            case R.id.tv_30:
                setRes(tv30, tvLine30);
                time = "30";
                getData();
                break;
            case R.id.tv_free_ride:
                // The bundle marks the entry as "freeride" and carries the product type to
                // whichever screen opens.
                Bundle myBundle = new Bundle();
                myBundle.putString("isEnter", "freeride");
                myBundle.putInt(ProductType.TypeStr, productType);
                if (productType == ProductType.Boat) {
                    // When ready() is true the ride starts directly; otherwise the user first goes
                    // to the Bluetooth list, the boat list for Boat and the home list for any
                    // other type.
                    if (ready()) {
                        JumperUtils.JumpTo(this, FreeRunningActivity.class, myBundle);
                    } else {
                        JumperUtils.JumpTo(this, BoatBluetoothListActivity.class, myBundle);
                    }
                }else{
                    if (ready())
                    {
                        JumperUtils.JumpTo(this, FreeRunningActivity.class, myBundle);
                    } else {
                        JumperUtils.JumpTo(this, HomeBluetoothListActivity.class, myBundle);
                    }
                }
                break;
            case R.id.tv_custom:
                // The custom and setting screens receive only the product type as an extra.
                startActivity(new Intent(this, CustomActivity.class).putExtra(ProductType.TypeStr,productType));
                break;
            case R.id.tv_setting_game:
                startActivity(new Intent(this,SettingLessActivity.class).putExtra(ProductType.TypeStr,productType));
                break;
        }
    }

    /**
     * Shows the no-data panel when list is empty and hides it when the list has at least one row.
     */
    public void isHaveData() {
        if (list.size() > 0) {
            rlNoData.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.VISIBLE);
        }
    }

    protected void getData() {
        // Clearing and notifying before the request removes the old rows at once, so the previous
        // period's data is not shown while the new request is in flight.
        if (null != list) {
            list.clear();
        }
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        Map<String, Object> map =new HashMap<>();
        map.put("userid",userId);
        // Request body is {"userid": userId, "period": time}; userId is "" when no id is stored in
        // preferences.
        map.put("period",time);
        final int seq = ++requestSeq;
        JSONObject json=new JSONObject(map);
        // The request is tagged with this activity.
        PostRequest tPostRequest = OkGo.post(rankUrl).tag(this);
        tPostRequest.upJson(json.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A reply for a request that a later getData call replaced is discarded; see
                // requestSeq.
                if (seq != requestSeq) {
                    return;
                }
                bean = JsonUtil.parseObject(s, SportsbyList.class);
                // A body that JsonUtil cannot parse into SportsbyList shows the parsing error
                // toast and leaves the list empty.
                if (bean == null) {
                    CustomTrainingActivity.this.toast(getString(R.string.parsing_error));
                } else {
                    // Only code 10000 with non-null data counts as success; the rows are appended
                    // to the list cleared at the start of this call, and any other reply shows the
                    // server's message.
                    if (bean.getCode() == 10000 && bean.getData() != null) {
                        list.addAll(bean.getData());
                        //刷新列表
                        mHandler.sendEmptyMessage(GROOM_GYM_CODE);
                    } else {
                        toast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI so that share flows opened from the share
        // popup receive their results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
