/*
 * Dialog with a fixed title asking whether to re-enter the room, which reports the user's choice
 * as an int code. Clicks arrive in onViewClicked, which dismisses the dialog and passes CANCEL (1)
 * or OK (2) to the listener registered with setOnClickListener.
 */
package com.ut.impulse.personal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ut.impulse.R;

public class PersonalReconnectDialog extends Dialog {
    @InjectView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    /**
     * Codes passed to the listener are 2 for confirm and 1 for cancel; only CANCEL is public.
     */
    private final int OK =2;
    public final  int CANCEL =1;
    private OnClickListener onClickListener;

    public PersonalReconnectDialog(Context context) {
        super(context,R.style.dialog04);
        setContentView(R.layout.dialog_quit_layout);
        ButterKnife.inject(this);
        tvDialogTitle.setText("是否重新进入房间？");
    }


    @OnClick({R.id.bt_dialog_cancle, R.id.bt_dialog_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_dialog_cancle:
                // With no listener set, neither button does anything, not even dismiss, so a
                // listener must be registered for the buttons to close the dialog.
                if(onClickListener!=null) {
                    // dismiss runs before the callback, so the dialog is already closing when the
                    // listener acts on the choice.
                    dismiss();
                    onClickListener.onClick(CANCEL);
                }
                break;
            case R.id.bt_dialog_yes:
                if (onClickListener != null) {
                    dismiss();
                    onClickListener.onClick(OK);
                }
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{
        void onClick(int which);
    }
}
