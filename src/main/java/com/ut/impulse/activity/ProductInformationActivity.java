/*
 * Shows one collected product's details and lets the user toggle whether it is collected and share
 * it. superBaseInit reads the user id from preferences and the product id from the launching
 * intent, starts the detail request and creates a Handler. Network callbacks store their results
 * in fields and post GET_PRODUCT_DETAIL or COLLECTION_STATUS_CHANGE, and the Handler then updates
 * the views. collectionStatus is the shared state: onClick uses it to choose between the cancel
 * and add requests, their success callbacks change it, and leaving by the finish button or back
 * returns it to the caller under "collectstatus".
 */
package com.ut.impulse.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.umeng.socialize.UMShareAPI;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.callback.StringDialogCallback;
import com.ut.impulse.model.BaseBean;
import com.ut.impulse.model.ProductDetailBean;
import com.ut.impulse.model.ProductInfo;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.ShareUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.ToastUtils;
import com.ut.impulse.view.HomeTextView;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ProductInformationActivity extends BaseUserActivity implements View.OnClickListener {
    /**
     * Message codes that the Handler switches on; any other code is ignored.
     */
    private static final int GET_PRODUCT_DETAIL = 1011;
    private static final int COLLECTION_STATUS_CHANGE = 100;
    @InjectView(R.id.tv_product_infoname)
    HomeTextView mTvProductInfoname;
    @InjectView(R.id.product_jieshao)
    HomeTextView mProductJieshao;
    @InjectView(R.id.price_product_info)
    HomeTextView mPriceProductInfo;
    @InjectView(R.id.tvview_product_bickingtall)
    HomeTextView mTvviewProductBickingtall;
    @InjectView(R.id.tvview_product_bickwidth)
    HomeTextView mTvviewProductBickwidth;
    @InjectView(R.id.tvview_product_bickseattall)
    HomeTextView mTvviewProductBickseattall;
    @InjectView(R.id.phone_product_info)
    HomeTextView mPhoneProductInfo;
    @InjectView(R.id.iv_product_logo)
    ImageView mIvProductLogo;
    @InjectView(R.id.button_product_finsh)
    Button mButtonProductFinsh;
    @InjectView(R.id.checkbox_productinfomation_collection)
    ImageView mCheckboxProductinfomationCollection;
    @InjectView(R.id.checkbox_productinfomation_collectiontwo)
    HomeTextView mCheckboxProductinfomationCollectiontwo;
    @InjectView(R.id.productinfomation_collection)
    RelativeLayout mProductinfomationCollection;
    @InjectView(R.id.checkbox_productinfomation_share)
    ImageView mCheckboxProductinfomationShare;
    @InjectView(R.id.productinfomation_share)
    RelativeLayout mProductinfomationShare;
    @InjectView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Created on the first share click and reused afterwards.
     */
    ShareUtils shareUtils;
    @InjectView(R.id.tv_title)
    HomeTextView tvTitle;
    @InjectView(R.id.tv_parameter)
    HomeTextView tvParameter;
    @InjectView(R.id.tv_height)
    HomeTextView tvHeight;
    @InjectView(R.id.tv_width)
    HomeTextView tvWidth;
    @InjectView(R.id.tv_length)
    HomeTextView tvLength;
    /**
     * Read once at init, defaulting to "", and sent as "uid" or "userid" in every request.
     */
    private String userid;
    /**
     * Product id taken from the intent extra "collectId"; when it is missing the activity finishes
     * at once.
     */
    private String collectId;
    private ProductInfo productInfo;
    private Handler mHandler;
    /**
     * Raw collect status as received in the detail response; only the value 1 means collected.
     */
    private int collectStatus;
    /**
     * Local collected state (1 collected, 0 not) that onClick and the result intent rely on; it is
     * set before COLLECTION_STATUS_CHANGE is posted.
     */
    private int collectionStatus;
    private String collectCount;
    /**
     * Numeric copy of the collect count, adjusted locally on each toggle; it stays 0 if the server
     * sends an empty count.
     */
    private int collectionCount;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_product_information;
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void superBaseInit() {
        userid = SharedPreferencesUtil.getString(ProductInformationActivity.this, "userId", "");
        collectId = getIntent().getStringExtra("collectId");
        // With no product id nothing is requested and mHandler is never created.
        if (collectId == null) {
            finish();
        } else {
            getProductInfo();
            // handleMessage runs on the thread that created this Handler and is the only place
            // where the product views are filled in.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case GET_PRODUCT_DETAIL:
                            // A message arriving before any detail response has been stored leaves
                            // the views unchanged.
                            if (productInfo != null) {
                                // Type 1 switches the section labels to bike wording and type 2 to
                                // boating wording; any other type keeps the labels from the
                                // layout.
                                if (productInfo.getType() == 1) {
                                    tvTitle.setText(R.string.bike_introduction);
                                    tvParameter.setText(R.string.parameter);
                                    tvHeight.setText(R.string.body_height);
                                    tvWidth.setText(R.string.body_width);
                                    tvLength.setText(R.string.body_length);
                                } else if (productInfo.getType() == 2) {
                                    tvTitle.setText(R.string.boating_introduction);
                                    tvParameter.setText(R.string.boating_parameter);
                                    tvHeight.setText(R.string.boating_height);
                                    tvWidth.setText(R.string.boating_width);
                                    tvLength.setText(R.string.boating_length);
                                }
                                // A picture value containing "http" is loaded as is; otherwise it
                                // is treated as a relative path and prefixed with the server base.
                                // Load errors show banner_default, and an empty value sets
                                // banner_default as the background instead.
                                if (!TextUtils.isEmpty(productInfo.getBikepic())) {
                                    if (productInfo.getBikepic().contains("http")) {
                                        Glide.with(ProductInformationActivity.this).load(productInfo.getBikepic()).error(R.drawable.banner_default).into(mIvProductLogo);
                                    } else {
                                        Glide.with(ProductInformationActivity.this).load("http://203.0.113.10" + productInfo.getBikepic()).error(R.drawable.banner_default).into(mIvProductLogo);
                                    }
                                } else {
                                    mIvProductLogo.setBackgroundResource(R.drawable.banner_default);
                                }
                                // Each text field shows the server value, or a blank when the
                                // value is null or empty, so null never reaches setText.
                                if (!TextUtils.isEmpty(productInfo.getBikename())) {
                                    mTvProductInfoname.setText(productInfo.getBikename());
                                } else {
                                    mTvProductInfoname.setText("");
                                }
                                if (!TextUtils.isEmpty(productInfo.getBikedescribe())) {
                                    mProductJieshao.setText(productInfo.getBikedescribe());
                                } else {
                                    mProductJieshao.setText("");
                                }
                                if (!TextUtils.isEmpty(productInfo.getBikeprice())) {
                                    mPriceProductInfo.setText(productInfo.getBikeprice());
                                } else {
                                    mPriceProductInfo.setText("");
                                }
                                if (!TextUtils.isEmpty(productInfo.getBikeheight())) {
                                    mTvviewProductBickingtall.setText(productInfo.getBikeheight());
                                } else {
                                    mTvviewProductBickingtall.setText("");
                                }
                                if (!TextUtils.isEmpty(productInfo.getBikewidth())) {
                                    mTvviewProductBickwidth.setText(productInfo.getBikewidth());
                                } else {
                                    mTvviewProductBickwidth.setText("");
                                }
                                if (!TextUtils.isEmpty(productInfo.getSeatheight())) {
                                    mTvviewProductBickseattall.setText(productInfo.getSeatheight());
                                } else {
                                    mTvviewProductBickseattall.setText("");
                                }
                                if (!TextUtils.isEmpty(productInfo.getPhone())) {
                                    // The phone number is shown after the gym_tel label text, e.g.
                                    // a label such as "Tel: " and "123" display as "Tel: 123".
                                    mPhoneProductInfo.setText(getString(R.string.gym_tel) + productInfo.getPhone());
                                } else {
                                    mPhoneProductInfo.setText("");
                                }

                                // The count is kept both as text and as an int so that later
                                // toggles can adjust it; e.g. "12" displays 12 and a successful
                                // add then shows 13.
                                collectCount = productInfo.getCollectCount();
                                if (!TextUtils.isEmpty(collectCount)) {
                                    collectionCount = Integer.parseInt(collectCount);
                                    mCheckboxProductinfomationCollectiontwo.setText(collectCount);
                                } else {
                                    mCheckboxProductinfomationCollectiontwo.setText("0");
                                }

                                //收藏状态
                                collectStatus = productInfo.getCollectstatus();
                                // Both the icon and collectionStatus are seeded from the server
                                // value here, and collectionStatus then drives the first toggle.
                                if (collectStatus == 1) {
                                    mCheckboxProductinfomationCollection.setBackgroundResource(R.drawable.checbox_collection_click);
                                    collectionStatus = 1;
                                } else {
                                    collectionStatus = 0;
                                    mCheckboxProductinfomationCollection.setBackgroundResource(R.drawable.checkbox_collection_noclick);
                                }
                            }
                            break;
                        // collectionStatus already holds the new state when this message arrives,
                        // so 1 means an add just succeeded and the count goes up. Otherwise a
                        // cancel just succeeded and the count goes down, but never below 0: a
                        // count of 0 stays "0".
                        case COLLECTION_STATUS_CHANGE:
                            if (collectionStatus == 1){  //原状态为没收藏
                                mCheckboxProductinfomationCollection.setBackgroundResource(R.drawable.checbox_collection_click);
                                collectionCount++;
                                mCheckboxProductinfomationCollectiontwo.setText(collectionCount+"");
                            }else {  //原状态已收藏
                                mCheckboxProductinfomationCollection.setBackgroundResource(R.drawable.checkbox_collection_noclick);
                                if (collectionCount == 0){
                                    mCheckboxProductinfomationCollectiontwo.setText("0");
                                }else {
                                    collectionCount--;
                                    mCheckboxProductinfomationCollectiontwo.setText(collectionCount+"");
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
        }
    }


    /**
     * 获取产品商品的详细信息
     */
    private void getProductInfo() {
        // Query parameters for the detail request; "type" and "flag" are fixed, and only the user
        // and product ids vary.
        HttpParams params = new HttpParams();
        params.put("uid", userid);
        params.put("id", collectId);
        params.put("type", "newproduct");
        params.put("flag", "1");
        // The request is tagged with this activity, so OkGo can find it later by that tag.
        OkGo.get("http://203.0.113.10/yt-c-platform/thvuser/getcollectdetail")
                .tag(this)
                .params(params)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ProductDetailBean bean = JsonUtil.parseObject(s, ProductDetailBean.class);
                        // Only code 10000 with non-null data counts as success; then the product
                        // is stored before the message is posted, so the Handler reads the new
                        // value. Every other response shows the server message in a toast.
                        if (bean.getCode() == 10000 && bean.getData() != null) {
                            productInfo = bean.getData();
                            mHandler.sendEmptyMessage(GET_PRODUCT_DETAIL);
                        } else {
                            ToastUtils.showShortToast(ProductInformationActivity.this, bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures are left entirely to StringDialogCallback.
                        super.onError(call, response, e);
                    }
                });
    }

    @OnClick({R.id.button_product_finsh, R.id.productinfomation_collection, R.id.productinfomation_share})
    @Override
    public void onClick(View view) {
        // The three ids are those wired by the view injector; clicks from any other view fall
        // through and do nothing.
        switch (view.getId()) {
            case R.id.button_product_finsh:
                // The caller receives the current collected state so it can update its own list;
                // onBackPressed sends the same result.
                setResult(RESULT_OK, new Intent().putExtra("collectstatus", collectionStatus));
                finish();
                break;
            case R.id.productinfomation_collection:
                // The request is chosen from the local state, so a product shown as collected is
                // cancelled and any other product is added.
                if (collectionStatus == 1){
                    cancleCollection();
                }else {
                    addCollection();
                }
                break;
            case R.id.productinfomation_share:
                if (shareUtils == null) {
                    // The share helper gets the scroll view and null for the other three
                    // arguments, and is built only once per activity instance.
                    shareUtils = new ShareUtils(this, scrollView, null, null, null);
                }
                shareUtils.showPopupWindowPhotoSelector(view);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putExtra("collectstatus", collectionStatus));
        finish();
    }


    /**
     * Posts userid, collectthingid and collecttype as a JSON body to the update-collect endpoint.
     * On code 10000 it sets collectionStatus to 0 first and then posts COLLECTION_STATUS_CHANGE,
     * so the Handler takes the decrement branch.
     */
    private void cancleCollection(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("userid", userid);
        params.put("collectthingid", collectId);
        params.put("collecttype", "newproduct");
        JSONObject jsonObject = new JSONObject(params);
        PostRequest request = OkGo.post("http://203.0.113.10/yt-c-platform/thvuser/updatecollect")
                .tag(this)
                .upJson(jsonObject.toString());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                BaseBean baseBean = JsonUtil.parseObject(s, BaseBean.class);
                if (baseBean.getCode() == 10000) {
                    ToastUtils.showShortToast(ProductInformationActivity.this, ProductInformationActivity.this.getString(R.string.cancel_success));
                    collectionStatus = 0;
                    mHandler.sendEmptyMessage(COLLECTION_STATUS_CHANGE);
                } else {
                    // On failure collectionStatus, the icon and the count all stay unchanged, and
                    // only the server message is shown.
                    ToastUtils.showShortToast(ProductInformationActivity.this, baseBean.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Same body as cancleCollection but sent to the insert-collect endpoint. On code 10000 it sets
     * collectionStatus to 1 before posting COLLECTION_STATUS_CHANGE, so the Handler turns the icon
     * to collected and increments the count.
     */
    private void addCollection(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("userid", userid);
        params.put("collectthingid", collectId);
        params.put("collecttype", "newproduct");
        JSONObject jsonObject = new JSONObject(params);
        PostRequest request = OkGo.post("http://203.0.113.10/yt-c-platform/thvuser/insertcollect")
                .tag(this)
                .upJson(jsonObject.toString());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                BaseBean baseBean = JsonUtil.parseObject(s, BaseBean.class);
                if (baseBean.getCode() == 10000) {
                    ToastUtils.showShortToast(ProductInformationActivity.this, ProductInformationActivity.this.getString(R.string.collection_success));
                    collectionStatus = 1;
                    mHandler.sendEmptyMessage(COLLECTION_STATUS_CHANGE);
                } else {
                    ToastUtils.showShortToast(ProductInformationActivity.this, baseBean.getMessage());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other activities are passed on to the share SDK so that share flows started
        // from ShareUtils can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields through the view injector; before this call every view
        // field is null.
        ButterKnife.inject(this);
    }
}
