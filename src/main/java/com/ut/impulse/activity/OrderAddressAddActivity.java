/*
 * A form that posts a shipping address as JSON. It inserts a new record, or updates an existing
 * one when the screen is launched with an "Itemdate" extra. superBaseInit reads the user id, fills
 * the form from the passed AddressListData by splitting its stored address into a region part and
 * a detail part, keeps ifdefault in step with the checkbox, and routes the toolbar's right text to
 * upDataAddress. A tap on the location row starts an AddressInitTask with this activity, and as
 * the AddressPicker listener the activity receives the chosen region in onAddressPicked.
 * upDataAddress validates the fields, joins region and detail with "|", picks the insert or update
 * URL by type, and finishes with RESULT_OK when the server returns code 10000.
 */
package com.ut.impulse.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.AddressPicker;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.AddressListData;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.utils.AddressInitTask;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.utils.UrlUtils;
import com.ut.impulse.utils.Verify;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * describe：订单添加地址
 */
public class OrderAddressAddActivity extends BaseUserActivity implements AddressPicker.OnAddressPickListener {


    public static final String TAG = OrderAddressAddActivity.class.getSimpleName();
    @InjectView(R.id.tv_addnewaddress_name)
    EditText mTvAddnewaddressName;
    @InjectView(R.id.tv_addnewaddress_phone)
    EditText mTvAddnewaddressPhone;
    @InjectView(R.id.tv_addnewaddress_address)
    TextView mTvAddnewaddressAddress;
    @InjectView(R.id.rl_addnewaddress_location)
    RelativeLayout mRlAddnewaddressLocation;
    @InjectView(R.id.tv_addnewaddress_addresstwo)
    EditText mTvAddnewaddressAddresstwo;
    @InjectView(R.id.checkbox_addnewaddress_click)
    CheckBox mCheckboxAddnewaddressClick;
    private String receiveid = "";
    private String userid = "";
    private String receiver = "";
    private String mobilephone = "";
    private String receiptaddress = "";
    /**
     * 1 means default address and 2 means not default. The value starts at 2 and then follows the
     * checkbox.
     */
    private int ifdefault = 2;
    /**
     * 0 means adding and 1 means editing the address passed in the intent. The value selects both
     * the URL and the success message.
     */
    private int type = 0;
    private String currentProvice;
    private String currentCity;
    private String currentLocation;
    private int isHaveDelaultId = 0;
    /**
     * Holds the id stored under "isdefaultID" in preferences. It is sent only when ifdefault is 1.
     */
    private String defaultreceiveid="";
    private AddressListData mData;


    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_orderaddress_addnew;
    }

    @Override
    protected void superBaseInit() {
        userid = SharedPreferencesUtil.getString(OrderAddressAddActivity.this, "userId", "");
        setToolbar(true, getString(R.string.add_address), getString(R.string.save));
        if (getIntent().hasExtra("Itemdate")) {


            type = 1;
            mData = (AddressListData) getIntent().getExtras().getSerializable("Itemdate");
            mTvAddnewaddressName.setText(mData.getReceiver());
            // Places the cursor after the existing name.
            mTvAddnewaddressName.setSelection(mData.getReceiver().length());
            mTvAddnewaddressPhone.setText(mData.getMoible_phone());
            // The stored address is split after the first 区, or failing that the first 县, found
            // before the first "|". For "P-C-X区|Road 1" this gives "P-C-X区" and "|Road 1". A 区
            // appearing earlier, for example in a province name, splits the address there instead.
            String addressText = mData.getReceipt_address();
            int separator = addressText.indexOf("|");
            String regionPart = separator >= 0 ? addressText.substring(0, separator) : addressText;
            boolean countQU = regionPart.contains("区");
            boolean conutXian = regionPart.contains("县");
            if (countQU) {
                int index = mData.getReceipt_address().indexOf("区");
                String OneAddress = mData.getReceipt_address().substring(0, index + 1);
                String TwoAddress = mData.getReceipt_address().substring(index + 1);
                // Removing "|" turns "|Road 1" into "Road 1". Any further "|" inside the detail is
                // dropped as well.
                String threeAddress = TwoAddress.replace("|", "");
                Log.e(TAG, "打印出的地区" + TwoAddress);
                Log.e(TAG, "打印出的地区222" + threeAddress);
                mTvAddnewaddressAddress.setText(OneAddress);
                mTvAddnewaddressAddresstwo.setText(threeAddress);
            } else if (conutXian) {
                int index = mData.getReceipt_address().indexOf("县");
                String OneAddress = mData.getReceipt_address().substring(0, index + 1);
                String TwoAddress = mData.getReceipt_address().substring(index + 1);
                String threeAddress = TwoAddress.replace("|", "");
                mTvAddnewaddressAddress.setText(OneAddress);
                Log.e(TAG, "打印出的地区" + TwoAddress);
                Log.e(TAG, "打印出的地区222" + threeAddress);
                mTvAddnewaddressAddresstwo.setText(threeAddress);
            } else {
                // With neither marker, the whole string, including any "|", goes into the detail
                // box. The region stays empty, so a save fails validation until a region is picked
                // again.
                mTvAddnewaddressAddresstwo.setText(mData.getReceipt_address());
            }
            receiveid = mData.getReceiveid();
            // An address that is already the default starts with the box checked. The change
            // listener is registered further down, so this setChecked does not fire it, and
            // ifdefault is set directly.
            if (mData.getIfdefault() == 1) {
                isHaveDelaultId = 1;
                mCheckboxAddnewaddressClick.setChecked(true);
                ifdefault = 1;
            }
        }
        // When nothing is stored, defaultreceiveid keeps its initial value.
        if(!TextUtils.isEmpty(SharedPreferencesUtil.getString(this,"isdefaultID",""))){
            defaultreceiveid = SharedPreferencesUtil.getString(this,"isdefaultID","");
        }
        Log.e(TAG, "获取到的默认值" + defaultreceiveid);
        rightTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                upDataAddress(type);
            }
        });

        // Each toggle updates ifdefault, which upDataAddress reads when saving.
        mCheckboxAddnewaddressClick.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    ifdefault = 1;
                }else{
                    ifdefault = 2;
                }
            }
        });
    }

    /**
     * Reads the four inputs into the fields that upDataAddress later uses. It checks phone, name,
     * region, detail and then the phone format, in that order. At the first failure it shows a
     * toast and stops, so it returns true only when all five checks pass. The detail text is not
     * trimmed, so detail made only of spaces passes the empty check.
     */
    private boolean isCheckDatas() {
        boolean flag = false;
        mobilephone = mTvAddnewaddressPhone.getText().toString().trim();
        receiver = mTvAddnewaddressName.getText().toString().trim();
        currentCity = mTvAddnewaddressAddress.getText().toString().trim();
        currentLocation = mTvAddnewaddressAddresstwo.getText().toString();
        if (mobilephone != null && mobilephone.length() > 0) {
            if (receiver != null && receiver.length() > 0) {
                if (currentCity != null && currentCity.length() > 0) {
                    if (currentLocation != null && currentLocation.length() > 0) {
                        if (!Verify.verifyPhoneNumber(mobilephone)) {
                            ToastUtils.showShortToast(OrderAddressAddActivity.this, getString(R.string.phone_wrong));
                        } else {
                            flag = true;
                        }
                    } else {
                        ToastUtils.showShortToast(OrderAddressAddActivity.this, getString(R.string.address_detail_empty));
                    }
                } else {
                    ToastUtils.showShortToast(OrderAddressAddActivity.this, getString(R.string.address_empty));
                }
            } else {
                ToastUtils.showShortToast(OrderAddressAddActivity.this, getString(R.string.consignee_empty));
            }
        } else {
            ToastUtils.showShortToast(OrderAddressAddActivity.this, getString(R.string.phone_empty));
        }
        return flag;

    }

    private void upDataAddress(final int type) {
        if (isCheckDatas()) {
            // A region of "P-C-X区" and a detail of "Road 1" are sent as "P-C-X区|Road 1", which is
            // the form that superBaseInit splits when editing.
            receiptaddress = currentCity + "|" + currentLocation;
            //添加接口使用添加地址接口，修改接口使用修该接口
            HashMap<String, Object> params = new HashMap<>();
            params.put("userid", userid);
            params.put("receiver", receiver);
            params.put("mobilephone", mobilephone);
            params.put("receiptaddress", receiptaddress);
            params.put("ifdefault", ifdefault);//1 设为默认地址  2:非默认地址

            // Only a request that makes this address the default carries defaultreceiveid.
            if (ifdefault == 1) {
                params.put("defaultreceiveid", defaultreceiveid);
            }
            String url;
            // An update names its record by the receiveid from the passed data. An insert sends no
            // receiveid.
            if (type == 1) {
                url = UrlUtils.postUpdatereceivinfo;
                params.put("receiveid", receiveid);
            } else {
                url = UrlUtils.postInsertreceivinfo;
            }

            JSONObject josnObject = new JSONObject(params);

            ((PostRequest) OkGo.post(url)
                    .tag(this)
                    .upJson(josnObject.toString()))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String result, Call call, Response response) {
                            BaseBean baseBean = JsonUtil.parseObject(result, BaseBean.class);
                            if (baseBean != null) {
                                // Only code 10000 counts as success. Any other code, or a response
                                // that cannot be parsed, leaves the form open with no message.
                                // Both the add and edit branches finish with RESULT_OK and differ
                                // only in the toast.
                                if (baseBean.getCode() == 10000) {
                                    if (type == 0) {
                                        ToastUtils.showShortToast(OrderAddressAddActivity.this, getString(R.string.added_successfully));
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    } else {
                                        ToastUtils.showShortToast(OrderAddressAddActivity.this, getString(R.string.successfully_modified));
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }

                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }
                    });

        }

    }
    /**
     * The view argument is unused. Each call starts a new AddressInitTask, given this activity and
     * three fixed region names.
     */
    public void onAddressPicker(View view) {
        AddressInitTask task = new AddressInitTask(this);
        task.execute("上海市", "上海市", "普陀区");
    }

    @OnClick({R.id.rl_addnewaddress_location})
    public void onClick(View view) {
        // Only the location row is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.rl_addnewaddress_location:
                onAddressPicker(view);
                break;
        }
    }

    @Override
    public void onAddressPicked(String province, String city, String county) {
        // Joins the parts with "-", so "P", "C" and "X区" give "P-C-X区". isCheckDatas later reads
        // this text back from the view as currentCity.
        currentProvice = province + "-" + city + "-" + county;
        mTvAddnewaddressAddress.setText(currentProvice);
    }
}
