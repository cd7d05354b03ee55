/*
 * Shows and edits the signed-in user's profile (avatar, nickname, sex, birth year and month,
 * location, height, weight, signature), seeding every field from SharedPreferences in
 * superBaseInit and changing only in-memory fields as the user picks values. Nickname and
 * signature are edited in child activities whose results come back through onActivityResult. The
 * avatar runs its own chain: popup, permission check, camera or gallery, crop, JPEG file, upload
 * on a worker thread, then a Handler message that updates the header on the main thread. Tapping
 * the toolbar's right text calls UpUserData, which posts all fields as JSON and writes them back
 * to SharedPreferences only if the server answers code 10000.
 */
package com.ut.impulse.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.model.UpLoadPhotoBean;
import com.ut.impulse.utils.AddressInitTask;
import com.ut.impulse.utils.FileUtil;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.utils.PhotoUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.utils.UrlUtils;
import com.ut.impulse.view.CircleImageView;
import com.ut.okhttputils.Model.Progress;
import com.ut.okhttputils.OkHttpProxy;
import com.ut.okhttputils.listener.UploadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Is its own click listener (ButterKnife rows and popup buttons share one switch) and the address
 * picker's listener, so location picks come back through onAddressPicked.
 */
public class UpPersonDataActivity extends BaseUserActivity implements View.OnClickListener, AddressPicker.OnAddressPickListener {


    private static final String TAG = UpPersonDataActivity.class.getSimpleName();//打印标签


    private static final int CODE_GALLERY_REQUEST = 0xa0;//相册请求码;
    private static final int CODE_CAMERA_REQUEST = 0xa1;//拍照请求码;
    private static final int CODE_RESULT_REQUEST = 0xa2;//裁剪后照片;
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;//请求相机权限码;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;//请求读取SD卡权限码;
    private PopupWindow mPopupWindowPhoto;//展示头像图片的popupWindow;
    private Button mButtonCamera;//拍照
    private Button mButtonBooklet;//相册
    private Button mButtonCancleSelector;//取消按钮;
    private static final int CHANGE_SIGN = 0x3f3;//改变签名;
    private static final int CHANGE_NAME = 0x3f4;//改变昵称
    @InjectView(R.id.uppersiondata_civ_header)
    CircleImageView mUppersiondataCivHeader;
    @InjectView(R.id.uppersiondata_rl_poto)
    RelativeLayout mUppersiondataRlPoto;
    @InjectView(R.id.uppersiondata_tv_name)
    TextView mUppersiondataTvName;
    @InjectView(R.id.uppersiondata_rl_name)
    RelativeLayout mUppersiondataRlName;
    @InjectView(R.id.uppersiondata_tv_sex)
    TextView mUppersiondataTvSex;
    @InjectView(R.id.uppersiondata_rl_sex)
    RelativeLayout mUppersiondataRlSex;
    @InjectView(R.id.uppersiondata_tv_day)
    TextView mUppersiondataTvDay;
    @InjectView(R.id.uppersiondata_tv_city)
    TextView mUppersiondataTvCity;
    @InjectView(R.id.uppersiondata_rl_city)
    RelativeLayout mUppersiondataRlCity;
    @InjectView(R.id.uppersiondata_tv_tall)
    TextView mUppersiondataTvTall;
    @InjectView(R.id.uppersiondata_rl_tall)
    RelativeLayout mUppersiondataRlTall;
    @InjectView(R.id.uppersiondata_tv_weight)
    TextView mUppersiondataTvWeight;
    @InjectView(R.id.uppersiondata_rl_weight)
    RelativeLayout mUppersiondataRlWeight;
    @InjectView(R.id.uppersiondata_tv_qianming)
    TextView mUppersiondataTvQianming;
    @InjectView(R.id.uppersiondata_rl_write)
    RelativeLayout mUppersiondataRlWrite;
    private LinearLayout popwindwo_linealayout;
    //常量定义
    private static final int output_X = 480;
    /**
     * Both crop outputs are 480, which together with the 1:1 aspect passed to
     * PhotoUtils.cropImageUri yields a square avatar.
     */
    private static final int output_Y = 480;
    /**
     * Read from SharedPreferences in onCreate; sent both in the profile JSON and as a query
     * parameter of the avatar upload URL.
     */
    private String userId = "";
    private String sign = "";
    private String birthday = "";
    private String nickName = "";
    private String msex = "";
    private String height = "";
    private String weight = "";


