/*
 * Dialog that shows an invitation message with a user's name and picture and lets the user decline
 * or accept. The constructor sets the layout, injects the views and fills in the title;
 * setFriendInfo then fills in the user. A listener registered through setOnClickListener is told
 * only when the user accepts.
 */
package com.ut.impulse.personal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ut.impulse.R;

public class PersonalInvitationDialog extends Dialog {
    @InjectView(R.id.iv_user_pic)
    ImageView ivUserPic;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    private OnClickListener onClickListener;
    Context context;

    public PersonalInvitationDialog(@NonNull Context context, String msg) {
        super(context, R.style.dialog04);
        setContentView(R.layout.dialog_personal_invitation);

        // Injection has to follow setContentView because the views are looked up in the dialog's
        // content; until it runs, tvDialogTitle is null.
        ButterKnife.inject(this);
        tvDialogTitle.setText(msg);
        this.context = context;
    }

    public void setFriendInfo(String usename, String usepic) {
        tvUserName.setText(usename);
        // Same image rule as the seat list: a value containing "http" is loaded directly,
        // otherwise it is appended to a fixed photo path, and a failed load shows the default
        // people icon.
        if (usepic!=null&&usepic.contains("http")){
            Glide.with(context).load(usepic).error(R.drawable.people_icon).into(ivUserPic);
        }else {
            Glide.with(context).load("http://203.0.113.10/image/photo/" + usepic).error(R.drawable.people_icon).into(ivUserPic);
        }
    }

    @OnClick({R.id.bt_dialog_cancle, R.id.bt_dialog_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_dialog_cancle:
                // Cancel closes the dialog without notifying the listener.
                dismiss();
                break;
            case R.id.bt_dialog_yes:
                // Accepting calls the listener but leaves the dialog open, so the listener or the
                // caller has to dismiss it.
                if(onClickListener!=null)
                    onClickListener.onClick();
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick();
    }
}
