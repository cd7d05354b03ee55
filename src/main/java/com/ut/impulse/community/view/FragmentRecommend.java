/*
 * Shows one category of content items in a pull-to-refresh list and acts as the view half of a
 * presenter pair. PresenterRecommend receives the user id and category for loading, and reports
 * back through showLoading, hideLoading, showData, showMoreData, likeSuccess, delContentSuccess
 * and the message methods. Paging state lives in pageNow and pageTotal, which showData and
 * showMoreData set and the load-more callback reads. The presenter is only created in
 * processLogic, so onLazyLoadOnce, the refresh callbacks and the click handlers all need
 * processLogic to have run first.
 */
package com.ut.impulse.community.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.baseadapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ut.impulse.R;
import com.ut.impulse.community.MyToast;
import com.ut.impulse.community.adapter.Divider;
import com.ut.impulse.community.adapter.NormalRecyclerViewAdapter;
import com.ut.impulse.community.http.PostLikeBean;
import com.ut.impulse.community.http.ResponseContentListBean;
import com.ut.impulse.community.presenter.PresenterRecommend;
import com.ut.impulse.utils.IntentCode;
import com.ut.impulse.utils.LogUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;

import java.util.List;

public class FragmentRecommend extends FragmentCategory<ResponseContentListBean.DataBean.ContentListBean> implements BGARefreshLayout.BGARefreshLayoutDelegate, BGAOnRVItemClickListener, BGAOnItemChildClickListener {
    private RecyclerView mDataRv;
    private BGARefreshLayout mRefreshLayout;
    private NormalRecyclerViewAdapter mAdapter;
    private LinearLayout lLNodata;
    private FrameLayout rootView;
    private TextView tvTips;
    private ImageView ivNodata;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Overwritten in initView with the value saved in shared preferences, then parsed to an int on
     * every load request.
     */
    private String userId = "0";//用户id
    /**
     * Page count reported by the last showData; load-more stops once pageNow reaches it.
     */
    private int pageTotal;
    private int pageNow = 1;
    private PresenterRecommend mPresenter;

    /**
     * isMore picks the footer (load more) over the header (refresh) indicator; hideLoading uses
     * the same flag to end the matching one.
     */
    public void showLoading(boolean isMore) {
        LogUtil.d(TAG, "showLoading:" + isMore);
        if (isMore) {
            mRefreshLayout.beginLoadingMore();
        } else {
            mRefreshLayout.beginRefreshing();
        }
    }

    public void hideLoading(boolean isMore) {
        LogUtil.d(TAG, "hideLoading:" + isMore);
        if (isMore) {
            mRefreshLayout.endLoadingMore();
        } else {
            mRefreshLayout.endRefreshing();
        }

    }

    /**
     * A fresh first page always resets pageNow to 1. The empty state depends on pageTotal, not the
     * list size: with pageTotal 3 the list is shown and two more pages can be loaded, while
     * pageTotal 0 hides the list and shows the no-data tip.
     */
    public void showData(List<ResponseContentListBean.DataBean.ContentListBean> data, int pageTotal) {
        LogUtil.d(TAG, "showData:" + pageTotal);
        this.pageNow = 1;
        this.pageTotal = pageTotal;
        if (pageTotal > 0) {
            lLNodata.setVisibility(View.GONE);
            mDataRv.setVisibility(View.VISIBLE);
            mAdapter.setData(data);
            // Returns the view to the top so the new first page is seen from its start.
            mDataRv.smoothScrollToPosition(0);
        } else {
            lLNodata.setVisibility(View.VISIBLE);
            mDataRv.setVisibility(View.GONE);
            tvTips.setText(R.string.have_no_datas);
        }
    }

    /**
     * Takes the page number from the presenter rather than incrementing locally, and appends to
     * the adapter's existing items.
     */
    public void showMoreData(List<ResponseContentListBean.DataBean.ContentListBean> data, int pageNow) {
        LogUtil.d(TAG, "showMoreData:" + pageNow);
        this.pageNow = pageNow;
        mAdapter.addMoreData(data);
    }

