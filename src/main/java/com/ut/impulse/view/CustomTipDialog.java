/*
 * A tip dialog whose cancel button records, under Contants.IS_CLICK_CUSTOM_TIP in shared
 * preferences, that the user chose it. Its other button only closes the dialog.
 */
package com.ut.impulse.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ut.impulse.R;
import com.ut.impulse.config.Contants;
import com.ut.impulse.utils.SharedPreferencesUtil;

public class CustomTipDialog extends Dialog {
    Context context;

    public CustomTipDialog(@NonNull Context context) {
        super(context, R.style.progressDialogCancel);
        setContentView(R.layout.dialog_tip);
        ButterKnife.inject(this);
        // Set after inject, but it is only read on a click, which comes later.
        this.context = context;
    }



    @OnClick({R.id.bt_dialog_cancle, R.id.bt_dialog_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_dialog_cancle:
                // The flag is saved before dismiss, so it is recorded even though the dialog
                // closes at once.
                SharedPreferencesUtil.saveBoolean(context, Contants.IS_CLICK_CUSTOM_TIP, true);
                dismiss();
                break;
            case R.id.bt_dialog_yes:
                dismiss();
                break;
        }
    }
}
