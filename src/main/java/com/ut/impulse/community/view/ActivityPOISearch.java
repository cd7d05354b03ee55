/*
 * Lists addresses near the current position so the user can pick a place for a post. superBaseInit
 * reads the previously chosen address from the intent, creates PresenterPOISearch and starts
 * location with it. The presenter pushes results back through showLocationList and the loading
 * callbacks. A scroll listener asks for more results when the list is dragged down to its end.
 * Tapping an address returns it as "checked" with RESULT_POISEARCH, and onDestroy stops location.
 */
package com.ut.impulse.community.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.community.MyToast;
import com.ut.impulse.community.adapter.POIAddressListAdapter;
import com.ut.impulse.community.bean.PoiAddressBean;
import com.ut.impulse.community.presenter.PresenterPOISearch;
import com.ut.impulse.utils.IntentCode;

import java.util.List;

/**
 * 地址搜索页，选择当前位置附近的地址。
 */
public class ActivityPOISearch extends BaseUserActivity implements MvpView, POIAddressListAdapter.POIItemClickListener {
    private static final String TAG = "ActivityPOISearch";
    @InjectView(R.id.post_progressbar)
    ProgressBar progressBar;

    @InjectView(R.id.rv_list_location)
    RecyclerView rvListLocation;
    @InjectView(R.id.root_view)
    View rootView;

    private PresenterPOISearch mPrensenter;


    private POIAddressListAdapter addressListAdapter;

    /**
     * Null when the caller had no address. It is given to the adapter to mark the current choice.
     */
    private PoiAddressBean checked;

    private Intent intent;

    @Override
    protected void superBaseInit() {
        setToolbar(true, "我的位置", "完成");
        rvListLocation.setLayoutManager(new LinearLayoutManager(this));
        checked = (PoiAddressBean) getIntent().getSerializableExtra("checked");
        mPrensenter = new PresenterPOISearch(this);
        rvListLocation.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the direction of the most recent onScrolled call; only a downward last
            // movement counts toward loading more.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // 当不滑动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();

                    // 判断是否滚动到底部，并且是向下滚动
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        mPrensenter.loadMoreLocation();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy为竖直方向滑动的偏移，dy>0为向下滑动，dy<0为向上滑动
                // 判断是向下滑动
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
        mPrensenter.startLocation(checked);
    }

    @OnClick({R.id.tv_right})
    public void onClck(View view) {
        finish();
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_poisearch;
    }


    @Override
    protected void onDestroy() {
        // Location is stopped before the base teardown runs.
        mPrensenter.stopLocation();//stop
        super.onDestroy();
    }

    public void showLocationList(List<PoiAddressBean> list) {
        // The adapter is built only from the first list. Later calls just notify it, so only
        // changes made to that same list instance are shown.
        if (addressListAdapter == null) {// 第一次放入location 做映射，做成recyclerview
            addressListAdapter = new POIAddressListAdapter(list, this);
            rvListLocation.setAdapter(addressListAdapter);
            addressListAdapter.setCheckedBean(checked);
            addressListAdapter.setOnPOIItemClickListener(this);
        } else {
            addressListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPOIItemClick(PoiAddressBean add) {//点击地址后 做个标记，关闭search。
        // The result intent is created once and reused, with "checked" overwritten on each tap.
        if (intent == null)
            intent = new Intent();
        intent.putExtra("checked", add);
        setResult(IntentCode.RESULT_POISEARCH, intent);
        finish();
    }

    @Override
    public void showLoading(boolean isMore) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading(boolean isMore) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showFailureMessage(String msg) {
        MyToast.showShort(msg);
    }

    @Override
    public void showErrorMessage() {

    }

    @Override
    public void showSuccessMessage() {

    }
}
