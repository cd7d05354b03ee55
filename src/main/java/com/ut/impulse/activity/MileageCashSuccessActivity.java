/*
 * Shows the withdrawal-success screen; the Done button and the back key both go through done(), so
 * leaving this screen that way always returns RESULT_OK.
 */
package com.ut.impulse.activity;

import android.view.View;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;

/**
 * 提现成功: shown after the withdrawal request was accepted. Done (or back) closes it with
 * RESULT_OK, which also closes the withdrawal screens that started it.
 */
public class MileageCashSuccessActivity extends BaseUserActivity {

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_mileage_cash_success;
    }

    @Override
    protected void superBaseInit() {
        setToolbar(false, "提现", null);
        findViewById(R.id.btn_cash_success_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, which would finish without setting RESULT_OK.
        done();
    }

    private void done() {
        setResult(RESULT_OK);
        finish();
    }
}
