/*
 * Edits a short signature and returns it to the caller. Setup prefills the field from the required
 * "sign" extra, keeps the soft keyboard visible, and attaches a watcher that keeps a
 * remaining-characters label in step with the text. The toolbar button or a Done/Enter action
 * leads to upToSignDatas, which returns the trimmed text under "sign" and finishes.
 */
package com.ut.impulse.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;

public class UpPersonSignatureAct extends BaseUserActivity {
    @InjectView(R.id.et_upersionsignature_signature)
    EditText mEtUpersionsignatureSignature;
    @InjectView(R.id.tvcount_uppersion_signature)
    TextView mTvcountUppersionSignature;



    /**
     * REST_LENGTH is shared between the watcher callbacks: onTextChanged recomputes it, and the
     * other two show it in the label.
     */
    private int MAX_LENGTH = 20;
    private int REST_LENGTH = MAX_LENGTH;
    private String mSignature;

    @Override protected Object getContentViewLayout() {
        return R.layout.activity_uppersion_signature;
    }

    @Override protected void superBaseInit() {
        setToolbar(true, getString(R.string.persion_write), getString(R.string.determine));
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                upToSignDatas();
            }
        });
        // getExtras() must be non-null, so the launching Intent has to carry an extras bundle.
        mSignature = getIntent().getExtras().getString("sign");
        mEtUpersionsignatureSignature.setText(mSignature);
        mEtUpersionsignatureSignature.setFocusable(true);
        mEtUpersionsignatureSignature.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The watcher is added after setText, so the prefilled text does not pass through it and
        // the label is first updated on the user's first edit.
        mEtUpersionsignatureSignature.addTextChangedListener(mTextWather);
        mEtUpersionsignatureSignature.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    mSignature = mEtUpersionsignatureSignature.getText().toString().trim();
                    // An empty trimmed signature is rejected here and the action is consumed by
                    // returning true; otherwise the result is returned.
                    if (mSignature == null || "".equals(mSignature)) {
                        Toast.makeText(UpPersonSignatureAct.this, getString(R.string.enter_nick_name), Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    upToSignDatas();
                }
                return false;
            }
        });
    }

    TextWatcher mTextWather = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            mTvcountUppersionSignature.setText(getString(R.string.can_also_enter) + REST_LENGTH + getString(R.string.words));
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The count is recomputed only while its previous value is positive: with 15
            // characters typed it becomes 20 - 15 = 5, but once it reaches 0 or less, later edits
            // leave it unchanged.
            if (REST_LENGTH > 0) {
                REST_LENGTH = MAX_LENGTH - mEtUpersionsignatureSignature.getText().length();
            }
        }

        @Override public void afterTextChanged(Editable s) {
            mTvcountUppersionSignature.setText(getString(R.string.can_also_enter) + REST_LENGTH + getString(R.string.words));
        }


    };

    private void upToSignDatas() {
        mSignature = mEtUpersionsignatureSignature.getText().toString().trim();
        setResult(RESULT_OK,new Intent().putExtra("sign",mSignature));
        finish();
    }

}
