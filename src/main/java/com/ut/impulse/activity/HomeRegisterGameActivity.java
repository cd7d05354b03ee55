/*
 * Collects a name, contact phone, id card and a second phone for one event, and submits them as
 * JSON to the registration endpoint chosen by the product type extra. superBaseInit prefills the
 * phone, reads the user and event ids, and stamps the time the screen opened. A click runs
 * isCheckUserData, which also copies the trimmed inputs into fields that initData then sends. On a
 * success code the screen opens the success page with the event data passed through. When that
 * page returns RESULT_OK, this screen returns it too and closes.
 */
package com.ut.impulse.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.interfaces.ProductType;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.model.HomeGameData;
import com.ut.impulse.model.OnlineEventsBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.utils.UrlUtils;
import com.ut.impulse.utils.Verify;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 赛事报名
 */

public class HomeRegisterGameActivity extends BaseUserActivity {
    private HomeGameData mGameData;
    OnlineEventsBean.DataBean dataBean;
    private String isenter = "";
    @InjectView(R.id.tv_rigistername)
    TextView mTvRigistername;
    @InjectView(R.id.tv_rigistername_people)
    EditText mTvRigisternamePeople;
    @InjectView(R.id.tv_rigistercall_people)
    EditText mTvRigistercallPeople;
    @InjectView(R.id.tv_rigisteridcard_people)
    EditText mTvRigisteridcardPeople;
    @InjectView(R.id.tv_rigisterphone_people)
    EditText mTvRigisterphonePeople;
    @InjectView(R.id.button_registergame)
    Button mButtonRegistergame;
    private String userId = "";
    private String name = "";
    private String phone = "";
    private String idcard = "";
    private String pressphone = "";
    private String activityid = "";
    /**
     * Formatted once in superBaseInit, so the reported registration time is when the screen
     * opened, not when the request succeeded.
     */
    private String nowTime="";

    @Override
    protected void superBaseInit() {
        setToolbar(true, getString(R.string.competition_registration), null);
        String callPhone = SharedPreferencesUtil.getString(HomeRegisterGameActivity.this, "mobilePhone", "");
        // Prefills only when the stored value is non-empty, longer than one character and differs
        // from the acctount_safety_bd string, so that string never lands in the field.
        if ((callPhone != null && !TextUtils.isEmpty(callPhone)) && (callPhone.length() > 1 && (!callPhone.equals(getString(R.string.acctount_safety_bd))))) {
            mTvRigistercallPeople.setText(callPhone);
            // Puts the cursor after the prefilled number.
            mTvRigistercallPeople.setSelection(callPhone.length());
        }

        userId = SharedPreferencesUtil.getString(this, "userId", "");
        // isEnter later decides which serializable type is read from the activityinfo extra.
        isenter = getIntent().getStringExtra("isEnter");
        activityid = getIntent().getStringExtra("gameId");
        String gameName = getIntent().getStringExtra("gameName");
        if (!TextUtils.isEmpty(gameName)){
            mTvRigistername.setText(gameName);
        }
        Date day=new Date();
        //注意月份是MM
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        nowTime= simpleDateFormat.format(day);

    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_home_registergame;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    @OnClick(R.id.button_registergame)
    public void onClick() {
        // initData depends on the fields that isCheckUserData has just filled, so the check must
        // run first.
        if (!isCheckUserData()) {
            return;
        } else {
            initData();
        }
    }

    public boolean isCheckUserData() {

        // Reading into fields rather than locals is what hands the values to initData.
        name = mTvRigisternamePeople.getText().toString().trim();
        phone = mTvRigistercallPeople.getText().toString().trim();
        idcard = mTvRigisteridcardPeople.getText().toString().trim();
        pressphone = mTvRigisterphonePeople.getText().toString().trim();

        //判断身份证是否合法
        Verify.IDCardValidate(idcard);

        // Only the name and contact phone are required; the id card and second phone may be empty.
        if (name == null || name.length() <= 0) {
            ToastUtils.showShortToast(HomeRegisterGameActivity.this, getString(R.string.name_empty));
            return false;
        }

        if (phone == null || phone.length() <= 0) {
            ToastUtils.showShortToast(HomeRegisterGameActivity.this, getString(R.string.phone_empty));
            return false;
        }

        if (!Verify.verifyPhoneNumber(phone)) {
            ToastUtils.showShortToast(HomeRegisterGameActivity.this, getString(R.string.phone_wrong));
            return false;
        }


        return true;
    }

    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("name", name);
        params.put("phone", phone);
        params.put("idcard", idcard);
        params.put("pressphone", pressphone);
        params.put("activityid", activityid);
        JSONObject jsonObject = new JSONObject(params);
        // The product type extra defaults to 0 when absent and selects the URL through
        // UrlUtils.postRegisterGame.
        OkGo.<String>post(UrlUtils.postRegisterGame(getIntent().getIntExtra(ProductType.TypeStr, 0))).
                tag(this).
                upJson(jsonObject.toString()).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseBean bean = JsonUtil.parseObject(s, BaseBean.class);
                        if (bean == null) {
                            toast(getString(R.string.parsing_error));
                            return;
                        }
                        // 10000 is the only code handled as success; other codes show the server
                        // message and stay on the form.
                        if (bean.getCode() == 10000) {
                            Bundle bundle = new Bundle();
                            bundle.putString("registerTime",nowTime);
                            bundle.putString("registerName", name);
                            bundle.putString("registerPhone", phone);
                            // Only the value gameInfromation reads activityinfo as HomeGameData;
                            // any other entry reads it as the online event type, so the caller
                            // must put the matching type in that extra.
                            if (isenter.equals("gameInfromation")){
                                mGameData = (HomeGameData) getIntent().getExtras().getSerializable("activityinfo");
                                bundle.putSerializable("gameInfomation", mGameData);
                            }else {
                                dataBean = (OnlineEventsBean.DataBean) getIntent().getExtras().getSerializable("activityinfo");
                                bundle.putSerializable("OnlineEvents", dataBean);
                            }

                            // 1013 links this launch to onActivityResult below.
                            JumperUtils.JumpToForResult(HomeRegisterGameActivity.this, HomeRegisterGameSucess.class, 1013, bundle);
                        } else {
                            ToastUtils.showLongToast(HomeRegisterGameActivity.this, bean.getMessage());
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
        // Only an OK result for request 1013 closes this screen, passing OK back so the caller can
        // treat registration as done.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1013) {
                setResult(Activity.RESULT_OK);
                finish();
            }

        }



    }

}
