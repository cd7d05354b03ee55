/*
 * Lets the user turn points into coins by entering a whole number within a range. The balance,
 * coin count and range bounds all arrive as Intent extras, and the user id comes from shared
 * preferences. On confirm, the input is checked against the balance, the bounds and a
 * multiple-of-100 rule, in that order; only input that passes every check is posted to the
 * exchange endpoint. A success code from the server closes the screen, and any other reply only
 * shows the server's message.
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 积分兑换
 */
public class ExchangeIntegralActivity extends BaseUserActivity {
    @InjectView(R.id.tv_mileage_currency)
    TextView tvMileageCurrency;
    @InjectView(R.id.tv_exchange_range)
    TextView tvExchangeRange;
    @InjectView(R.id.tv_my_integral)
    TextView tvMyIntegral;
    @InjectView(R.id.et_integral)
    EditText etIntegral;

    /**
     * Read once in superBaseInit from shared preferences. If no "userId" is stored it is empty,
     * and the request then carries an empty uid.
     */
    private String userId;
    /**
     * The balance is a double, so comparing an int score against it widens the score; for example,
     * 300 against 299.5 is rejected.
     */
    private double myScore;
    private int Kcoin;
    /**
     * Bounds default to 0 when the extras are missing. With both at 0, only an input of 0 passes
     * the range checks.
     */
    private int max, min;
    /**
     * Set by the confirm handler and then read by exchange(), so exchange() must only run after a
     * successful parse.
     */
    private int score;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_exchange_integral;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void superBaseInit() {
        userId = SharedPreferencesUtil.getString(this, "userId", "");
        myScore = getIntent().getDoubleExtra("myScore", 0);
        Kcoin = getIntent().getIntExtra("Kcoin", 0);
        tvMyIntegral.setText(getString(R.string.total_integral) + myScore);
        tvMileageCurrency.setText(getString(R.string.km_mileage_currency) + "：" + Kcoin);
        min = getIntent().getIntExtra("min", 0);
        max = getIntent().getIntExtra("max", 0);
        // The hint and the range label show the same min and max values that the confirm checks
        // enforce.
        etIntegral.setHint("请输入 " + min + "≤兑换积分≤" + max + " 整数");
        tvExchangeRange.setText("( " + min + "≤兑换积分≤" + max + " 整数)");
    }

    @OnClick({R.id.btn_confirm, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Blank or whitespace-only input is ignored silently, with no toast.
                if (TextUtils.isEmpty(etIntegral.getText().toString().trim()))
                    return;
                try {
                    score = Integer.parseInt(etIntegral.getText().toString().trim());
                } catch (NumberFormatException e) {
                    toast(getString(R.string.out_of_range));
                    return;
                }
                if (score > myScore) {
                    toast(getString(R.string.out_of_range));
                    return;
                }
                if (score < min) {
                    toast(getString(R.string.tip_redeem_insufficient));
                    return;
                }
                if (score > max) {
                    toast(getString(R.string.tip_redeem_overflow));
                    return;
                }
                // Checked last. With a balance of 350, min 100 and max 500, an input of 250 passes
                // the first three checks but leaves a remainder of 50, so it is rejected; 300
                // reaches exchange().
                if (score % 100 != 0) {
                    toast(getString(R.string.tip_redeem_integral));
                    return;
                }
                exchange();
                break;
        }
    }

    /**
     * Posts uid and score as form parameters. The request is tagged with this activity, so OkGo
     * can cancel it by that tag.
     */
    private void exchange() {
        HttpParams params = new HttpParams();
        params.put("uid", userId);
        params.put("score", score);
        OkGo.post("http://203.0.113.10/yt-c-platform/thvuser/exchangecoin")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // If the body cannot be parsed into a BaseBean, a parsing-error toast is
                        // shown instead of a message.
                        BaseBean baseBean = JsonUtil.parseObject(s, BaseBean.class);
                        if (baseBean == null) {
                            toast(getString(R.string.parsing_error));
                        } else {
                            toast(baseBean.getMessage());
                            // Only code 10000 closes the screen. Every other code leaves the user
                            // on this form with the server's message.
                            if (baseBean.getCode() == 10000) {
                                finish();
                            }
                            Log.d(TAG, "onSuccess: " + s);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures only reach the default callback; the user sees no toast from
                        // this method.
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the generated injector, which fills the view fields and attaches both click
        // listeners.
        ButterKnife.inject(this);
    }
}
