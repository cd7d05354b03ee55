/*
 * Collects the amount a user wants to cash out and checks it against the balance and limits before
 * handing it on. superBaseInit reads the balance and the min and max bounds from the launching
 * intent, then shows the balance and a hint with the range. A confirm click validates the typed
 * amount and starts MileageCashInfoActivity with it. When that screen returns OK, this one passes
 * the result up and closes.
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;


public class MileageCashActivity extends BaseUserActivity {

    /**
     * Balance shown to the user and also an upper bound on the amount; it is 0 when the intent
     * lacks the extra.
     */
    private int Kcoin;
    @InjectView(R.id.tv_mileage_cash)
    TextView tvMileageCash;
    @InjectView(R.id.tv_rule)
    TextView tvRule;
    @InjectView(R.id.et_mileage_cash)
    EditText etMileageCash;
    @InjectView(R.id.tv_cash_amount)
    TextView tvCashAmount;
    private int cash;
    private int min;
    private int max;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_mileage_cash;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void superBaseInit() {

        Kcoin = getIntent().getIntExtra("Kcoin", 0);
        min = getIntent().getIntExtra("min", 0);
        max = getIntent().getIntExtra("max", 0);
        // Both bounds default to 0, so the screen stays open only when the caller supplied both
        // non-zero. With min 10 and max 500, the hint shows the range 10 to 500.
        if (min != 0 && max != 0) {
            tvMileageCash.setText(getString(R.string.can_cash_amount) + Kcoin);
            etMileageCash.setHint("请输入 " + min + "≤提现金额≤" + max);
        } else {
            finish();
        }


    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:

                // Empty input is rejected here so that parseInt is reached only with some text.
                if (TextUtils.isEmpty(etMileageCash.getText().toString())) {
                    toast(getString(R.string.enter_amount));
                } else {
                    cash = Integer.parseInt(etMileageCash.getText().toString());
                    // Checks run in a fixed order: balance, then lower bound, then upper bound.
                    // With a balance of 50, min 10 and max 500, an entry of 80 gets the
                    // beyond-amount message even though it lies within the range, and 5 gets the
                    // insufficient message.
                    if (Kcoin < cash) {
                        toast(getString(R.string.tips_beyond_amount));
                    } else if (cash < min) {
                        toast(getString(R.string.tips_insufficient_amount));
                    } else if (cash > max) {
                        toast(getString(R.string.tips_beyond_amount));
                    } else {
                        startActivityForResult(new Intent(this, MileageCashInfoActivity.class).putExtra("cash", cash), RESULT);
                    }


                }
                break;
        }
    }


    /**
     * Request code for the next screen; onActivityResult does not compare requestCode, so any OK
     * result closes this screen.
     */
    private final int RESULT = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding RESULT_OK lets this screen's caller see that the withdrawal finished, so the
        // whole chain of screens unwinds.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
}
