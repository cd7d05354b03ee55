/*
 * Shows a user's mileage. The total comes from an intent extra, while the per-category figures are
 * fetched from the server for the stored user ID and written into three text views with a km
 * suffix. superBaseInit reads the user ID before calling getMileageDetail, which sends it as the
 * uid query parameter.
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.util.Log;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.MileageBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;

import okhttp3.Call;
import okhttp3.Response;

public class TotalMileageActivity extends BaseUserActivity {

    @InjectView(R.id.tv_total_mileage)
    TextView tvTotalMileage;
    @InjectView(R.id.tv_smart_riding)
    TextView tvSmartRiding;
    @InjectView(R.id.tv_boat)
    TextView tvBoat;
    @InjectView(R.id.tv_gym)
    TextView tvGym;

    private String uid;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_total_mileage;
    }

    @Override
    protected void superBaseInit() {
        // Falls back to an empty ID when none is stored, and the request is still sent.
        uid = SharedPreferencesUtil.getString(this, "userId", "");
        // getStringExtra returns null when the extra is absent, which leaves this view without
        // text.
        tvTotalMileage.setText(getIntent().getStringExtra("totalMileage"));
        getMileageDetail();
    }

    private void getMileageDetail(){
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        OkGo.get("http://203.0.113.10/yt-c-platform/thvuser/getmileagedetail").tag(this).params(params).execute(new StringCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e(TAG, "返回的数据"+s);
                MileageBean mileageBean = JsonUtil.parseObject(s, MileageBean.class);
                // The three views update only when the body parses, has data and carries code
                // 10000; otherwise they keep their layout text.
                if (mileageBean != null && mileageBean.getData() != null) {
                    if (mileageBean.getCode() == 10000) {
                        // For example, a bike mileage of 12 is shown as "12km".
                        tvSmartRiding.setText(String.valueOf(mileageBean.getData().getBikeMileage())+"km");
                        tvBoat.setText(String.valueOf(mileageBean.getData().getBoatMileage())+"km");
                        tvGym.setText(String.valueOf(mileageBean.getData().getGymMileage())+"km");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
