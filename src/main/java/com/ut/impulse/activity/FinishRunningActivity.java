/*
 * Shows the end-of-run summary in a centered window that fills the screen width and wraps its
 * height. onCreate sets the layout, resizes the window, injects views through
 * FinishRunningActivity$$ViewInjector, and writes the Intent's "mileage" and "calorie" extras into
 * them. confirm returns RESULT_OK and closes the activity.
 */
package com.ut.impulse.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ut.impulse.R;
import com.ut.impulse.view.BrandTextView;

/**
 * 跑步结束提示语
 */
public class FinishRunningActivity extends Activity {

    @InjectView(R.id.tv_mileage)
    BrandTextView mTvMileage;
    @InjectView(R.id.tv_q)
    BrandTextView mTvQ;
    @InjectView(R.id.btn_confirm)
    Button mBtnConfirm;

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_running);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Only size and gravity are changed; the other attributes read from getAttributes are
        // written back unchanged by setAttributes.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        ButterKnife.inject(this);

        // A missing extra shows "0", not the layout's default text. A present extra is shown
        // exactly as given, with no number formatting.
        if (getIntent().getStringExtra("mileage")==null){
            mTvMileage.setText("0");
        }else {
            mTvMileage.setText(""+getIntent().getStringExtra("mileage"));
        }
        if (getIntent().getStringExtra("calorie")==null){
            mTvQ.setText("0");
        }else {
            mTvQ.setText(""+getIntent().getStringExtra("calorie"));
        }
    }
}
