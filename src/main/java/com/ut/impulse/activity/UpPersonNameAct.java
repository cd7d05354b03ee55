/*
 * Lets the user edit a nickname and hand it back to the calling screen. The field starts with the
 * stored "nickname" preference, and either the toolbar's right text or any editor action on the
 * field runs upToNickNameDatas. That method trims the input and rejects empty text or text with
 * characters outside the allowed ranges. Otherwise it returns the name as a RESULT_OK extra and
 * finishes.
 */
package com.ut.impulse.activity;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.utils.SharedPreferencesUtil;

public class UpPersonNameAct extends BaseUserActivity {


    @InjectView(R.id.et_uppersion_name)
    EditText mEtUppersionName;

    private String submitName;

    @Override protected void superBaseInit() {
        submitName = SharedPreferencesUtil.getString(this,"nickname","");
        mEtUppersionName.setText(submitName);
        mEtUppersionName.setFocusable(true);
        mEtUppersionName.requestFocus();
        setToolbar(true, getString(R.string.change_username), getString(R.string.determine));
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                upToNickNameDatas();
            }
        });
        mEtUppersionName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                upToNickNameDatas();
                // Returning false leaves the keyboard action to its default handling after the
                // submit attempt.
                return false;
            }
        });
    }

    @Override protected Object getContentViewLayout() {
        return R.layout.activity_uppersion_name;
    }



    // True when any character falls outside the plain-text ranges accepted by isEmojiCharacter.
    public boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            // The loop walks UTF-16 units, so a character above 0xFFFF arrives as two surrogate
            // halves in 0xD800–0xDFFF, which no allowed range covers; a letter followed by such an
            // emoji passes the letter and returns true at the emoji's first half.
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) {
                return true;
            }
        }
        return false;
    }

    private boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }



    private void upToNickNameDatas() {
        submitName = mEtUppersionName.getText().toString().trim();
        Log.e("submitName",submitName);
        if (submitName == null || "".equals(submitName)) {
            Toast.makeText(this, getString(R.string.enter_nick_name), Toast.LENGTH_SHORT).show();
            return;
        } else {
            // This check runs only for non-empty text; each failure shows a toast and returns,
            // leaving the activity open so the user can correct the input.
            if (containsEmoji(submitName)) {
                Toast.makeText(this, R.string.not_support_emoticons, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The caller reads the name under the extra key "nickName".
        setResult(RESULT_OK,new Intent().putExtra("nickName",submitName));
        finish();
    }
}
