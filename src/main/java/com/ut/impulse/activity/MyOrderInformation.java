/*
 * Shows the details of one lesson order and lets the user pay, cancel, request a refund or book
 * the lesson again. superBaseInit reads the order either from a serialized object or from single
 * intent extras, works out the seconds since the order was placed and chooses which button groups
 * to show from the order status. For an unpaid order still inside a 15-minute window, a Handler
 * posts itself a message once per second to count down, then switches the screen to the rebook
 * state. The cancel and refund buttons open a QuitDialog whose buttons also report to onClick, and
 * the field dialogNumber tells the confirm button which POST request to send.
 */
package com.ut.impulse.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.model.MyOrderLessonData;
import com.ut.impulse.model.PayKeyBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.utils.UIUtil;
import com.ut.impulse.view.QuitDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 项目名称：Impulse
 * 类描述：   订单详情的界面提示
 */

public class MyOrderInformation extends BaseUserActivity implements View.OnClickListener {


    private static final String TAG = MyOrderInformation.class.getSimpleName();
    /**
     * Message code the handler receives when the countdown reaches zero; it hides the payment
     * areas and shows the rebook button.
     */
    private static final int RE_UI = 102;
    @InjectView(R.id.orderinfo_paytime_countdown)
    TextView mOrderinfoPaytimeCountdown;
    @InjectView(R.id.myorder_info_pic)
    ImageView mMyorderInfoPic;
    @InjectView(R.id.orderinfo_ordername)
    TextView mOrderinfoOrdername;
    @InjectView(R.id.orderinfo_orderprice)
    TextView mOrderinfoOrderprice;
    @InjectView(R.id.orderinfo_paytcount)
    TextView mOrderinfoPaytcount;
    @InjectView(R.id.orderinfo_orderseatname)
    TextView mOrderinfoName;
    @InjectView(R.id.myorder_info_downmoeny)
    Button mMyorderInfoDownmoeny;
    @InjectView(R.id.myorder_info_showpay)
    RelativeLayout mMyorderInfoShowpay;
    @InjectView(R.id.orderinfo_lessonname_one)
    TextView mOrderinfoLessonnameOne;
    @InjectView(R.id.orderinfo_lessontime)
    TextView mOrderinfoLessontime;
    @InjectView(R.id.orderinfo_lessonaddress)
    TextView mOrderinfoLessonaddress;
    @InjectView(R.id.orderinfo_lessonnumber)
    TextView mOrderinfoLessonnumber;
    @InjectView(R.id.orderinfo_orderdown_time)
    TextView mOrderinfoOrderdownTime;
    @InjectView(R.id.myorder_info_topay)
    Button mMyorderInfoTopay;
    @InjectView(R.id.myorder_info_tocacle)
    Button mMyorderInfoTocacle;
    @InjectView(R.id.orderinfo_paystauts_one)
    RelativeLayout mOrderinfoPaystautsOne;
    @InjectView(R.id.myorder_info_aginorder)
    Button mMyorderInfoAginorder;
    /**
     * Only the value "wx" changes anything: refundPay then sends the request to the WeChat refund
     * endpoint.
     */
    private String pay_type;