    /**
     * Server picture value: either a full URL (contains "http") or a bare name that gets the fixed
     * image base path prepended before loading.
     */
    private String mHeadePhoto = "";
    private String located = "";//位置信息

    /**
     * Message codes the upload thread sends to mHandler: success of the avatar upload, or a
     * non-10000 server code.
     */
    private static final int GET_MYPIC_NUMBER = 100;
    private static final int ErroUpPic = 101;
    /**
     * Avatar value captured once at start and sent as the oldImg query parameter of every upload
     * in this session, even after a new picture has replaced it.
     */
    private String mOldHeadePhoto = "";
    /**
     * Created in superBaseInit; lets the upload callback, which does not run on the UI thread,
     * hand avatar results back to the thread that owns the views.
     */
    private Handler mHandler;
    /**
     * Raw body of the last upload response; the onActivityResult parameter of the same name hides
     * this field inside that method.
     */
    private String data = null;
    /**
     * Initial year and month for the birthday picker, filled by formatBirthday from the first and
     * second dash-separated parts.
     */
    private int myBirthdayCurrentYear = 0;
    private int mBirthdayCurrentDay = 0;

    @SuppressLint("HandlerLeak")
    @Override
    protected void superBaseInit() {
        // The Handler binds to the looper of the thread running superBaseInit, so handleMessage
        // may touch views and Glide safely.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_MYPIC_NUMBER: {

                        // f is the temporary JPEG written by savaBitmap; it is removed on success
                        // and failure alike, since the server now holds the copy or the upload is
                        // abandoned.
                        f.delete();

                        // beanPoto was set on the upload thread before this message was sent, so
                        // it holds the response that triggered this case.
                        mHeadePhoto = beanPoto.getData().getPictureurl();
                        SharedPreferencesUtil.saveString(UpPersonDataActivity.this, "picture", mHeadePhoto);
                        // Saving "picture" here means the new avatar survives even if the user
                        // leaves without pressing save.
                        if (mHeadePhoto.contains("http")) {
                            Glide.with(UpPersonDataActivity.this)
                                    .load(mHeadePhoto)
                                    .error(R.drawable.line_item_nocontent)
                                    .into(mUppersiondataCivHeader);

                        } else {
                            Glide.with(UpPersonDataActivity.this)
                                    .load(
                                            "http://203.0.113.10/image/photo/" + mHeadePhoto)
                                    .error(R.drawable.line_item_nocontent)
                                    .into(mUppersiondataCivHeader);
                        }
                        toast(getString(R.string.u_avatar_success));
                    }

