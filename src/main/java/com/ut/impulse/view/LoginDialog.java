/*
 * A single-button dialog with a settable title. Clicking the confirm button notifies a listener
 * set by the caller, passing no arguments, and does not dismiss the dialog itself.
 */
package com.ut.impulse.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ut.impulse.R;

public class LoginDialog extends Dialog {


    @InjectView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    private OnClickListener onClickListener;

    public LoginDialog(Context context) {
        super(context, R.style.dialog04);

        setContentView(R.layout.dialog_login);
        // Binding must follow setContentView, since the title view and the button are looked up in
        // the inflated layout.
        ButterKnife.inject(this);
    }

    @OnClick(R.id.bt_dialog_yes)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_dialog_yes:
                // With no listener set, the click has no effect.
                if(this.onClickListener !=null){
                    this.onClickListener.onClick();
                }
                break;
        }
    }

    public void setTvDialogTitle(String tvDialogTitle) {
        // Works only after the constructor has bound tvDialogTitle.
        this.tvDialogTitle.setText(tvDialogTitle);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener{
        void onClick();
    }
}