    private String price;
    private String orderLessonName;
    private String orderLessonLocation;
    private String orderLessonTime;
    private String orderDownTime = null ;
    private String orderID = null ;
    private String isEnter;
    private MyOrderLessonData orderInfo;
    private String orderdownTime;
    private String currentTime;
    private QuitDialog mDialog;
    /**
     * Seconds elapsed between the order time and the current time, set in superBaseInit.
     */
    long timeDVlue ;
    String orderid;
    private String urlPIc;
    private String lessonid;
    int widthPixels;
    int heightPixels;
    private long timeNuber;
    private String userId;
    private String lessonUrl;
    private Handler mHandler;
    /**
     * Payment window in seconds, 15 × 60 = 900; an unpaid order older than this is shown as timed
     * out.
     */
    private long   AllTime = 15*60;
    /**
     * Message code for one tick of the handler countdown, which re-posts itself every 1000 ms.
     */
    private static final int TIME_NNUMBER = 100 ;
    /**
     * Message code sent after a refund request succeeds; the handler closes the activity in
     * response.
     */
    private static final int REFUND_PAY_NUMBER = 101 ;
    private String payStatus;
    /**
     * Seconds still left to pay; the handler lowers it by one on each tick.
     */
    long timeSurple;
    private String seartCode;
    /**
     * Which dialog is open: 1 means cancel the order and 3 means request a refund, and onClick
     * reads it when the confirm button is pressed.
     */
    private int dialogNumber = 1;
    /**
     * Builds the countdown handler, loads the order data, computes the elapsed time and sets the
     * visibility of the button groups before initUI fills in the texts. It writes to the injected
     * view fields, so those fields must already be bound when this method runs.
     */
    @Override
    protected void superBaseInit() {
        // A Handler created with no Looper argument uses the creating thread's looper, so these
        // view updates run on the thread that built the activity.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case TIME_NNUMBER:
                        Log.e(TAG, "开始计时");
                        // The value is lowered before it is shown, so with 570 s left the first
                        // tick shows 569 s, which is 9 minutes and 29 seconds.
                        timeSurple = timeSurple - 1;
                        long minute = timeSurple / 60;
                        long second = timeSurple % 60;
                        Log.e(TAG, "倒计时--分钟=" + minute + "秒数==：" + second );
                        if (timeSurple !=0){
                            mOrderinfoPaytimeCountdown.setText(getString(R.string.please_at) + minute + getString(R.string.minute) + second + getString(R.string.seconds));
                            // Each tick posts the next one a second later; this chain keeps the
                            // countdown going until the branch below stops it.
                            mHandler.sendEmptyMessageDelayed(TIME_NNUMBER,1000);
                        }else {
                            //刷新数据
                            mHandler.sendEmptyMessage(RE_UI);

                        }
                        break;
                    // The order areas are hidden and the rebook button is shown, and then finish()
                    // closes the screen.
                    case REFUND_PAY_NUMBER:
                        //刷新数据
                        mOrderinfoPaystautsOne.setVisibility(View.GONE);
                        mMyorderInfoShowpay.setVisibility(View.GONE);
                        mMyorderInfoAginorder.setVisibility(View.VISIBLE);
                        finish();
                        break;
                        case RE_UI:
                            mOrderinfoPaytimeCountdown.setVisibility(View.GONE);
                            mOrderinfoPaystautsOne.setVisibility(View.GONE);
                            mMyorderInfoShowpay.setVisibility(View.GONE);
                            mMyorderInfoAginorder.setVisibility(View.VISIBLE);
                            break;

                    default:
                        break;
                }
            }
        };
        // The "isEnter" extra picks the data source: "orderlist" means a whole MyOrderLessonData
        // object was passed, and any other value means single string extras were passed.
        isEnter = getIntent().getExtras().getString("isEnter");
        userId = SharedPreferencesUtil.getString(this, "userId", "");

        // The screen size is stored so that showDialogLesson can place its dialog.
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;
        if (isEnter.equals("orderlist")) {
            orderInfo = (MyOrderLessonData) getIntent().getExtras().getSerializable("orderDatas");
            payStatus = orderInfo.getOrderstatus();
            orderdownTime = orderInfo.getOrdertime();
            orderid = orderInfo.getOrderid();
            orderLessonName = orderInfo.getLessonname();
            orderLessonTime = orderInfo.getRoundstartime();
            orderLessonLocation = orderInfo.getGymaddress();
            price = orderInfo.getTradepay();
            urlPIc = orderInfo.getLessonpic();
            lessonid = orderInfo.getLessonid();
            seartCode = orderInfo.getSeatname();
            pay_type = orderInfo.getPay_type();
        } else {
            // On this path the status is fixed to "3", which falls into the final else branch
            // below and shows the refund area.
            payStatus = "3";
            orderdownTime  = getIntent().getExtras().getString("orderDownTime");
            orderid  = getIntent().getExtras().getString("orderId");
            orderLessonName  = getIntent().getExtras().getString("ordername");
            orderLessonTime  = getIntent().getExtras().getString("starTime");
            orderLessonLocation  = getIntent().getExtras().getString("address");
            price  = getIntent().getExtras().getString("price");
            urlPIc  = getIntent().getExtras().getString("pic");
            lessonid  = getIntent().getExtras().getString("lessonid");
            seartCode=  getIntent().getExtras().getString("seatName");
            pay_type = getIntent().getExtras().getString("pay_type");
        }
        //计算
        currentTime = UIUtil.dqsj();
        Log.e(TAG, "下单的时间" + orderdownTime);
        Log.e(TAG, "当前的时间" + currentTime);
        // startT and endT are only written to the log; the countdown uses the Date values parsed
        // below.
        long startT = UIUtil.fromDateStringToLong(orderdownTime);
        long endT = UIUtil.fromDateStringToLong(currentTime);
        //=============================================
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date start = null , end = null ;
        try {
            start = df.parse(currentTime);
            end = df.parse(orderdownTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The current time minus the order time, in seconds. For an order at 10:00:00 viewed at
        // 10:05:30, the result is 330.
        timeDVlue = (start.getTime() - end.getTime()) / 1000;
        Log.e(TAG, "打印出来的时间差=======下单时间=" + startT + "现在时间=" + endT + "差值" + timeNuber);
        Log.e(TAG, "打印出来的时间差2=======下单时间=" + end + "现在时间=" + start + "差值=" + timeDVlue);
        //===============================================
        if (payStatus.equals("1")) {
            // For example, 901 seconds exceeds the 900-second window, so the order is shown as
            // timed out with only the rebook button visible.
            if (timeDVlue > AllTime) {
                //已经超时，取消了
                mOrderinfoPaystautsOne.setVisibility(View.GONE);
                mMyorderInfoShowpay.setVisibility(View.GONE);
                mMyorderInfoAginorder.setVisibility(View.VISIBLE);
            }else {
                //去支付
                mOrderinfoPaytimeCountdown.setVisibility(View.VISIBLE);
                mOrderinfoPaystautsOne.setVisibility(View.VISIBLE);
                mMyorderInfoShowpay.setVisibility(View.GONE);
                mMyorderInfoAginorder.setVisibility(View.GONE);
                // 900 − 330 = 570 seconds remain, and the first message starts the handler
                // countdown.
                timeSurple = AllTime - timeDVlue;
                mHandler.sendEmptyMessage(TIME_NNUMBER);
            }
        } else if (payStatus.equals("2")) {

            mOrderinfoPaystautsOne.setVisibility(View.GONE);
            mMyorderInfoShowpay.setVisibility(View.GONE);
            mMyorderInfoAginorder.setVisibility(View.VISIBLE);
        } else if (payStatus.equals("4")) {
            mOrderinfoPaystautsOne.setVisibility(View.GONE);
            mMyorderInfoShowpay.setVisibility(View.GONE);
            mMyorderInfoAginorder.setVisibility(View.VISIBLE);
        } else {

            // This is also the state for the non-orderlist path, where the status is forced to
            // "3".
            mOrderinfoPaystautsOne.setVisibility(View.GONE);
            mMyorderInfoShowpay.setVisibility(View.VISIBLE);
            mMyorderInfoAginorder.setVisibility(View.INVISIBLE);
        }
        // Runs after every order field has been set on either path, because it reads those fields.
        initUI();
        // This stays 0 ms unless the unpaid-order branch set timeSurple.
        long duration = timeSurple * 1000;
        mTimer = new CountDownTimer(duration, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are cut to whole seconds and then split; 570000 ms
                // gives 9 minutes and 30 seconds.
                long mTimevalue = millisUntilFinished / 1000;
                long minute = mTimevalue / 60;
                long second = mTimevalue % 60;
                mOrderinfoPaytimeCountdown.setText(getString(R.string.please_at) + minute + getString(R.string.minute) + second + getString(R.string.seconds));
            }

            @Override
            public void onFinish() {
                // The same final state as the RE_UI message: the countdown and payment areas are
                // hidden and the rebook button is shown.
                mOrderinfoPaytimeCountdown.setVisibility(View.GONE);
                mOrderinfoPaystautsOne.setVisibility(View.GONE);
                mMyorderInfoShowpay.setVisibility(View.GONE);
                mMyorderInfoAginorder.setVisibility(View.VISIBLE);
            }
        };

    }

    CountDownTimer mTimer ;

    /**
     * Copies the order fields into the views. TextUtils.isEmpty is true for both null and "", so a
     * missing field gives an empty text and never the string "null".
     */
    private void initUI() {
        if (!TextUtils.isEmpty(urlPIc)){
            // The stored picture value is appended to a base address; Glide shows the fallback
            // drawable if the load fails.
            Glide.with(this).load("http://203.0.113.1" + urlPIc).error(R.drawable.line_item_nocontent).into(mMyorderInfoPic);
        }else {
            mMyorderInfoPic.setBackgroundResource(R.drawable.line_item_nocontent);
        }
        if (!TextUtils.isEmpty(orderLessonName)){
            mOrderinfoOrdername.setText(orderLessonName);
            mOrderinfoLessonnameOne.setText(orderLessonName);
        }else {
            mOrderinfoOrdername.setText("");
            mOrderinfoLessonnameOne.setText("");
        }
        if (!TextUtils.isEmpty(price)){
            // A price of "99" shows as "¥99" followed by the lesson string in one view, and as
            // "¥99" alone in the payment-count view.
            mOrderinfoOrderprice.setText("¥" + price + getString(R.string.lesson));
            mOrderinfoPaytcount.setText("¥" + price);
        }else {
            mOrderinfoOrderprice.setText("");
            mOrderinfoPaytcount.setText("");
        }
        if (!TextUtils.isEmpty(orderLessonTime)){
            mOrderinfoLessontime.setText(orderLessonTime);
        }else {
            mOrderinfoLessontime.setText("");
        }
        if (!TextUtils.isEmpty(orderLessonLocation)){
            mOrderinfoLessonaddress.setText(orderLessonLocation);
        }else {
            mOrderinfoLessonaddress.setText("");
        }
        if (!TextUtils.isEmpty(orderid)){
            mOrderinfoLessonnumber.setText(orderid);
        }else {
            mOrderinfoLessonnumber.setText("");
        }
        if (!TextUtils.isEmpty(orderdownTime)){
            mOrderinfoOrderdownTime.setText(orderdownTime);
        }else {
            mOrderinfoOrderdownTime.setText("");
        }
        if (!TextUtils.isEmpty(seartCode)){
            // The seat name is followed by the string resource R.string.number.
            mOrderinfoName.setText(seartCode + getString(R.string.number));
        }else {
            mOrderinfoName.setText("");
        }
    }

    @Override
    protected Object getContentViewLayout() {
        // The layout whose ids the view injector looks up.
        return R.layout.activity_myorder_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the generated injector with this activity, which fills the @InjectView fields and
        // sets the click listeners.
        ButterKnife.inject(this);
        setToolbar(true, getString(R.string.order_details), null);
    }

    @OnClick({R.id.myorder_info_downmoeny, R.id.myorder_info_aginorder, R.id.myorder_info_topay, R.id.myorder_info_tocacle})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_dialog_cancle:
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                break;
            case R.id.bt_dialog_yes:
                // The value set when the dialog was opened decides the action: 1 sends the cancel
                // request, and any other value, 3 in practice, sends the refund request.
                if (dialogNumber == 1) {
                    //确定取消
                    initDatas();
                } else {
                    //确定退款
                    Log.e(TAG,"申请退款");
                    refundPay();
                }

                break;
            case R.id.myorder_info_aginorder:
                //重新预订
                Bundle bundle = new Bundle();
                bundle.putString("isEnter", "oderinformation");
                bundle.putString("lessonUrl", lessonUrl);
                bundle.putString("lessonid", lessonid);
                bundle.putString("startTime", orderLessonTime);
                bundle.putString("location", orderLessonLocation);
                bundle.putString("picUrl", urlPIc);
                bundle.putString("name", orderLessonName);
                JumperUtils.JumpTo(this, LessonInformationActivity.class, bundle);
                break;
            case R.id.myorder_info_downmoeny:
                //申请退款
                dialogNumber = 3;
                showDialogLesson(dialogNumber);

                break;
            case R.id.myorder_info_tocacle:
                //去取消课程
                dialogNumber = 1;
                showDialogLesson(dialogNumber);
                break;
            case R.id.myorder_info_topay:
                //去支付
                Bundle payBundle = new Bundle();
                // The payment screen reads the whole order object as the order list's adapter passes it.
                payBundle.putString("isEnter", "orderAdapter");
                payBundle.putSerializable("orderData", orderInfo);
                JumperUtils.JumpTo(this, LessonOrderPayActivity.class, payBundle);
                break;
        }
    }

    //调用 退款 接口
    private void refundPay() {
        String urlRefundPay ;
        // The endpoint depends only on the payment type: "wx" uses the WeChat refund path and
        // every other value uses the general one.
        if (pay_type.equals("wx")){
            //用微信支付
             urlRefundPay = "http://203.0.113.1/yt-c-platform/refund/refundWXPay";
        }else {
             urlRefundPay = "http://203.0.113.1/yt-c-platform/refund/refundPay";
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderid", orderid);
        JSONObject jsonObject = new JSONObject(map);
        // The request carries the activity as its OkGo tag, and the body is the JSON {"orderid":
        // …}.
        PostRequest postRequest = OkGo.post(urlRefundPay).tag(this);
        postRequest.upJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                PayKeyBean tokenInfo = JsonUtil.parseObject(s, PayKeyBean.class);
                if (tokenInfo == null) {
                    toast(getString(R.string.parsing_error));
                } else {
                    // 10000 is the success code; any other code shows the server's data text as an
                    // error toast.
                    if (tokenInfo.getCode() == 10000) {
                        ToastUtils.showShortToast(MyOrderInformation.this, tokenInfo.getData());
                        // The handler's REFUND_PAY_NUMBER case hides the payment areas and then
                        // finishes the activity.
                        mHandler.sendEmptyMessage(REFUND_PAY_NUMBER);
                    } else {
                        //显示错误信息
                        ToastUtils.showLongToast(MyOrderInformation.this, tokenInfo.getData());
                    }

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    //调用改变课程 的状态的方法
    private void initDatas() {
        int orderstatus = 2; //2取消订单
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderid", orderid);
        // The server receives the order id together with the new status value 2.
        map.put("orderstatus", orderstatus);
        JSONObject jsonObject = new JSONObject(map);
        Log.e("response", jsonObject.toString());
        PostRequest postRequest = OkGo.post("http://203.0.113.1/yt-c-platform/home/updatelessionorder").tag(this);
        postRequest.upJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("response", response.toString());
                BaseBean baseBean = JsonUtil.parseObject(s, BaseBean.class);
                if (baseBean == null) {
                    toast(getString(R.string.parsing_error));
                } else {
                    if (baseBean.getCode() == 10000) {
                        //成功了
                        if (dialogNumber == 1) {
                            ToastUtils.showLongToast(MyOrderInformation.this, getString(R.string.cancel_success));
                            MyOrderInformation.this.finish();
                        } else {
                            MyOrderInformation.this.finish();
                        }

                    } else {
                        //显示错误信息
                        ToastUtils.showLongToast(MyOrderInformation.this, baseBean.getMessage());
                    }

                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    //dialog的展示  取消课程&申请退钱
    private void showDialogLesson(int status) {
        // A new dialog is built on every call. The reference is kept in mDialog so that the cancel
        // button in onClick can dismiss it.
        mDialog = new QuitDialog(this, R.style.dialog04);
        Button cancel = (Button) mDialog.findViewById(R.id.bt_dialog_cancle);
        Button cogfim = (Button) mDialog.findViewById(R.id.bt_dialog_yes);
        TextView dialogTitle = (TextView) mDialog.findViewById(R.id.tv_dialog_title);
        if (status == 1) {
            dialogTitle.setText(getString(R.string.sure_cancel_order));
        } else {
            dialogTitle.setText(getString(R.string.cancel_course));
        }
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        dialogWindow.setGravity(Gravity.CENTER);
        // With CENTER gravity, Android applies x and y as offsets from the centred position; here
        // they are set to half the stored screen width and height.
        lp.x = widthPixels / 2; // 新位置X坐标
        lp.y = heightPixels / 2; // 新位置Y坐标

        dialogWindow.setAttributes(lp);
        //显示
        mDialog.show();

        // Both dialog buttons report to this activity's onClick, which tells them apart by id.
        cancel.setOnClickListener(MyOrderInformation.this);
        cogfim.setOnClickListener(MyOrderInformation.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending tick messages ends the self-posting chain, so no later tick updates
        // views after destroy.
        mHandler.removeMessages(TIME_NNUMBER);
        //注销倒计时
        mTimer.cancel();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}
