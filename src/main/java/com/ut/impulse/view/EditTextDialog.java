/*
 * A themed dialog for editing one line of text that hands the trimmed result to a listener set by
 * the caller. The constructor inflates the layout, binds the views through ButterKnife and wires
 * the two buttons. The cancel button dismisses the dialog, while the confirm button only reports
 * the text and leaves the dialog open.
 */
package com.ut.impulse.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ut.impulse.R;

public class EditTextDialog extends Dialog {
    @InjectView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @InjectView(R.id.bt_dialog_cancle)
    Button btDialogCancle;
    @InjectView(R.id.bt_dialog_yes)
    Button btDialogYes;
    @InjectView(R.id.et_device_alias)
    EditText etDeviceAlias;
    private OnClickListener onClickListener;

    public EditTextDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_edittext);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.inject(this);
        btDialogCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the confirm button does nothing.
                if(onClickListener !=null){
                    onClickListener.onClick(etDeviceAlias.getText().toString().trim());
                }
            }
        });
    }


    public void setDeviceAlias(String deviceAlias){
        etDeviceAlias.setText(deviceAlias);
        // Moves the cursor after the last character so typing continues the prefilled text.
        etDeviceAlias.setSelection(etDeviceAlias.getText().toString().length());
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public interface OnClickListener{
        void onClick(String str);
    }

}
