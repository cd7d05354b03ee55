/*
 * Shows comments for the coach id stored in preferences, one page per GET request, appending each
 * page to a single list. superBaseInit builds the footer and adapter, then requests page 1.
 * onScroll records the last visible position, and onScrollStateChanged requests the next page when
 * the list rests at its end and isRefresh allows it. The response handler sets isRefresh, the
 * footer text and the empty image. On failure, restorePageAfterFailure rolls the page number back
 * so a later scroll retries it.
 */
package com.ut.impulse.gym.activity;

import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.gym.adapter.CoachAreaCommentAdapter;
import com.ut.impulse.gym.model.Comment;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class CoachAreaCommentActivity extends BaseUserActivity implements AbsListView.OnScrollListener{
    @InjectView(R.id.lv_comment)
    ListView lvComment;
    /**
     * Read from preferences, with -1 when nothing is stored; it is sent unchanged as the cid
     * parameter.
     */
    private int cid;
    /**
     * 1-based page number; it is incremented just before each further request and restored if
     * that request fails.
     */
    private int pno = 1;
    /**
     * Allows the next page to load only after a non-final page has arrived. It is cleared before
     * each request is sent, so further scrolls cannot issue a duplicate while one is pending.
     */
    private boolean isRefresh;
    /**
     * Backing list shared with the adapter; pages are only ever appended, never cleared.
     */
    ArrayList<Comment.CommentBean> comments;
    CoachAreaCommentAdapter coachAreaCommentAdapter;

    private TextView tvIfMore;
    private ProgressBar pbIfMore;
    private ImageView ivEmpty;


    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_student_comment;
    }

    @Override
    protected void superBaseInit() {
        comments = new ArrayList<>();

        cid = SharedPreferencesUtil.getInt(this,"cid",-1);
        View footer = getLayoutInflater().inflate(R.layout.more_footer,null);
        tvIfMore = (TextView) footer.findViewById(R.id.tv_progress);
        pbIfMore = (ProgressBar) footer.findViewById(R.id.progress);
        ivEmpty = (ImageView) footer.findViewById(R.id.iv_empty);
        coachAreaCommentAdapter = new CoachAreaCommentAdapter(this,R.layout.item_all_student_comment,comments,true);

        // The empty ViewStub header and the footer both count in getCount, so the count is
        // comments plus two.
        lvComment.addHeaderView(new ViewStub(this));
        lvComment.setOnScrollListener(this);
        lvComment.setAdapter(coachAreaCommentAdapter);
        // The footer shows progress, the "more" or bottom text, and the empty image.
        lvComment.addFooterView(footer);
        getComment(pno);
    }

    /**
     * This parameter shadows the field, so the handler compares pagetotal with
     * CoachAreaCommentActivity.this.pno.
     */
    private void getComment(int pno) {
        HttpParams params = new HttpParams();
        params.put("pno",pno);
        params.put("cid",cid);
        ((GetRequest) OkGo.get("http://203.0.113.10/yt-c-platform/pc/coach/getcomment")
                .params(params).tag(this)).execute(new StringCallback() {
            @Override
            public void onSuccess(final String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getIntValue("code") == 10000) {
                    Comment comment = JsonUtil.parseObject(jsonObject.get("data").toString(), Comment.class);
                    if (comment != null && comment.getCommentlist().size() > 0) {
                        comments.addAll(comment.getCommentlist());

                        // Stops paging on the last page, e.g. pagetotal 3 with pno 3. A one-page
                        // result hides the footer text, while a later last page shows the bottom
                        // text.
                        if (comment.getPagetotal() == CoachAreaCommentActivity.this.pno){
                            isRefresh = false;
                            if (CoachAreaCommentActivity.this.pno > 1){
                                tvIfMore.setText(res.getString(R.string.bottom));
                            }else {
                                tvIfMore.setVisibility(View.GONE);
                            }

                            pbIfMore.setVisibility(View.GONE);
                        }else {
                            isRefresh = true;
                            tvIfMore.setText(res.getString(R.string.pull_down_more));
                            pbIfMore.setVisibility(View.GONE);
                        }

                        coachAreaCommentAdapter.notifyDataSetChanged();

                    } else {
                        // A later page that comes back empty also lands here, and isRefresh stays
                        // false, so loading stops.
                        whenNoContent(11);
                        pbIfMore.setVisibility(View.GONE);
                        ivEmpty.setVisibility(View.VISIBLE);
                        tvIfMore.setText(getString(R.string.no_data));
                    }

                } else {
                    // Any code other than 10000 is treated as a failed request.
                    restorePageAfterFailure();
                    pbIfMore.setVisibility(View.GONE);
                    tvIfMore.setText(getString(R.string.request_failed));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The footer views are only touched from a runnable posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        restorePageAfterFailure();
                        pbIfMore.setVisibility(View.GONE);
                        tvIfMore.setText(getString(R.string.request_failed));
                    }
                });
            }
        });
    }

    /**
     * Undoes the increment made in onScrollStateChanged. For example, if page 3 fails, pno returns
     * to 2 and isRefresh becomes true, so the next idle scroll at the end requests page 3 again. A
     * failed page 1 changes nothing and is not retried by scrolling.
     */
    private void restorePageAfterFailure() {
        if (pno > 1) {
            pno--;
            isRefresh = true;
        }
    }

    /**
     * One past the last visible list position, counting the header, as recorded by onScroll.
     */
    private int visibleLastIndex = 0;

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.e("visibleLastIndex", visibleLastIndex + "-----" + lvComment.getCount() + "---" + scrollState);
        // Matches when the footer is on screen. For example, 10 comments give a count of 12, and
        // first visible position 5 plus 7 visible also equals 12.
        if (visibleLastIndex == lvComment.getCount() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (isRefresh) {
                isRefresh = false;
                pno++;
                getComment(pno);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        visibleLastIndex = firstVisibleItem + visibleItemCount;
        Log.e("visibleLastIndex", "" + visibleLastIndex);
    }
}
