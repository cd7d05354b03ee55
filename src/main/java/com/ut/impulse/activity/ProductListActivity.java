/*
 * Shows a list of new products fetched from the server: superBaseInit starts a JSON POST, sets up
 * the toolbar and RecyclerView, and creates a Handler. When the response carries code 10000, the
 * callback stores the list in mDatas and posts a message to the Handler. The Handler builds the
 * adapter on that list and opens the product detail screen when an item is tapped. Any other code
 * shows the server's message as a toast, and a failed request only runs the default error
 * handling.
 */
package com.ut.impulse.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.ut.impulse.R;
import com.ut.impulse.adapter.ProductListAdapter;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.ProductBean;
import com.ut.impulse.model.ProductInfo;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.JumperUtils;
import com.ut.impulse.view.DividerItemDecoration;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/*
* 新品推荐界面
* */
public class ProductListActivity extends BaseUserActivity {
    /**
     * Set only by the response callback and read by the Handler and the item clicks; it stays null
     * until a list arrives, and the adapter is built on this same list.
     */
    private List<ProductInfo> mDatas;//当前列表集合
    private static final String TAG = ProductListActivity.class.getSimpleName();
    @InjectView(R.id.rv_product)
    RecyclerView mRvProduct;
    private ProductListAdapter mAdapter;
    /**
     * Message what-value the response callback sends to the Handler; it only has to match the case
     * in handleMessage.
     */
    private static final int NUMBER_PRODUCT_CODE = 100;
    private Handler mHandler;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_product_layout;
    }

    @Override
    protected void superBaseInit() {
        initDatas();//请求新品列表数据
        setToolbar(true, getString(R.string.new_product), null);
        //设置每条的分割线
        mRvProduct.addItemDecoration(new DividerItemDecoration(this, 1));
        // Tells RecyclerView that item changes do not change its own size, so it can skip
        // re-measuring itself.
        mRvProduct.setHasFixedSize(true);
        mRvProduct.setLayoutManager(new LinearLayoutManager(this));
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case NUMBER_PRODUCT_CODE:
                        // An empty list leaves the RecyclerView without an adapter, so nothing is
                        // shown and no click listener is set.
                        if (mDatas.size() > 0) {
                            mAdapter = new ProductListAdapter(ProductListActivity.this, mDatas);
                            mRvProduct.setAdapter(mAdapter);
                            mAdapter.setOnItemClickLitener(new ProductListAdapter.OnItemClickLitener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    Bundle bundle = new Bundle();
                                    // The position indexes mDatas directly, which holds because
                                    // the adapter was built on that same list; the item's id is
                                    // handed on under the key collectId.
                                    bundle.putString("collectId", mDatas.get(position).getId());
                                    JumperUtils.JumpTo(ProductListActivity.this, ProductInformationActivity.class, bundle);
                                }

                                @Override
                                public void onItemLongClick(View view, int position) {
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 请求新品列表数据
     */
    private void initDatas() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("longitude", "");
        params.put("latitude", "");
        params.put("flag", 1);
        JSONObject jsonObject=new JSONObject(params);
        // The request is tagged with the activity so it can be found by that tag, and its body is
        // the parameter map serialised as JSON text.
        OkGo.post("http://203.0.113.1/yt-c-platform/thvuser/getnewproductlist")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ProductBean listBean = JsonUtil.parseObject(s, ProductBean.class);
                        if (listBean.getCode() == 10000) {
                            mDatas =listBean.getData();
                            mHandler.sendEmptyMessage(NUMBER_PRODUCT_CODE);
                        }else{
                            toast(listBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
}
