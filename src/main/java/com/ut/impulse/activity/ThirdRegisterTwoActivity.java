/*
 * Second registration step: collects sex, birth year-month, height and weight, then posts them
 * with the account data passed in by the previous screen. superBaseInit reads the intent extras
 * and picks the endpoint, and the pickers write their values into text views. submitData reads
 * those texts back through isCheckUserData before building the JSON body. A reply with code 10000
 * either opens phone binding or, when data is 0, runs accordLogin, which logs in, stores the
 * returned profile in shared preferences, registers the push alias and tags, and opens the main
 * screen.
 */
package com.ut.impulse.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.NumberPicker;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseActivity;
import com.ut.impulse.config.Contants;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.model.LoginBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.utils.MD5Util;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ThirdRegisterTwoActivity extends BaseActivity {


    /**
     * These fields are assigned by ThirdRegisterTwoActivity$$ViewInjector.inject and cleared by
     * its reset, so they are usable only between those two calls.
     */
    @InjectView(R.id.rb_male)
    RadioButton rbMale;    //male
    @InjectView(R.id.rb_female)
    RadioButton rbFemale;
    @InjectView(R.id.rg_sex)
    RadioGroup rgSex;
    @InjectView(R.id.tv_date_of_birth)
    TextView tvDateOfBirth;
    @InjectView(R.id.tv_height)
    TextView tvHeight;
    @InjectView(R.id.tv_weight)
    TextView tvWeight;
    @InjectView(R.id.btn_next_step)
    Button btnNextStep;


    /**
     * Assigned only by isCheckUserData from the date text view, and read right after by
     * submitData.
     */
    private String birthday = "";
    private String mobilePhone = "";
    private String password = "";
    private String nickName = "";
    /**
     * sex starts as the male string in superBaseInit and changes only through the radio group
     * listener; height and weight are copied from their text views in isCheckUserData and parsed
     * as integers in submitData.
     */
    private String sex = "", height = "", weight = "";
    /**
     * Stays null if the intent lacks the extra; submitData then sends an empty picture string.
     */
    private String headerImg;
    private String channelId = "";
    /**
     * Chosen in superBaseInit from the isEnter extra; both submitData and nothing else post to it.
     */
    private String registerUrl;
    /**
     * Holds the single push tag built in accordLogin.
     */
    private Set<String> set;
    private int enter = 0;//enter ==0 正常输入手机注册。非零是用第三方登录过来的。

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_third_register_two;
    }

    @Override
    protected void superBaseInit() {
        // The extra decides the flow. registerAct means phone registration, which reads the
        // password. Any other value means the third-party flow: the userName extra fills
        // mobilePhone and no password is read.
        if (getIntent().getStringExtra("isEnter").equals("registerAct")) {
            // In the phone flow this is the last step, so the button reads finish.
            btnNextStep.setText(getString(R.string.finish));
            mobilePhone = getIntent().getStringExtra("mobilePhone");
            password = getIntent().getStringExtra("password");
            channelId = getIntent().getStringExtra("channelId");
            registerUrl = "http://203.0.113.10/yt-c-platform/user/register";
        } else {
            // A non-zero enter makes submitData leave the password out of the request body.
            enter = 1;
            mobilePhone = getIntent().getStringExtra("userName");
            channelId = getIntent().getStringExtra("channelId");
            registerUrl = "http://203.0.113.10/yt-c-platform/user/thirdRegister";
        }
        nickName = getIntent().getStringExtra("nickName");
        headerImg = getIntent().getStringExtra("headerImg");

        // This default applies before any radio change, so a user who never touches the group is
        // sent as male.
        sex = getString(R.string.male);
        // The checked button gets white text and the other gets the main colour; any checked ID
        // other than rb_male counts as female.
        rgSex.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_male) {
                rbMale.setTextColor(Color.WHITE);
                rbFemale.setTextColor(res.getColor(R.color.new_main_color));
                sex = getString(R.string.male);
            } else {
                rbFemale.setTextColor(Color.WHITE);
                rbMale.setTextColor(res.getColor(R.color.new_main_color));
                sex = getString(R.string.female);
            }

        });
    }


    @OnClick({R.id.tv_date_of_birth, R.id.tv_height, R.id.tv_weight, R.id.btn_next_step})
    public void onViewClicked(View view) {
        // One handler serves the four views wired by the injector; the case picks the picker, with
        // type 1 for height and 2 for weight.
        switch (view.getId()) {
            case R.id.tv_date_of_birth:
                onYearMonthPicker(view);
                break;
            case R.id.tv_height:
                onNumberPicker(view, 1);
                break;
            case R.id.tv_weight:
                onNumberPicker(view, 2);
                break;
            case R.id.btn_next_step:
                submitData();
                break;
        }
    }

    /**
     * Shows a number picker whose type selects range, default and unit. Type 1 gives 130 to 200 cm
     * starting at 170; any other type gives 30 to 300 kg starting at 60. The picked option text
     * replaces the matching text view, which isCheckUserData and submitData later read and parse
     * as an integer.
     */
    public void onNumberPicker(View view, int type) {
        NumberPicker picker = new NumberPicker(this);
        picker.setOffset(3);
        picker.setLineColor(0xff999999);
        if (type == 1) {
            picker.setRange(130, 200, 1);
            picker.setSelectedItem(170);
            picker.setLabel("cm");
        } else {
            picker.setRange(30, 300, 1);
            picker.setSelectedItem(60);
            picker.setLabel("kg");
        }
        // The lambda captures type, so one listener body serves both pickers and writes to the
        // right view.
        picker.setOnOptionPickListener(option -> {
            if (type == 1) {
                tvHeight.setText(option);
            } else {
                tvWeight.setText(option);
            }

        });
        picker.show();
    }

    //切换出生日期
    public void onYearMonthPicker(View view) {
        DatePicker picker = new DatePicker(this, 1);//年月模式
        Calendar calendar = Calendar.getInstance();
        int endTime = calendar.get(Calendar.YEAR);//结束就等于当前年；
        // The range ends at the current year read above, so no later year can be chosen.
        picker.setRange(1960, endTime);
        picker.setLabel("", "", "");
        picker.setLineColor(0xff999999);
        // The text is year and month joined by a dash; submitData appends "-01", so the server
        // gets the first day of that month.
        picker.setOnDatePickListener((DatePicker.OnYearMonthPickListener) (selectedYear, selectedMonth) -> tvDateOfBirth.setText(selectedYear + "-" + selectedMonth));
        picker.show();
    }

    /**
     * Nothing is sent unless isCheckUserData passes. That call also refreshes the birthday, height
     * and weight fields this method reads, so it must come first.
     */
    private void submitData() {
        if (isCheckUserData()) {
            String formatBirthday;
            // For example, picked text "Y-3" for year Y and month 3 is sent as "Y-3-01".
            if (birthday == null || birthday.equals("") || birthday.equals(getString(R.string.unfilled))) {
                formatBirthday = "";
            } else {
                formatBirthday = birthday + "-01";
            }

            Map<String, Object> data = new HashMap<>();
            data.put("mobilePhone", mobilePhone);
            // Only the phone flow sends a password, and it is sent as its MD5 encoding.
            if (enter == 0) {
                data.put("password", MD5Util.encode(password));
            }
            data.put("nickName", nickName);
            data.put("sex", sex);
            // Height, weight and channelId are sent as integers, so their strings must hold whole
            // numbers; Integer.parseInt throws NumberFormatException otherwise.
            data.put("height", Integer.parseInt(height));
            data.put("weight", Integer.parseInt(weight));
            data.put("origin", "impulse");
            // A missing header image becomes an empty string, so the picture key is always
            // present.
            data.put("picture", headerImg == null ? "" : headerImg);
            data.put("channelId", Integer.parseInt(channelId));
            data.put("birthday", formatBirthday);

            // The map becomes the JSON request body, and tag(this) links the request to this
            // activity so it can be cancelled by that tag.
            JSONObject jsonObject = new JSONObject(data);
            OkGo.post(registerUrl).tag(this)
                    .upJson(jsonObject.toString()).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.e(TAG, "返回的参数" + s);
                    // A null parse result means the body could not be read as a BaseBean.
                    BaseBean base = JsonUtil.parseObject(s, BaseBean.class);
                    if (base == null) {
                        toast(getString(R.string.parsing_error));
                    } else {
                        // With code 10000, data decides the next step: non-zero data is a user ID
                        // handed to phone binding along with the account extras, and zero runs the
                        // automatic login. Any other code shows a failure toast and stays on this
                        // form.
                        if (base.getCode() == 10000 && base.getData() != 0) {
                            startActivity(new Intent(ThirdRegisterTwoActivity.this, ThirdPhoneBindingActivity.class)
                                    .putExtra("userId", String.valueOf(base.getData()))//用户id
                                    .putExtra("channelId", channelId)
                                    .putExtra("userName", mobilePhone)
                                    .putExtra("nickName", nickName)
                                    .putExtra("headerImg", headerImg));
                            // Closing here keeps back navigation from returning to this form.
                            finish();
                        } else if (base.getCode() == 10000 && base.getData() == 0) { //注册成功，自动登录
                            accordLogin();
                        } else {
                            toast(getString(R.string.failed_empty));
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // A failed request only shows a toast; the form keeps its values, so the user
                    // can submit again.
                    toast(getString(R.string.registration_failed));
                }
            });

        }
    }

    /*
    * 自动登录
    * */
    private void accordLogin() {
        // The MD5 password and the channel ID are saved before the login request, so they are
        // stored even if the login later fails.
        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "password", MD5Util.encode(password));
        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "channelId", String.valueOf(channelId));
        Map<String, Object> data = new HashMap<>();
        data.put("userName", mobilePhone);
        data.put("guestId", "");
        // Login uses the same MD5 encoding as registration, but channelId goes as the raw string
        // here rather than the integer sent by submitData.
        data.put("password", MD5Util.encode(password));
        data.put("channelId", channelId);
        JSONObject jsonObject = new JSONObject(data);
        OkGo.post("http://203.0.113.10/yt-c-platform/user/login").tag(this)
                .upJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                LoginBean bean = JsonUtil.parseObject(s, LoginBean.class);
                if (bean == null) {
                    toast(getString(R.string.parsing_error));
                } else {
                    Log.e(TAG, bean.getCode() + "==bean===" + bean.toString());
                    // On code 10000 every profile field from the response data is copied into
                    // shared preferences under its own key, along with the login time in
                    // milliseconds.
                    if (bean.getCode() == 10000) {
                        SharedPreferencesUtil.saveInt(ThirdRegisterTwoActivity.this, "cid", bean.getData().getCid());
                        SharedPreferencesUtil.saveLong(ThirdRegisterTwoActivity.this, "loginTime", System.currentTimeMillis());
                        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "userId", bean.getData().getUserId());
                        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "userName", bean.getData().getUserName());
                        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "picture", bean.getData().getPicture());
                        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "mobilePhone", bean.getData().getMobilePhone());
                        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "email", bean.getData().getEmail());
                        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "nickname", bean.getData().getNickname());
                        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "token", bean.getData().getToken());
                        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "lockStatus", bean.getData().getLockStatus());
                        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "sex", bean.getData().getSex());
                        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "age", bean.getData().getAge());
                        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "height", bean.getData().getHeight());
                        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "weight", bean.getData().getWeight());
                        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "locatedName", bean.getData().getLocatedName());
                        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "createtime", bean.getData().getCreatetime());
                        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "ifopen", bean.getData().getIfopen());
                        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "birthday", bean.getData().getBirthday());
                        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "sign", bean.getData().getSign());
                        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "weibo", bean.getData().getWeibo());
                        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "weixin", bean.getData().getWeixin());
                        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "qq", bean.getData().getQq());
                        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "score", bean.getData().getScore());
                        SharedPreferencesUtil.saveString(ThirdRegisterTwoActivity.this, "taobao", bean.getData().getTaobao());
                        // Login state is marked both in the static flag and in preferences.
                        Contants.isLoginSuccsed = true;
                        SharedPreferencesUtil.saveBoolean(ThirdRegisterTwoActivity.this, Contants.LOGIN, true);
                        SharedPreferencesUtil.setUserValue(ThirdRegisterTwoActivity.this, "userId", bean.getData().getUserId(), "String");
                        // The mobile phone returned by login becomes the push alias and, through
                        // the set below, the only push tag; each callback only logs whether the
                        // result code was 0.
                        JPushInterface.setAlias(ThirdRegisterTwoActivity.this, bean.getData().getMobilePhone(), new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                                if (i == 0) {
                                    Log.e("setAlias", "设置成功");
                                } else {
                                    Log.e("setAlias", "设置失败");
                                }
                            }
                        });
                        set = new HashSet<>();
                        set.add(bean.getData().getMobilePhone());
                        JPushInterface.setTags(ThirdRegisterTwoActivity.this, set, new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                                if (i == 0) {
                                    Log.e("setAlias", "设置成功");
                                } else {
                                    Log.e("setAlias", "设置失败");
                                }
                            }
                        });
                        // Both login outcomes close this screen: code 10000 goes to MainActivity,
                        // and any other code goes to LoginActivity after a toast.
                        JumperUtils.JumpTo(ThirdRegisterTwoActivity.this, MainActivity.class);
                        finish();
                    } else {
                        ToastUtils.showShortToast(ThirdRegisterTwoActivity.this, getString(R.string.automatic_login_failed));
                        JumperUtils.JumpTo(ThirdRegisterTwoActivity.this, LoginActivity.class);
                        finish();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failed login request only shows a toast and leaves this screen open.
                ToastUtils.showShortToast(ThirdRegisterTwoActivity.this, getString(R.string.registration_failed));
            }
        });
    }


    /*

        判断是否能够提交数据，判断参数
    */
    public boolean isCheckUserData() {
        // Checks birthday, then height, then weight. It toasts the first one that is empty or
        // still shows the unfilled text and returns false, or returns true when all three are
        // filled. It copies the three texts into fields even when the check fails.
        boolean flag = false;
        height = tvHeight.getText().toString();
        weight = tvWeight.getText().toString();
        birthday = tvDateOfBirth.getText().toString();
        if (birthday.equals("") || birthday.equals(getString(R.string.unfilled))) {
            toast(getString(R.string.birthday_empty));
        } else if (height == null || height.equals("") || height.equals(getString(R.string.unfilled))) {
            toast(getString(R.string.height_empty));
        } else if (weight == null || weight.equals("") || weight.equals(getString(R.string.unfilled))) {
            toast(getString(R.string.weight_empty));
        } else {
            flag = true;
        }
        return flag;
    }
}
