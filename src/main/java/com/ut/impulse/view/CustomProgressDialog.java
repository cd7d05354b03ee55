/*
 * A progress dialog with a message line; the constructor sets the layout, then injects tvMsg.
 */
package com.ut.impulse.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ut.impulse.R;

public class CustomProgressDialog extends Dialog {

    @InjectView(R.id.tv_msg)
    TextView tvMsg;

    public CustomProgressDialog(Context context) {
        super(context, R.style.dialog04);
        setContentView(R.layout.progress_bar);

        ButterKnife.inject(this);
    }

    /**
     * tvMsg is bound in the constructor, so this works on any constructed dialog.
     */
    public void setMessage(String msg) {
        tvMsg.setText(msg);
    }


}