    public int setProgressBarId() {
        return R.id.request_progressbar;
    }

    public void showSuccessMessage() {

    }

    public void showFailureMessage(String msg) {
        LogUtil.d(TAG, "showFailureMessage:" + msg);
        MyToast.showShort(msg);
    }

    /**
     * Swaps the list for the placeholder with a tip asking the user to pull down to refresh, which
     * leads to onBGARefreshLayoutBeginRefreshing.
     */
    public void showErrorMessage() {
        LogUtil.d(TAG, "showErrorMessage:");
        lLNodata.setVisibility(View.VISIBLE);
        mDataRv.setVisibility(View.GONE);
        tvTips.setText("数据加载失败，请下拉刷新");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_recommend);
        rootView = getViewById(R.id.fl_root);
        tvTips = getViewById(R.id.tv_tips);
        ivNodata = getViewById(R.id.iv_nodata);
        lLNodata = getViewById(R.id.ll_nodata);
        mRefreshLayout = (BGARefreshLayout) getViewById(R.id.rl_recyclerview_refresh);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(getContext(), true));
        mDataRv = (RecyclerView) getViewById(R.id.rv_recyclerview_data);
        // Categories 0 and 4 use a single-column list; every other category uses a two-column
        // staggered grid. Divider and adapter are built the same way in both branches, with the
        // category passed on.
        if (getCategory() == 0 || getCategory() == 4) {
            mDataRv.addItemDecoration(new Divider(getCategory()));
            mAdapter = new NormalRecyclerViewAdapter(mDataRv, getCategory());
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        } else {
            mDataRv.addItemDecoration(new Divider(getCategory()));
            mAdapter = new NormalRecyclerViewAdapter(mDataRv, getCategory());
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        mDataRv.setLayoutManager(staggeredGridLayoutManager);
        mDataRv.setAdapter(mAdapter);
        userId = SharedPreferencesUtil.getString(getContext(), "userId","");
    }

    @Override
    protected void setListener() {
        LogUtil.d(TAG, "setListener:");
        // The fragment itself receives refresh, load-more, row-click and child-click events.
        mRefreshLayout.setDelegate(this);
        mAdapter.setOnRVItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        LogUtil.d(TAG, "processLogic");
        mPresenter = new PresenterRecommend(this);
    }

    @Override
    protected void onLazyLoadOnce() {
        LogUtil.d(TAG, "onLazyLoadOnce");
        // Shows the header indicator directly and then asks for the first page.
        mRefreshLayout.beginRefreshing();
        mPresenter.loadNewData(Integer.parseInt(userId), getCategory());
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        LogUtil.d(TAG, "onBGARefreshLayoutBeginRefreshing:");
        mPresenter.loadNewData(Integer.parseInt(userId), getCategory());
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        LogUtil.d(TAG, "onBGARefreshLayoutBeginLoadingMore:" + pageNow + "  " + pageTotal);
        // When the last reported page has been loaded, the footer is closed and false is returned
        // so the layout does not stay in the loading state. Example: after showData with pageTotal
        // 1, pageNow is 1, so 1 >= 1 stops here.
        if (pageNow >= pageTotal) {
            MyToast.showShort("没有更多数据");
            mRefreshLayout.endLoadingMore();
            return false;
        }
        mPresenter.loadMoreData();
        return true;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        LogUtil.d(TAG, "onRVItemClick:" + position);
        // The position indexes the adapter's current data list; the item's id, author id and
        // position go to the presenter to open the detail.
        ResponseContentListBean.DataBean.ContentListBean b = mAdapter.getData().get(position);
        mPresenter.loadDetail(b.getId(), b.getUserId(), position);
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        ResponseContentListBean.DataBean.ContentListBean b = mAdapter.getData().get(position);
        LogUtil.d(TAG, "onItemChildClick:" + position + "  " + b.toString());
        switch (childView.getId()) {
            case R.id.iv_like:
            case R.id.tv_likeCount:
                // Sends the opposite of the current like state: fabulous 0 requests 1 and any
                // other value requests 0. The presenter answers through likeSuccess with the same
                // position.
                mPresenter.like(new PostLikeBean(b.getId(), userId, b.getFabulous() == 0 ? 1 : 0), position);
                break;
            case R.id.fl_content_control:
                showPopupWindowControl(position);
                break;
        }
    }

    /**
     * When flag is false the item is left as it was. Otherwise the new state is stored and the
     * count moves with it: unliking (0) from 5 gives 4, liking from 5 gives 6. Only that row is
     * rebound.
     */
    public void likeSuccess(int position, boolean flag, int fabulous) {
        if (flag) {
            ResponseContentListBean.DataBean.ContentListBean b = mAdapter.getData().get(position);
            b.setFabulous(fabulous);
            b.setLikeCount(fabulous == 0 ? b.getLikeCount() - 1 : b.getLikeCount() + 1);
            b.setLikeCount(b.getLikeCount());
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Set on each opening of the control popup and read when its delete button is pressed, because
     * the popup and its listeners are created once and reused for every item.
     */
    private int positionToDel;


    private PopupWindow mPopupWindowPhoto;

    private void showPopupWindowControl(int position) {
        positionToDel = position;
        // The popup is built lazily on first use and kept; later calls only update positionToDel
        // and show it again.
        if (mPopupWindowPhoto == null) {
            View content = LayoutInflater.from(getContext()).inflate(R.layout.popuwindows_share_and_del, null);
            mPopupWindowPhoto = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindowPhoto.setFocusable(true);
            mPopupWindowPhoto.setTouchable(true);
            mPopupWindowPhoto.setOutsideTouchable(true);
            Button mButtonCamera = (Button) content.findViewById(R.id.btn_cancle);
            Button mButtonBooklet = (Button) content.findViewById(R.id.btn_del);
            if (mButtonBooklet != null) {
                mButtonBooklet.setOnClickListener((v) -> {
                    popupWindowAction(v);
                });
            }
            if (mButtonCamera != null) {
                mButtonCamera.setOnClickListener((v) -> {
                    popupWindowAction(v);
                });
            }
            content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any touch on the full-screen content dismisses the popup; returning false
                    // lets the touch still reach the buttons.
                    mPopupWindowPhoto.dismiss();
                    return false;
                }
            });
        }
        // Anchored at the bottom of the fragment's root layout.
        mPopupWindowPhoto.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    private void popupWindowAction(View view) {
        // Only the delete button triggers a request; the cancel button falls through to the
        // dismiss below.
        switch (view.getId()) {
            case R.id.btn_del:
                // The current position and the item's id go to the presenter, which reports back
                // through delContentSuccess.
                mPresenter.delContent(positionToDel, mAdapter.getData().get(positionToDel).getId());
                break;
        }
        mPopupWindowPhoto.dismiss();
    }

    public void delContentSuccess(int position) {
        mAdapter.removeItem(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns the final like state, the like count and the item's position.
        // The extras default to -1, so values are written only when present, and the row is then
        // rebound.
        if (IntentCode.REQUEST_CONTENT_DETAIL == requestCode && IntentCode.RESULT_CONTENT_DETAIL == resultCode) {
            int endFabulous = data.getIntExtra("endFabulous", -1);//点赞情况，0未点赞，1点赞
            int likeCount = data.getIntExtra("likeCount", -1);//点赞总数
            int position = data.getIntExtra("position", -1);
            if (endFabulous > -1) {
                if (endFabulous > -1) {
                    mAdapter.getData().get(position).setFabulous(endFabulous);//更新适配器里的数据
                }
                if (likeCount > -1) {
                    mAdapter.getData().get(position).setLikeCount(likeCount);//更新适配器里的数据
                }
            }
            mAdapter.notifyItemChanged(position);
        } else if (requestCode == 2001) {
            Log.e(TAG, "onActivityResult: 2001");
            mRefreshLayout.beginRefreshing();
            mPresenter.loadNewData(Integer.parseInt(userId), getCategory());
        }
    }

}
