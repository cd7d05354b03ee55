/*
 * Collects feedback text and posts it as JSON to the advice endpoint, together with the userId and
 * mobilePhone stored in SharedPreferences. superBaseInit sets the toolbar, focuses the text box,
 * keeps the keyboard visible and wires two submit paths: the keyboard's done or enter action and
 * the toolbar's right text. Both paths trim the text into mStringOpintion, reject an empty value
 * with a toast, and otherwise call opinionBackDatas. When the server replies with code 10000,
 * opinionBackDatas clears the box and toggles the keyboard.
 */
package com.ut.impulse.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.UrlUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class OpinionBackActivity extends BaseUserActivity {
    @InjectView(R.id.et_opinion_submit)
    EditText mEtOpinionSubmit;
    private String mStringOpintion;
    private String title;
    private String userId;
    private String contacWay;

    private String content;


    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_opinion_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

    }

    @Override
    protected void superBaseInit() {
        setToolbar(true, res.getString(R.string.mysettingfive), getString(R.string.submit));
        mEtOpinionSubmit.setFocusable(true);
        mEtOpinionSubmit.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks for the keyboard whenever the window gets focus, so
        // typing can start at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        mEtOpinionSubmit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                mStringOpintion = mEtOpinionSubmit.getText().toString().trim();
                // The event argument can be null for editor actions, hence the null test before
                // the enter-key check. The done action or a hardware enter key both count as
                // submit.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Returning true consumes the action, so the keyboard stays put after the
                    // empty-text toast. After a submit, false lets the default handling continue.
                    if (mStringOpintion == null || "".equals(mStringOpintion)) {
                        Toast.makeText(OpinionBackActivity.this, R.string.enter_feedback, Toast.LENGTH_LONG).show();
                        return true;
                    }else {
                        opinionBackDatas();
                    }
                    return false;
                }
                // Every other editor action falls through to default handling.
                return false;
            }
        });
         // rightTextView is the toolbar text given R.string.submit above. trim never returns null,
         // so only emptiness is checked here.
         rightTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mStringOpintion = mEtOpinionSubmit.getText().toString().trim();
                        if ("".equals(mStringOpintion)) {
                            toast(getString(R.string.enter_feedback));
                        }else {
                            opinionBackDatas();
                        }
                    }
                });
    }

    /**
     * Builds the body from mStringOpintion, so callers must set that field first. The fixed
     * Chinese title labels the entry as feedback, and userId and contacWay fall back to empty
     * strings when they are not stored.
     */
    private void opinionBackDatas() {
        title = "意见反馈建议";
        userId = SharedPreferencesUtil.getString(OpinionBackActivity.this, "userId", "");
        contacWay = SharedPreferencesUtil.getString(OpinionBackActivity.this, "mobilePhone", "");
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("title", title);
        params.put("content", mStringOpintion);
        params.put("contacWay", contacWay);

        // The four map entries become JSON keys. tag(this) labels the request with this activity
        // so it can be cancelled by tag.
        JSONObject json = new JSONObject(params);
        ((PostRequest) OkGo.post(UrlUtils.postSaveAdvice)
                .tag(this)
                .upJson(json.toString()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        BaseBean baseBean = JsonUtil.parseObject(result,BaseBean.class);

                        if (baseBean != null) {
                            // 10000 is treated as success. Any other code toasts the server's
                            // message, and a body that parses to null shows nothing.
                            if (baseBean.getCode() == 10000) {
                                Toast.makeText(OpinionBackActivity.this, R.string.submit_successfully,Toast.LENGTH_LONG).show();
                                mEtOpinionSubmit.clearFocus();
                                mEtOpinionSubmit.setText("");
                                InputMethodManager im = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

                                // toggleSoftInput flips keyboard visibility rather than hiding it
                                // outright, so it depends on the keyboard being shown at this
                                // point.
                                im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                            }else{
                            toast(baseBean.getMessage());
                                }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures only reach StringCallback's default handling, and no message is
                        // shown here.
                        super.onError(call, response, e);
                    }
                });
    }


}
