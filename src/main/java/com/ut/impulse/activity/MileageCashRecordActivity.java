/*
 * Shows the user's cash withdrawal records in a paged list, filtered by a tab of three states, and
 * offers a dialog that opens the dialer with a service number. superBaseInit builds the adapter
 * and footer and loads page 1. A tab change clears the list, resets page and reloads. Scrolling to
 * the footer while isRefresh is true loads the next page. getData sends uid, type and pageNo; its
 * callbacks drop replies whose type or page no longer match, then append records and set the
 * footer's text and progress bar.
 */
package com.ut.impulse.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.ut.impulse.R;
import com.ut.impulse.adapter.CashRecordAdapter;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.model.CashRecordBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.view.QuitDialog;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class MileageCashRecordActivity extends BaseUserActivity implements RadioGroup.OnCheckedChangeListener, AbsListView.OnScrollListener {

    @InjectView(R.id.rb_all)
    RadioButton rbAll;
    @InjectView(R.id.rb_processing)
    RadioButton rbProcessing;
    @InjectView(R.id.rb_completed)
    RadioButton rbCompleted;
    @InjectView(R.id.rg_state)
    RadioGroup rgState;
    /**
     * 0 for all, 1 for processing, 2 for completed, set in onCheckedChanged and sent as the "type"
     * request parameter.
     */
    private int type;
    private String userId;
    CashRecordAdapter adapter;
    /**
     * Backing list shared with the adapter; success callbacks append to it and then notify the
     * adapter.
     */
    ArrayList<CashRecordBean.DataBean.RecordlistBean> records;
    /**
     * Current page, starting at 1; incremented by scrolling, reset by tab changes and stepped back
     * after a failed load.
     */
    private int page = 1;
    @InjectView(R.id.lv_record)
    ListView lvRecord;
    private String tel;
    private View footer;
    private TextView tvIfMore;
    private ProgressBar pbIfMore;
    /**
     * Last visible position plus one, updated on every onScroll and compared with the list count
     * to detect that the footer is in view.
     */
    private int visibleLastIndex = 0;
    /**
     * Whether another page may be requested; each success reply sets it from pagetotal.
     */
    private Boolean isRefresh = true;
    QuitDialog quitDialog;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_mileage_cash_record;
    }

    @Override
    protected void superBaseInit() {
        tel = "000-00000000";
        records = new ArrayList<>();
        userId = SharedPreferencesUtil.getString(this, "userId", "");
        rgState.setOnCheckedChangeListener(this);

        // The footer holds tvIfMore and pbIfMore, which show the load state below the records.
        footer = getLayoutInflater().inflate(R.layout.more_footer, null);
        tvIfMore = (TextView) footer.findViewById(R.id.tv_progress);
        pbIfMore = (ProgressBar) footer.findViewById(R.id.progress);
        adapter = new CashRecordAdapter(this, R.layout.item_cash_record, records);
        lvRecord.setAdapter(adapter);
        lvRecord.setOnScrollListener(this);
        // The footer counts as a list item, so lvRecord.getCount() is records.size() + 1, which
        // the end-of-list check in onScrollStateChanged relies on.
        lvRecord.addFooterView(footer);
        getData(page);
    }

    @OnClick({R.id.iv_back, R.id.tv_service_tel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_service_tel:
                // 拨打电话对话框
                if (quitDialog == null) {
                    // The dialog is built once and reused. which == 1 only dismisses it; any other
                    // value dismisses it and opens the dialer.
                    quitDialog = new QuitDialog(R.layout.dialog_service_tel, this);
                    quitDialog.setOnClickListener(new QuitDialog.OnClickListener() {
                        @Override
                        public void onClick(int which) {
                            if (which == 1) {
                                quitDialog.dismiss();
                            } else {
                                quitDialog.dismiss();
                                call();
                            }
                        }
                    });
                }
                // Keeps repeated taps from showing the dialog again while it is open.
                if (!quitDialog.isShowing()) {
                    quitDialog.show();
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == rbAll.getId()) {
            type = 0;
            setColor(rbAll);
        } else if (checkedId == rbCompleted.getId()) {
            type = 2;
            setColor(rbCompleted);
        } else if (checkedId == rbProcessing.getId()) {
            type = 1;
            setColor(rbProcessing);
        }
        // Old records are dropped and page returns to 1 before loading, so the new tab starts from
        // its first page.
        records.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getData(page);
    }

    /**
     * Grays all three tabs, then turns the chosen one white.
     */
    private void setColor(RadioButton v) {
        rbAll.setTextColor(getResources().getColor(R.color.glay_tv));
        rbCompleted.setTextColor(getResources().getColor(R.color.glay_tv));
        rbProcessing.setTextColor(getResources().getColor(R.color.glay_tv));
        v.setTextColor(getResources().getColor(R.color.white));
    }

    protected void getData(int pageNo) {
        whenNoContent(-1);
        // A previous reply may have hidden these, so they are shown again while the request runs.
        if (tvIfMore.getVisibility() == View.GONE) {
            tvIfMore.setVisibility(View.VISIBLE);
        }
        if (pbIfMore.getVisibility() == View.GONE) {
            pbIfMore.setVisibility(View.VISIBLE);
        }
        HttpParams params = new HttpParams();
        params.put("uid", userId);
        params.put("type", type);
        params.put("pageNo", pageNo);
        // Type and page are captured at send time so the callbacks can spot stale replies. For
        // example, page 2 of tab 0 is in flight when the user picks tab 1; the reply's requestType
        // 0 no longer matches type 1, so it is dropped.
        final int requestType = type;
        final int requestPage = pageNo;
        OkGo.get("http://203.0.113.10/yt-c-platform/thvuser/getcrashrecord")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        if (requestType != type || requestPage != page) {
                            return;
                        }
                        CashRecordBean cashRecordBean = JsonUtil.parseObject(json, CashRecordBean.class);
                        if (cashRecordBean == null) {
                            toast(getString(R.string.parsing_error));
                        } else if (cashRecordBean.getCode() == 10000) {
                            // A null data object or an empty record list stops the spinner and
                            // shows the no-data text, leaving isRefresh unchanged.
                            if (null == cashRecordBean.getData() || cashRecordBean.getData().getRecordlist().size() == 0) {
                                pbIfMore.setVisibility(View.GONE);
                                tvIfMore.setText(getString(R.string.no_data));
                            } else {
                                records.addAll(cashRecordBean.getData().getRecordlist());
                                // 如果当前页数等于总页数
                                if (cashRecordBean.getData().getPagetotal() == page) {
                                    isRefresh = false;
                                    // 大于1页
                                    if (page > 1) {
                                        tvIfMore.setText(getString(R.string.bottom));
                                    } else {
                                        tvIfMore.setVisibility(View.GONE);
                                    }
                                    pbIfMore.setVisibility(View.GONE);
                                } else if (cashRecordBean.getData().getPagetotal() == 0) {
                                    isRefresh = false;
                                    tvIfMore.setVisibility(View.GONE);
                                    pbIfMore.setVisibility(View.GONE);
                                    whenNoContent(11);
                                } else {
                                    isRefresh = true;
                                    tvIfMore.setText(getString(R.string.pull_down_more));
                                    pbIfMore.setVisibility(View.GONE);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            pbIfMore.setVisibility(View.GONE);
                            tvIfMore.setText(getString(R.string.request_failed));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (requestType != type || requestPage != page) {
                            return;
                        }
                        pbIfMore.setVisibility(View.GONE);
                        tvIfMore.setText(getString(R.string.request_failed));
                        // Stepping back means the next scroll retries the same page. Page 1 is
                        // never reduced below 1.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.e("visibleLastIndex", visibleLastIndex+"-----" + lvRecord.getCount()+"---"+scrollState);
        // Example: 10 records plus the footer make a count of 11. Showing positions 5 to 10 gives
        // 5 + 6 = 11, so when scrolling stops, page advances and getData runs.
        if (visibleLastIndex == lvRecord.getCount()
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && isRefresh) {
            page++;
            getData(page);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        visibleLastIndex = firstVisibleItem + visibleItemCount;
        Log.e("visibleLastIndex", "" + visibleLastIndex);
    }

    private void call() {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