                    break;
                    case ErroUpPic: {

                        // On failure mHeadePhoto keeps its previous value, so a later save still
                        // submits the old avatar.
                        f.delete();

                        ToastUtils.showShortToast(UpPersonDataActivity.this, getString(R.string.upload_interrupted));

                    }
                    break;
                    default:
                        break;
                }
            }
        };

        // Both fields start equal; only mHeadePhoto changes after a successful upload.
        mOldHeadePhoto = SharedPreferencesUtil.getString(this, "picture", "");
        mHeadePhoto = SharedPreferencesUtil.getString(UpPersonDataActivity.this, "picture", "");//头像地址站位符
        Log.e(TAG, "加载头像的地址" + mHeadePhoto);
        birthday = SharedPreferencesUtil.getString(this, "birthday", "");//生日
        nickName = SharedPreferencesUtil.getString(this, "nickname", "");
        msex = SharedPreferencesUtil.getString(this, "sex", "");
        height = SharedPreferencesUtil.getString(this, "height", "");
        weight = SharedPreferencesUtil.getString(this, "weight", "");
        located = SharedPreferencesUtil.getString(this, "locatedName", "");
        sign = SharedPreferencesUtil.getString(this, "sign", "");
        // No stored picture shows the default icon as a background instead of loading through
        // Glide.
        if (!TextUtils.isEmpty(mHeadePhoto)) {
            if (mHeadePhoto.contains("http")) {
                Glide.with(this)
                        .load(mHeadePhoto)
                        .error(R.drawable.people_icon)
                        .into(mUppersiondataCivHeader);

            } else {
                Glide.with(this)
                        .load(
                                "http://203.0.113.10/image/photo/" + mHeadePhoto)
                        .error(R.drawable.people_icon)
                        .into(mUppersiondataCivHeader);
            }

        } else {
            mUppersiondataCivHeader.setBackgroundResource(R.drawable.people_icon);
        }
        // Must run before the pickers open, because onYearMonthPicker uses the year and month it
        // computes.
        formatBirthday();

        if (nickName != null && !TextUtils.isEmpty(nickName)) {
            mUppersiondataTvName.setText(nickName);//昵称
        } else {
            mUppersiondataTvName.setText("");//昵称
        }
        if (msex != null && !TextUtils.isEmpty(msex)) {
            mUppersiondataTvSex.setText(msex);//性别
        } else {
            mUppersiondataTvSex.setText("");//性别
        }
        // Birthday is stored as "year-month", for example "1990-05", so parts 0 and 1 are the
        // whole value; a stored value without a dash makes newBirthday[1] throw.
        if (birthday != null && !TextUtils.isEmpty(birthday)) {
            String[] newBirthday = birthday.split("-");
            mUppersiondataTvDay.setText(newBirthday[0] + "-" + newBirthday[1]);//生日
        } else {
            mUppersiondataTvDay.setText("");//生日
        }
        if (located != null && !TextUtils.isEmpty(located)) {
            mUppersiondataTvCity.setText(located);//位置
        } else {
            mUppersiondataTvCity.setText("");//位置
        }
        // An empty height leaves the label blank but starts the height picker at 170 cm.
        if (height != null && !TextUtils.isEmpty(height)) {
            mUppersiondataTvTall.setText(height + "cm");//身高
            currentheight = height;
        } else {
            mUppersiondataTvTall.setText("");
            currentheight = "170";
        }
        // Unlike height, an empty weight is replaced by "50" in the field itself, so it is shown
        // and later submitted as 50 kg.
        if (weight != null && !TextUtils.isEmpty(weight)) {
            mUppersiondataTvWeight.setText(weight + "kg");//体重
            currentweight = Float.parseFloat(weight);
        } else {
            // weight must stay parseable by BigDecimal because show() builds the tenths wheel from
            // it.
            weight = "50";
            mUppersiondataTvWeight.setText(weight + "kg");//体重
            currentweight = 50f;
        }
        if (sign != null && !TextUtils.isEmpty(sign)) {
            mUppersiondataTvQianming.setText(sign);//签名
        } else {
            mUppersiondataTvQianming.setText("");//签名
        }
    }

    /**
     * Parses the stored "year-month" into picker defaults, for example "1990-05" gives 1990 and 5;
     * with no birthday it splits the string from UIUtil.dqsj() the same way instead.
     */
    private void formatBirthday() {
        if (birthday != null && !TextUtils.isEmpty(birthday)) {

            String[] birthdayParts = birthday.split("-");
            // A stored value with fewer than two parts leaves both defaults at 0.
            if (birthdayParts.length >= 2) {
                myBirthdayCurrentYear = Integer.parseInt(birthdayParts[0]);
                mBirthdayCurrentDay = Integer.parseInt(birthdayParts[1]);
            }
        } else {
            String[] dateParts = UIUtil.dqsj().split("-");
            myBirthdayCurrentYear = Integer.parseInt(dateParts[0]);
            mBirthdayCurrentDay = Integer.parseInt(dateParts[1]);
        }
    }

    /**
     * 提交
     */
    private void UpUserData() {
        String formatBirthday;
        if (!TextUtils.isEmpty(birthday)) {
            // The picker only keeps year and month, so day 01 is appended for the server:
            // "1990-05" becomes "1990-05-01"; an empty birthday is sent as an empty string.
            formatBirthday = birthday + "-01";
        } else {
            formatBirthday = "";
        }

        // Every value comes from the in-memory fields, which hold the stored values unless a
        // picker or child activity changed them.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("picture", mHeadePhoto);
        params.put("nickName", nickName);
        params.put("sex", msex);
        params.put("birthday", formatBirthday);
        params.put("located", located);
        params.put("height", height);
        params.put("weight", weight);
        params.put("sign", sign);

        JSONObject json = new JSONObject(params);
        Log.e(TAG, "提交的数据=========" + json.toString());


        // Tagged with this activity, so requests can be looked up by that tag through OkGo.
        PostRequest post = (PostRequest) OkGo.post(UrlUtils.postUpDatauserInfo).tag(this)
                .upJson(json.toString());

        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e(TAG, "Gson=========" + s);


                BaseBean bean = JsonUtil.parseObject(s, BaseBean.class);
                // Only code 10000 counts as success; any other code leaves SharedPreferences
                // untouched and shows the server's message.
                if (bean.getCode() == 10000) {


                    // Location, sex, nickname and signature are saved from the labels, the rest
                    // from fields; both match here because each picker sets its field and label
                    // together.
                    SharedPreferencesUtil.saveString(UpPersonDataActivity.this, "locatedName", mUppersiondataTvCity.getText().toString());
                    SharedPreferencesUtil.saveString(UpPersonDataActivity.this, "sex", mUppersiondataTvSex.getText().toString());
                    SharedPreferencesUtil.saveString(UpPersonDataActivity.this, "weight", weight + "");
                    SharedPreferencesUtil.saveString(UpPersonDataActivity.this, "picture", mHeadePhoto);//头像地址站位符
                    Log.e(TAG, "加载头像的地址" + mHeadePhoto);
                    SharedPreferencesUtil.saveString(UpPersonDataActivity.this, "nickname", mUppersiondataTvName.getText().toString());
                    SharedPreferencesUtil.saveString(UpPersonDataActivity.this, "birthday", birthday);//生日
                    SharedPreferencesUtil.saveString(UpPersonDataActivity.this, "height", height + "");
                    SharedPreferencesUtil.saveString(UpPersonDataActivity.this, "sign", mUppersiondataTvQianming.getText().toString());

                    ToastUtils.showShortToast(UpPersonDataActivity.this, getString(R.string.saved_successfully));


                    // Closing only after the preferences are written means the next time the
                    // screen opens superBaseInit reads the saved values.
                    finish();


                } else {
                    ToastUtils.showShortToast(UpPersonDataActivity.this, bean.getMessage());
                }
            }

            // No message is shown on network failure; the screen stays open with its edits.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }


        });
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_uppersion_data;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @InjectView fields and @OnClick handler to the inflated layout.
        ButterKnife.inject(this);
        userId = SharedPreferencesUtil.getString(this, "userId", "");

        setToolbar(true, getString(R.string.personal_information), res.getString(R.string.save));
        // rightTextView is the toolbar's right-side text labelled by the third setToolbar
        // argument; tapping it submits the profile.
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpUserData();

            }
        });
    }

    /**
     * ButterKnife routes the profile rows here; the three popup buttons are also given this
     * listener in showPopupWindowPhotoSelector, so one switch serves both.
     */
    @OnClick({R.id.uppersiondata_rl_poto, R.id.uppersiondata_rl_name, R.id.uppersiondata_rl_sex, R.id.uppersiondata_rl_day, R.id.uppersiondata_rl_city, R.id.uppersiondata_rl_tall, R.id.uppersiondata_rl_weight, R.id.uppersiondata_rl_write})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Popup cases dismiss mPopupWindowPhoto first; they can only fire after
            // showPopupWindowPhotoSelector has created it.
            case R.id.item_popupwindows_Photo:
                mPopupWindowPhoto.dismiss();

                autoObtainStoragePermission();


                break;


            case R.id.item_popupwindows_camera:
                mPopupWindowPhoto.dismiss();

                autoObtainCameraPermission();//去拍照;

                break;
            case R.id.item_popupwindows_cancel:
                mPopupWindowPhoto.dismiss();
                break;
            // Without mounted external storage the tap does nothing, since the photo and crop
            // files live there.
            case R.id.uppersiondata_rl_poto:
                //上传头像
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    showPopupWindowPhotoSelector(v);
                }
                break;
            // The current nickname goes to UpPersonNameAct; its reply comes back under CHANGE_NAME
            // in onActivityResult.
            case R.id.uppersiondata_rl_name:
                Bundle nameBundle = new Bundle();
                nameBundle.putString("nickName", nickName);
                JumperUtils.JumpToForResult(this, UpPersonNameAct.class, CHANGE_NAME, nameBundle);
                break;
            // The current sex is placed at index 1 and the picker selects index 1, so it opens on
            // the current value; with msex empty the array is male then female and female is
            // preselected.
            case R.id.uppersiondata_rl_sex:
                if (msex.equals(getString(R.string.male))) {
                    sex = new String[]{getString(R.string.female), getString(R.string.male)};
                } else {
                    sex = new String[]{getString(R.string.male), getString(R.string.female)};
                }
                onOptionPicker();

                break;
            // Birth year and month picker, started at the values from formatBirthday.
            case R.id.uppersiondata_rl_day:
                //生日
                onYearMonthPicker(v);
                break;
            case R.id.uppersiondata_rl_city:
                onAddressPicker(v);
                break;


            // Height and weight use different pickers: a library number picker for whole
            // centimetres and a custom two-wheel dialog for tenths of a kilogram.
            case R.id.uppersiondata_rl_tall:
                onNumberPicker();
                break;
            case R.id.uppersiondata_rl_weight:
                show();
                break;
            // Same round trip as the nickname, using CHANGE_SIGN and the "sign" extra.
            case R.id.uppersiondata_rl_write:
                Bundle signBundle = new Bundle();
                signBundle.putString("sign", sign);

                JumperUtils.JumpToForResult(this, UpPersonSignatureAct.class, CHANGE_SIGN, signBundle);
                break;
            default:
                break;
        }
    }


    /**
     * Two-element option array built on each sex-row tap before onOptionPicker reads it.
     */
    private String[] sex;

    /**
     * 性别选择
     */

    private void onOptionPicker() {
        // The choice only updates msex and its label; nothing is sent until the profile is saved.
        OptionPicker picker = new OptionPicker(this, sex);
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setLineVisible(true);
        picker.setCancelTextColor(res.getColor(R.color.text_color));
        picker.setSubmitTextColor(res.getColor(R.color.text_color));
        picker.setOffset(2);
        // Index 1 is the current-value slot arranged by the sex-row case in onClick.
        picker.setSelectedIndex(1);
        picker.setTextSize(18);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                msex = option;
                mUppersiondataTvSex.setText(msex);

            }
        });
        picker.show();
    }

    /**
     * 时间
     */
    public void onYearMonthPicker(View view) {
        // YEAR_MONTH mode gives only year and month, which is why birthday is "year-month"
        // throughout this class.
        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH);
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Years run from 1960 to the current year; if the stored year falls outside, the
        // preselection depends on the library.
        picker.setRange(1960, year);//年份范围
        picker.setSelectedItem(myBirthdayCurrentYear, mBirthdayCurrentDay);
        picker.setLabel("", "", "");
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                // The month string goes in exactly as the picker reports it, and this form is what
                // gets stored and later given "-01".
                birthday = year + "-" + month;
                mUppersiondataTvDay.setText(birthday);


            }
        });
        picker.show();
    }

    /**
     * currentheight seeds the height picker; currentweight is the numeric weight the two wheels
     * split into kilograms and tenths.
     */
    private String currentheight;
    private float currentweight;

    //设置分割线的高度
    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        // Finds the platform NumberPicker's private field by name through reflection; if no field
        // has that name the loop ends with no change.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    // The value is in pixels; a failed set is only printed, leaving the picker
                    // usable with its default divider.
                    int result = 4;
                    pf.set(numberPicker, result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    private Dialog dialog;
    /**
     * Kilogram and tenths wheels of the weight dialog, rebuilt on every call to show().
     */
    private NumberPicker bprKg, bprG;

    /**
     * Bottom-anchored, screen-wide weight dialog whose two wheels hold the integer and first
     * decimal of the weight.
     */
    public void show() {
        // Truncation gives the kilogram wheel: 62.5 becomes 62.
        int intWeight = (int) currentweight;
        dialog = new Dialog(UpPersonDataActivity.this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(UpPersonDataActivity.this).inflate(R.layout.item_weight_picker, null);
        bprKg = (NumberPicker) inflate.findViewById(R.id.bpr_kg);
        bprG = (NumberPicker) inflate.findViewById(R.id.bpr_g);
        TextView tvCfm = (TextView) inflate.findViewById(R.id.tv_cfm);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        // Kilograms are limited to 30 to 300.
        bprKg.setMinValue(30);
        bprKg.setMaxValue(300);


        bprKg.setValue(intWeight);

        bprG.setMinValue(0);
        bprG.setMaxValue(9);

        // BigDecimal keeps the tenths exact: for weight "62.5" and intWeight 62 the difference is
        // 0.5, times 10 gives 5; a second decimal would be cut off by the int cast.
        bprG.setValue((int) (new BigDecimal(weight).subtract(new BigDecimal(intWeight)).doubleValue() * 10));

        // Blocking descendant focus stops the wheels' inner text field from taking focus, so
        // values change by scrolling only.
        bprKg.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        bprG.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        setNumberPickerDividerColor(bprKg);
        setNumberPickerDividerColor(bprG);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The window width is set to the display width so the sheet spans the screen.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        p.width = d.getWidth(); //宽度设置为屏幕(全屏)
        dialog.getWindow().setAttributes(p);
        dialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        tvCfm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Recombines the wheels, for example 62 and 5 give 62.5f; weight then holds that
                // float's string form, keeping it and currentweight in step.
                currentweight = bprKg.getValue() + bprG.getValue() / 10f;
                weight = String.valueOf(currentweight);
                mUppersiondataTvWeight.setText(weight + "kg");
                dialog.dismiss();
            }
        });

    }

    /**
     * 选择所在的城市
     */
    public void onAddressPicker(View view) {
        // Splits the stored "province-city-county" string to preselect the address picker; the
        // activity is handed to the task and implements the picker's listener.
        if (located != null && !TextUtils.isEmpty(located)) {
            String[] str = located.split("-");
            // Three or more parts use the first three.
            if (str.length >= 3) {
                AddressInitTask task = new AddressInitTask(this);
                task.execute(str[0], str[1], str[2]);
            } else if (str.length == 2) {
                AddressInitTask task = new AddressInitTask(this);
                task.execute(str[0], str[0], str[1]);
            } else {
                AddressInitTask task = new AddressInitTask(this);
                task.execute("上海市", "上海市", "普陀区");
            }
        } else {
            AddressInitTask task = new AddressInitTask(this);
            task.execute("上海市", "上海市", "普陀区");
        }


    }

    /**
     * 身高
     */

    public void onNumberPicker() {
        // The library's NumberPicker, fully qualified because the platform NumberPicker is already
        // imported for the weight dialog.
        cn.qqtheme.framework.picker.NumberPicker picker = new cn.qqtheme.framework.picker.NumberPicker(this);
        picker.setOffset(1);
        // Whole centimetres from 130 to 200; currentheight is "170" when no height is stored.
        picker.setRange(130, 200, 1);
        picker.setSelectedItem(currentheight);
        picker.setLabel("cm");
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                // currentheight and height stay equal so reopening the picker starts on the last
                // choice.
                currentheight = option;
                height = option;
                mUppersiondataTvTall.setText(option + "cm");


            }
        });
        picker.show();
    }


    /**
     * Plain short Toast helper.
     */
    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    private String filename;
    private Uri imageUri;
    private Uri cropImageUri;
    /**
     * Fixed camera output and crop output files in external storage root; savaBitmap deletes both
     * once the cropped bitmap is read.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory()
            .getPath() + "/photo.jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory()
            .getPath() + "/crop_photo.jpg");
    /**
     * Timestamped JPEG that is uploaded; shared by savaBitmap, which creates it, and mHandler,
     * which deletes it after the upload result.
     */
    File f;

    /**
     * 展示选择头像的弹窗
     *
     * @param view
     */
    private void showPopupWindowPhotoSelector(View view) {

        // Inflated with the application context and shown full screen, so its bottom panel slides
        // in over the page.
        View content = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popuwindow_select_images, null);
        content.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_ins));

        popwindwo_linealayout = (LinearLayout) content.findViewById(R.id.ll_popup);
        popwindwo_linealayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_bottom_in_2));
        //创建PopupWindow实例;
        //调正popupWindow显示的位置;
        mPopupWindowPhoto = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable plus focusable and outside-touchable lets a tap outside the panel
        // or back dismiss the popup.
        mPopupWindowPhoto.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindowPhoto.setFocusable(true);
        mPopupWindowPhoto.setOutsideTouchable(true);
        mPopupWindowPhoto.showAtLocation(view, Gravity.BOTTOM, 0, 0);


        //相机
        mButtonCamera = (Button) content.findViewById(R.id.item_popupwindows_camera);


        //相册
        mButtonBooklet = (Button) content.findViewById(R.id.item_popupwindows_Photo);

        //取消按钮;
        mButtonCancleSelector = (Button) content.findViewById(R.id.item_popupwindows_cancel);
        // The buttons are looked up after showAtLocation but use this activity as listener, so
        // their clicks land in the popup cases of onClick.
        mButtonCamera.setOnClickListener(this);
        mButtonBooklet.setOnClickListener(this);
        mButtonCancleSelector.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and super.onActivityResult is also reached only
        // for RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:

                    // The crop output goes to fileCropUri, so cropping needs external storage.
                    if (FileUtil.hasSdcard()) {

                        cropImageUri = Uri.fromFile(fileCropUri);
                        // The picked content URI is turned into a file path by PhotoUtils.getPath
                        // and parsed back into a URI whose path names the file.
                        Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        Log.e(TAG, "PhotoUtils---" + newUri.getPath());
                        // On API 24 and above a raw file URI cannot be handed to another app, so
                        // the path is wrapped in a content URI from the app's FileProvider.
                        if (Build.VERSION.SDK_INT >= 24) {
                            newUri = FileProvider.getUriForFile(this, "com.ut.impulse.fileProvider", new File(newUri.getPath()));
                        }
                        // Starts the crop: square aspect, 480 by 480 output into cropImageUri,
                        // result back as CODE_RESULT_REQUEST.
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                    } else {
                        ToastUtils.showShortToast(this, getString(R.string.no_sd));
                    }


                    break;
                // imageUri was set before the camera launched, in autoObtainCameraPermission or
                // onRequestPermissionsResult, and points at fileUri.
                case CODE_CAMERA_REQUEST:
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                    break;
                case CODE_RESULT_REQUEST:
                    // Reads the cropped image from cropImageUri; a null bitmap ends the chain with
                    // no upload or message.
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    if (bitmap != null) {
                        savaBitmap(bitmap);
                    }
                    break;
                case CHANGE_SIGN:
                    // A missing extra keeps the previous signature; the new value only reaches the
                    // server when the profile is saved.
                    if (data.getStringExtra("sign") != null) {
                        sign = data.getStringExtra("sign");

                        mUppersiondataTvQianming.setText(sign);//签名
                    }

                    break;
                case CHANGE_NAME: {
                    // A missing extra keeps the previous nickname.
                    if (data.getStringExtra("nickName") != null) {
                        nickName = data.getStringExtra("nickName");

                        mUppersiondataTvName.setText(nickName);//昵称
                    }
                }
                break;

            }


            // Any other request code reaches here too, so the superclass sees every successful
            // result.
            super.onActivityResult(requestCode, resultCode, data);

        }

    }

    /**
     * Form entry for the upload: key "picture" and the JPEG file, built by savaBitmap and read on
     * the upload thread.
     */
    Pair<String, File> pair;

    /**
     * Writes the cropped bitmap to a timestamped JPEG, records it in pair and f, then starts the
     * upload thread.
     */
    public void savaBitmap(Bitmap bitmap) {
        // Clears the fixed camera and crop files now that their contents live in the bitmap.
        fileUri.delete();
        fileCropUri.delete();

        // The pattern gives the literal IMG, an underscore, then year through seconds, plus
        // ".jpg".
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMddHHmmss");
        filename = Environment.getExternalStorageDirectory().getPath() + "/"
                + dateFormat.format(date) + ".jpg";
        f = new File(filename);
        FileOutputStream fOut = null;
        try {
            // If the file already exists, createNewFile leaves it and the stream below overwrites
            // it.
            f.createNewFile();
            fOut = new FileOutputStream(f);
            // Quality 100 keeps the cropped image at full JPEG quality; the upload server gets
            // this file as-is.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
        // Closing runs whether or not the write failed; if the stream never opened, the upload
        // still runs with whatever the file holds.
        try {
            if (fOut != null) {
                fOut.flush();
                fOut.close();
            }
        } catch (IOException e) {

            e.printStackTrace();
            Log.e("IOException", e.getMessage());
        }

        // Built only after the stream is closed, so the uploader sees the complete file.
        pair = new Pair<String, File>("picture", f);

        connect();

    }


    /**
     * Runs the upload on a new plain thread, which is why results travel back through mHandler.
     */
    private void connect() {
        new Thread() {
            @Override
            public void run() {
                upLoadPhoto();
            }
        }.start();

    }

    /**
     * Parsed upload response; written on the upload path and read by mHandler after the success
     * message.
     */
    private UpLoadPhotoBean beanPoto;

    /**
     * Sends pair as a file upload, with the old avatar value and userId in the query string, and
     * reports the outcome to mHandler.
     */
    private void upLoadPhoto() {
        OkHttpProxy.upload()
                .url(
                        "http://203.0.113.10/yt-c-platform/user/uploadphotos?oldImg=" + mOldHeadePhoto + "&userId=" + userId)
                .file(pair)
                .setWriteTimeOut(400)
                .setReadTimeOut(400)
                .start(new UploadListener() {

                    // Only logs the HTTP status; the avatar is updated from onResponse.
                    @Override
                    public void onSuccess(Response response) {
                        Log.e("上传返回码", response.toString());
                        if (response.isSuccessful()) {
                            Log.e("上传成功", "1234567890");

                        } else {

                            Log.e("上传失败", "00000" + response.toString());
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        super.onResponse(call, response);
                        // The body is read here; a null parse result sends no message, so neither
                        // the header nor the temporary file is touched.
                        data = response.body().string();
                        Log.e("f返回的data", data);

                        beanPoto = JsonUtil.parseObject(data, UpLoadPhotoBean.class);
                        System.out.println("LLLL+" + beanPoto);
                        if (beanPoto != null) {

                            // Here the code is compared as the string "10000", whereas UpUserData
                            // compares BaseBean's code as an int.
                            if (beanPoto.getCode().equals("10000")) {
                                Log.e("1111111111111", beanPoto.getCode());

                                Log.e("头像：", "http://203.0.113.10/image/photo/" + beanPoto.getData().getPictureurl());
                                // Empty message: the handler reads beanPoto directly rather than a
                                // payload.
                                mHandler.sendEmptyMessage(GET_MYPIC_NUMBER);
                            } else {
                                mHandler.sendEmptyMessage(ErroUpPic);
                            }
                        }


                    }

                    // Connection failures are only logged; no message is sent, so f stays on disk
                    // and the user gets no toast.
                    @Override
                    public void onFailure(Exception e) {
                        Log.e("上传连接失败", e.getMessage());
                    }

                    @Override
                    public void onUIProgress(Progress progress) {
                    }
                });

    }


    /**
     * Callback for address picks; the result replaces located in the same "province-city-county"
     * form onAddressPicker splits.
     */
    @Override
    public void onAddressPicked(String province, String city, String county) {
        Log.e(TAG, province + "==========" + city + "==========" + county);
        located = province  + "-" + city    + "-" + county;
        mUppersiondataTvCity.setText(located);
    }

    /**
     * 自动获取相机权限;
     */
    private void autoObtainCameraPermission() {

        // The camera launches directly only when both camera and storage read permission are
        // already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                ) {
            // FileUtil.getUri supplies the URI for fileUri here, while the permission callback
            // builds it itself.
            if (FileUtil.hasSdcard()) {
                imageUri = FileUtil.getUri(this, fileUri);
                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                ToastUtils.showShortToast(this, getString(R.string.no_sd));
            }


        } else {//不具有获取权限

            //判断是否需要 向用户解释，为什么要申请该权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA))
                ToastUtils.showShortToast(this, getString(R.string.already_refused));

            //请求权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                    CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * 请求权限回调;
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限
     * @param grantResults 请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles the two permission requests made by autoObtainCameraPermission and
        // autoObtainStoragePermission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // Only grantResults[0] is checked, which is CAMERA given the order of the request
                // array.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (FileUtil.hasSdcard()) {
                        imageUri = Uri.fromFile(fileUri);
                        // Same API 24 rule as the gallery path: from Android N on, the camera gets
                        // a FileProvider content URI for fileUri instead of a file URI.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(this, "com.ut.impulse.fileProvider", fileUri);
                        }
                        PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        ToastUtils.showShortToast(this, getString(R.string.no_sd));
                    }

                } else ToastUtils.showShortToast(this, getString(R.string.allow_camera));


                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                // A grant opens the gallery straight away, continuing the tap that asked for it.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
                } else ToastUtils.showShortToast(this, getString(R.string.operate_cd));
                break;
        }

    }


    /**
     * 请求读取SD卡权限
     */
    private void autoObtainStoragePermission() {
        // With storage read granted the gallery opens at once; otherwise the request's outcome
        // resumes in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);

        else PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);

    }

    @Override
    protected void onDestroy() {
        // Drops pending upload messages so a late result cannot reach views of a destroyed
        // activity; the upload thread itself keeps running.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
