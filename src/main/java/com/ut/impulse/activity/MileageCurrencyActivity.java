/*
 * Shows the user's coin balance and cash-out rules fetched from the server, and starts a
 * withdrawal. getCoinTotal fills the balance text and stores Kcoin, min and max. Tapping cash
 * first checks the stored phone value, then compares Kcoin with min, then asks the server through
 * checkCashTime. Only reply code 20150 opens MileageCashActivity with those three values. A
 * RESULT_OK return reloads the totals.
 */
package com.ut.impulse.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.model.ScoreTotalBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.view.BrandTextView;

import okhttp3.Call;
import okhttp3.Response;

public class MileageCurrencyActivity extends BaseUserActivity {

    @InjectView(R.id.tv_mileage_currency)
    BrandTextView tvMileageCurrency;
    @InjectView(R.id.tv_cash_rules)
    TextView tvCashRules;
    private String userId;
    /**
     * These stay 0 until getCoinTotal succeeds. The withdrawal button and the withdrawal screen
     * read them.
     */
    private int min, max, Kcoin;

    /**
     * Request code for MileageCashActivity; onActivityResult checks only the result code, not this
     * value.
     */
    private final int RESULT = 1001;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_mileage_currency;
    }

    @Override
    protected void superBaseInit() {
        userId = SharedPreferencesUtil.getString(this, "userId", "");
        getCoinTotal();
    }

    /**
     * 获取coin总数
     */
    private void getCoinTotal() {
        HttpParams params = new HttpParams();
        params.put("uid", userId);
        params.put("type", 2);
        OkGo.get("http://203.0.113.10/yt-c-platform/thvuser/getscoreandkcoin")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        ScoreTotalBean bean = JsonUtil.parseObject(json, ScoreTotalBean.class);
                        if (bean == null) {
                            toast(getString(R.string.parsing_error));
                        } else if (bean.getData() != null) {
                            tvMileageCurrency.setText(String.valueOf(bean.getData().getKcoin()));
                            Kcoin = bean.getData().getKcoin();
                            min = bean.getData().getMin();
                            max = bean.getData().getMax();
                            tvCashRules.setText(bean.getData().getRule());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void checkCashTime() {
        HttpParams params = new HttpParams();
        params.put("uid", userId);
        params.put("type", 2);
        OkGo.get("http://203.0.113.10/yt-c-platform/thvuser/checkwithdrawcashtime")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        BaseBean bean = JsonUtil.parseObject(json, BaseBean.class);
                        if (bean == null) {
                            toast(getString(R.string.parsing_error));
                        } else if (bean.getCode() == 20150) {
                            startActivityForResult(new Intent(MileageCurrencyActivity.this, MileageCashActivity.class)
                                    .putExtra("min", min)
                                    .putExtra("max", max)
                                    .putExtra("Kcoin", Kcoin), RESULT);
                        } else {
                            toast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_record, R.id.btn_cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_record:
                startActivity(new Intent(this, MileageCashRecordActivity.class));
                break;
            case R.id.btn_cash:
                // When the stored "mobilePhone" equals this string resource, the user goes to
                // PhoneBindingActivity instead of withdrawing.
                if (SharedPreferencesUtil.getString(MileageCurrencyActivity.this, "mobilePhone", "").equals(getString(R.string.acctount_safety_bd))) {
                    JumperUtils.JumpTo(this, PhoneBindingActivity.class);
                } else {
                    // Example: Kcoin 50 with min 100 shows the insufficient-amount toast, while
                    // Kcoin 150 goes on to the server time check.
                    if (Kcoin < min) {
                        toast(getString(R.string.tips_amount_insufficient));
                    } else {
                        checkCashTime();
                    }
                }
                break;
        }
    }

    /**
     * 成功提现跳转回来刷新
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK return refetches the balance so the text and the stored limits reflect the
        // withdrawal.
        if (resultCode == RESULT_OK) {
            getCoinTotal();
        }
    }
}
