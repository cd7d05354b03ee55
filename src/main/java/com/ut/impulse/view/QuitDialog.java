/*
 * Builds a dialog with a title, a tip image and cancel/confirm buttons. Each constructor sets a
 * layout first and then calls ButterKnife.inject to fill the view fields. Taps on the two buttons
 * go through setClickListener to a single OnClickListener, which receives the CANCEL or OK value.
 * A separate state integer is stored by setState and by two setTvDialogTitle overloads and read
 * back through getState; the dialog never acts on it itself. Other setters change the title, the
 * button texts and their visibility after construction.
 */
package com.ut.impulse.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ut.impulse.R;

public class QuitDialog extends Dialog {
    @InjectView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @InjectView(R.id.bt_dialog_cancle)
    Button btDialogCancle;
    @InjectView(R.id.bt_dialog_yes)
    Button btDialogYes;
    @InjectView(R.id.iv_tips)
    ImageView ivTips;
    private int state;
    /**
     * CANCEL and OK are public non-final instance fields that default to 1 and 2. The click
     * handlers read them when a tap happens, so the listener gets whatever values they hold at
     * that moment.
     */
    public int CANCEL = 1;
    public int OK = 2;

    /**
     * The layout comes from the caller and must contain all four injected ids, or injection fails.
     */
    public QuitDialog(int layoutResID, Context context) {
        super(context, R.style.dialog04);
        setContentView(layoutResID);
        ButterKnife.inject(this);
        setClickListener();


    }

    public QuitDialog(Context context, int themResId) {
        super(context, themResId);
        setContentView(R.layout.dialog_quit_layout);
        ButterKnife.inject(this);
        setClickListener();


    }

    public QuitDialog(Context context, int themResId, String title) {
        super(context, themResId);
        setContentView(R.layout.dialog_quit_layout);
        ButterKnife.inject(this);
        setClickListener();

        tvDialogTitle.setText(title);
    }


    /**
     * The texts are set after injection, because the view fields are only filled once inject has
     * run.
     */
    public QuitDialog(Context context, String title, String cncle, String ok) {
        super(context, R.style.dialog04);
        setContentView(R.layout.dialog_quit_layout);
        ButterKnife.inject(this);
        tvDialogTitle.setText(title);
        btDialogCancle.setText(cncle);
        btDialogYes.setText(ok);
        setClickListener();

    }


    /**
     * Passing false hides the tip image with GONE, so it also takes no space in the layout.
     */
    public QuitDialog(Context context, boolean hasiv) {
        super(context, R.style.dialog04);
        setContentView(R.layout.dialog_quit_layout);
        ButterKnife.inject(this);
        setClickListener();
        if(!hasiv){
            ivTips.setVisibility(View.GONE);
        }

    }

    private OnClickListener onClickListener;

    /**
     * Both handlers read onClickListener when the tap happens, so a listener set after
     * construction still gets the taps. With no listener set, a tap does nothing and the dialog
     * stays open.
     */
    private void setClickListener() {
        btDialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(CANCEL);
                }
            }
        });
        btDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(OK);
                }
            }
        });

    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setYesText(String text) {
        btDialogYes.setText(text);
    }

    /**
     * Makes both buttons visible again, which undoes an earlier one-button call, before setting
     * the texts and the state.
     */
    public void setTvDialogTitle(String title, String cancleMsg, String okMsg, int state) {        //title  提示   state状态
        this.state = state;
        btDialogYes.setVisibility(View.VISIBLE);
        btDialogCancle.setVisibility(View.VISIBLE);
        tvDialogTitle.setText(title);
        btDialogYes.setText(okMsg);
        btDialogCancle.setText(cancleMsg);

    }

    public String getTvDialogTitle() {
        return tvDialogTitle.getText().toString();
    }


    /**
     * One-button form: it hides the cancel button and leaves the confirm button's visibility as it
     * is.
     */
    public void setTvDialogTitle(String title, int state, String okMsg) {        //title  提示   state状态
        this.state = state;
        tvDialogTitle.setText(title);
        btDialogCancle.setVisibility(View.GONE);
        btDialogYes.setText(okMsg);

    }

    public void setTvDialogTitle(String title) {        //title  提示
        tvDialogTitle.setText(title);
    }




    public void setHideBtCancel() {
        btDialogCancle.setVisibility(View.GONE);
    }


    public void setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    public interface OnClickListener {
        void onClick(int type);
    }


}
