/*
 * Shows a lesson order's picture, name, price and seat, lets the user choose WeChat or Alipay, and
 * starts payment. superBaseInit reads the order either from a serialized MyOrderLessonData or from
 * separate string extras, then initView fills the screen and copies the values into shared
 * preferences. The pay button leads to wxToPay, whose server reply fills the WeChat fields that
 * genPayReq sends through the IWXAPI created in onCreate. Otherwise it leads to toGetKey, which
 * stores a server-supplied key in RSA_PRIVATE. mHandler turns an Alipay result message into
 * orderstatus, tradeno, orderid and tradepay, and then initData asks the server for the order
 * status and opens a success screen or the order list.
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.ut.impulse.R;
import com.ut.impulse.alipay.PayResult;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.LesssonOderStatus;
import com.ut.impulse.model.MyOrderLessonData;
import com.ut.impulse.model.PayKeyBean;
import com.ut.impulse.model.PayResultBean;
import com.ut.impulse.model.WxCreateOrderBean;
import com.ut.impulse.model.WxCreateOrderData;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 课程订单支付界面
 */
public class LessonOrderPayActivity extends BaseUserActivity {
    private static final String TAG = LessonOrderPayActivity.class.getSimpleName();
    @InjectView(R.id.pay_info_pic)
    ImageView mPayInfoPic;
    @InjectView(R.id.pay_ordername)
    TextView mPayOrdername;
    @InjectView(R.id.pay_orderprice)
    TextView mPayOrderprice;
    @InjectView(R.id.pay_paytcount)
    TextView mPayPaytcount;
    @InjectView(R.id.pay_orderseartname)
    TextView mPayPaytSeatName;
    @InjectView(R.id.checkbox_wx)
    ImageView mCheckboxWx;
    @InjectView(R.id.rl_weixin)
    RelativeLayout mRlWeixin;
    @InjectView(R.id.checkbox_apay)
    ImageView mCheckboxApay;
    @InjectView(R.id.rl_apay)
    RelativeLayout mRlApay;
    @InjectView(R.id.bt_topay)
    Button mBtTopay;
    private String price, name,  startTime;//课程的费用，    ,课程名，时间,
    private String orderId;//订单id
    private String location;//课程地址
    private String picUrls,lessonId;//图片地址，lessonId
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Starts at 1, so pressing the pay button without touching either row takes the toGetKey
     * branch; only the two rows change it.
     */
    private int paytype = 1;//支付类型   1支付宝  0微信
    /**
     * Set only when isEnter is "orderAdapter"; on the other entry path it stays null.
     */
    private MyOrderLessonData orderDatas;//订单带过来的
    public static final String PID = "YOUR_ALIPAY_PID";
    public static final String APPID = "YOUR_ALIPAY_APP_ID";
    /**
     * Null until a toGetKey reply with code 10000 arrives; each such reply overwrites it.
     */
    public String RSA_PRIVATE;
    /**
     * Filled by mHandler from an Alipay result. initData posts orderid, not orderId, so orderid
     * must be copied from orderId before initData runs.
     */
    private String tradeno,orderid,tradepay;
    /**
     * isEnter selects which extras superBaseInit reads; enterAct is set to a fixed name only on
     * the non-orderAdapter path.
     */
    private String seatName,isEnter,enterAct;//进来栏目  订单页面值
    /**
     * Set to 3 after a parsed successful Alipay result and to 1 otherwise, then passed to
     * initData.
     */
    private int orderstatus;

    /**
     * Created at the end of superBaseInit and bound to the thread that runs it; SDK_PAY_FLAG
     * messages are expected to carry a Map<String,String> in obj.
     */
    private Handler mHandler;

    /**
     * Both entry paths call getIntent().getExtras() and isEnter.equals, so the intent must carry
     * extras with an isEnter string.
     */
    @Override
    @SuppressLint("HandlerLeak")
    protected void superBaseInit() {
        setToolbar(true, getString(R.string.make_a_reservation),null);
        isEnter = getIntent().getExtras().getString("isEnter");
        // The orderAdapter path takes every value from the serialized order, with price coming
        // from getTradepay. Any other isEnter value reads each value from its own string extra,
        // and a missing extra becomes null.
        if (isEnter.equals("orderAdapter")){
            //开始支付页面
            orderDatas = (MyOrderLessonData) getIntent().getExtras().getSerializable("orderData");
            price= orderDatas.getTradepay();
            name= orderDatas.getLessonname();
            orderId= orderDatas.getOrderid();
            startTime=  orderDatas.getLessonstarttime();
            location=  orderDatas.getGymaddress();
            picUrls= orderDatas.getLessonpic();
            lessonId= orderDatas.getLessonid();
            seatName= orderDatas.getSeatname();
        }else {
            enterAct = "LessonInformationActivity";
            //开始支付页面
            price= getIntent().getExtras().getString("price");
            name= getIntent().getExtras().getString("name");
            orderId= getIntent().getExtras().getString("orderId");
            Log.e(TAG,"接收orderId========"+ orderId);
            startTime=  getIntent().getExtras().getString("startTime");
            location=  getIntent().getExtras().getString("location");
            picUrls= getIntent().getExtras().getString("picUrls");
            lessonId= getIntent().getExtras().getString("lessonId");
            seatName= getIntent().getExtras().getString("seatName");
            Log.e(TAG, price + "=========" + name + "========" + orderId);
        }
        // initView only reads the fields set above, so it can run before the handler is created.
        initView();
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        // The cast is unchecked, so a sender must put the Alipay result Map in
                        // msg.obj.
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        Log.e(TAG, "返回的结果：==" + resultInfo);
                        String resultStatus = payResult.getResultStatus();
                        Log.e(TAG, "打印返回信息" + resultInfo.toString());
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            PayResultBean mPayResultBean = JsonUtil.parseObject(resultInfo.toString(), PayResultBean.class);
                            if (mPayResultBean == null) {
                                toast(getString(R.string.parsing_error));
                            } else {
                                orderstatus = 3;
                                // Only the trade number comes from the Alipay response; orderid
                                // and tradepay are copied from the values this screen was opened
                                // with.
                                tradeno = mPayResultBean.getAlipay_trade_app_pay_response().getTrade_no();
                                orderid = orderId;
                                tradepay = price;
                                SharedPreferencesUtil.saveString(LessonOrderPayActivity.this,"pay_type","zfb");
                                initData(orderstatus);
                                Toast.makeText(LessonOrderPayActivity.this, getString(R.string.payment_successful), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Any other status still records the order with an empty trade number
                            // and queries the server, so the user leaves this screen for whichever
                            // one initData picks.
                            orderstatus = 1;
                            tradeno = "";
                            orderid = orderId;
                            tradepay = price;
                            SharedPreferencesUtil.saveString(LessonOrderPayActivity.this,"pay_type","zfb");
                            initData(orderstatus);
                            Toast.makeText(LessonOrderPayActivity.this, getString(R.string.payment_failed), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        if (!TextUtils.isEmpty(picUrls)) {
            // The image path is a fixed server prefix plus picUrls; a load failure falls back to
            // the same drawable that the empty case sets as background.
            Glide.with(this).load("http://203.0.113.10/image/photo/" + picUrls).error(R.drawable.line_item_nocontent).into(mPayInfoPic);
        } else {
            mPayInfoPic.setBackgroundResource(R.drawable.line_item_nocontent);
        }
        if (!TextUtils.isEmpty(name)) {
            mPayOrdername.setText(name);
        } else {
            mPayOrdername.setText("");
        }
        //订单价格
        if (!TextUtils.isEmpty(price)) {
            mPayOrderprice.setText("¥"+price+getString(R.string.lesson));
            mPayPaytcount.setText("¥" + price);
        } else {
            mPayOrderprice.setText("¥"+getString(R.string.lesson));
            mPayPaytcount.setText("¥");
        }
        if(!TextUtils.isEmpty(seatName)){
            mPayPaytSeatName.setText(getString(R.string.seat_number) + seatName + getString(R.string.number));
        }else{
            mPayPaytSeatName.setText(getString(R.string.seat_number));
        }

        // The keys are fixed, so each opening of this screen overwrites the previous order's
        // values, null ones included.
        SharedPreferencesUtil.saveString(LessonOrderPayActivity.this, "Odername", name);
        SharedPreferencesUtil.saveString(LessonOrderPayActivity.this, "OderTime", startTime);
        SharedPreferencesUtil.saveString(LessonOrderPayActivity.this, "orderId", orderId);
        SharedPreferencesUtil.saveString(LessonOrderPayActivity.this, "Oderprice", price);
        SharedPreferencesUtil.saveString(LessonOrderPayActivity.this, "Oderlocation", location);
        SharedPreferencesUtil.saveString(LessonOrderPayActivity.this, "OderpicUrls", picUrls);
        SharedPreferencesUtil.saveString(LessonOrderPayActivity.this, "OderlessonId", lessonId);
        SharedPreferencesUtil.saveString(LessonOrderPayActivity.this, "seatName", seatName);
    }

    /**
     * Posts {"orderid": orderid} and navigates on the reply. Code 10000 with order status 3 opens
     * PaySucessfulResultAct, and code 10000 with any other status opens MyOrderList. Any other
     * code is logged and the server's message is shown in a long toast.
     */
    private void initData(int orderstatus) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("orderid",orderid);
        JSONObject jsonObject = new JSONObject(params);
        // Tagging with this activity lets OkGo cancel the request by that tag.
        OkGo.post("http://203.0.113.10/yt-c-platform/home/getlessonorderStatus")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        LesssonOderStatus mStatus = JsonUtil.parseObject(s, LesssonOderStatus.class);
                        if (mStatus == null) {
                            toast(getString(R.string.parsing_error));
                        } else {
                            if (mStatus.getCode() == 10000) {
                                if (mStatus.getData().getOrderstatus()==3) {
                                    JumperUtils.JumpTo(LessonOrderPayActivity.this,PaySucessfulResultAct.class);
                                }else {
                                    JumperUtils.JumpTo(LessonOrderPayActivity.this,MyOrderList.class);
                                }
                            } else {
                                Log.e(TAG, "返回码===" + mStatus.getCode());
                                ToastUtils.showLongToast(LessonOrderPayActivity.this, mStatus.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                });
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_lesson_orderpay;
    }


    /**
     * ButterKnife.inject binds the annotated fields and the onClick handler. api is created and
     * registered with the same app id here, and genPayReq needs it to be non-null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");

    }

    @OnClick({R.id.rl_weixin, R.id.rl_apay, R.id.bt_topay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_weixin:
                paytype = 0;
                mCheckboxWx.setBackgroundResource(R.drawable.pay_bg_click);
                mCheckboxApay.setBackgroundResource(R.drawable.pay_bg_noclick);
                break;
            case R.id.rl_apay:
                mCheckboxWx.setBackgroundResource(R.drawable.pay_bg_noclick);
                mCheckboxApay.setBackgroundResource(R.drawable.pay_bg_click);
                paytype = 1;
                break;
            case R.id.bt_topay:
                if (paytype == 0) {
                    wxToPay();
                } else {
                    toGetKey();
                }
                break;
            default:
                break;
        }
    }
    /**
     * WeChat order fields written by the createWxOrder reply in wxToPay and read by genPayReq.
     * They keep the last reply's values between presses.
     */
    private String appid;
    private String noncestr;
    private String packageStr;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;
    private IWXAPI api;
    /**
     * Multiplies price by 100 as a double and posts it with orderId; for example, price "30" sends
     * totalFee 3000.0. Double.parseDouble throws on a null or non-numeric price, before any
     * request is made.
     */
    private void wxToPay() {
        double total_fee= Double.parseDouble(price) * 100;
        HashMap<String,Object> params = new HashMap<>();
        params.put("orderId",orderId);
        params.put("totalFee",total_fee);
        JSONObject jsonObject = new JSONObject(params);
        Log.e(TAG,"上传的参数=="+jsonObject.toString());
        OkGo.post("http://203.0.113.10/yt-c-platform/pay/wx/createWxOrder")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        WxCreateOrderBean mWxCreato = JSON.parseObject(s, WxCreateOrderBean.class);
                        // Only code 10000 copies the order fields and calls genPayReq; other codes
                        // end here silently.
                        if (mWxCreato.getCode() == 10000) {
                            WxCreateOrderData data = mWxCreato.getData();
                             appid= data.getAppid();
                             noncestr= data.getNoncestr();
                             packageStr= data.getPackage();
                            Log.e("111","data.getPackage()"+data.getPackage()+"----"+data.toString());
                             partnerid= data.getPartnerid();
                             prepayid= data.getPrepayid();
                             sign= data.getSign();
                             timestamp= data.getTimestamp();
                            genPayReq();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                });
    }

    /**
     * Current Unix time in seconds; for example, 1700000000123 ms gives 1700000000. genPayReq only
     * logs it beside the server timestamp that the request actually uses.
     */
    private long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }
    /**
     * Must run after wxToPay's reply has set the fields and after onCreate has created api.
     * sendReq passes the request to the WeChat app.
     */
    private void genPayReq() {
        Log.e(TAG,"=============时间戳当前"+genTimeStamp()+"");
        Log.e(TAG,"=============时间戳返回"+timestamp+"");
        PayReq req = new PayReq();
            req.appId = appid;
            req.partnerId = partnerid;// 微信支付分配的商户号
            req.prepayId = prepayid;// 微信返回的支付交易会话ID
            req.nonceStr = noncestr;// 随机字符串
            req.timeStamp = timestamp;// 时间戳
            req.packageValue = "Sign=Wxpay";//固定值
            req.sign = sign;
            Log.e("1111111","appid:"+appid+"partnerId"+partnerid+"prepayid:"+prepayid+"noncestr:"+noncestr+"timestamp"+timestamp+"packageStr:"+packageStr+"sign:"+sign);
            api.sendReq(req);
    }
    /**
     * Posts {"type":"android"} and stores the reply's data string in RSA_PRIVATE when the code is
     * 10000. A null parse shows a parsing error, and other codes leave RSA_PRIVATE unchanged.
     */
    private void toGetKey() {
        HashMap<String,String> params = new HashMap<>();
        params.put("type","android");//固定的
        JSONObject jsonObject = new JSONObject(params);
        OkGo.post("http://203.0.113.10/yt-c-platform/common/getZfbPrivateKey")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        PayKeyBean mPayKeyBean = JsonUtil.parseObject(s, PayKeyBean.class);
                        if (mPayKeyBean == null) {
                            toast(getString(R.string.parsing_error));
                        } else {
                            if (mPayKeyBean.getCode() == 10000) {
                                RSA_PRIVATE = mPayKeyBean.getData();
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
