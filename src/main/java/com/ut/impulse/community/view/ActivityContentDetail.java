/*
 * Shows one post with its comments: the launching intent supplies the user, post and viewer ids,
 * and a PresenterContentDetail is asked for the comment list. Public methods then put the returned
 * data into views: showContentDetail builds a header above the comment RecyclerView,
 * updateCommentList fills the list, and updateFabulous, updateFollowBtn, setCommentCount and
 * sendCommentSuccess refresh parts of the screen. The bottom bar swaps between action buttons and
 * a comment input row. The keyboard is hidden on outside taps or after sending. Share, like,
 * follow, send and load-more actions are handed to the presenter.
 */
package com.ut.impulse.community.view;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.bumptech.glide.Glide;
import com.umeng.socialize.UMShareAPI;
import com.ut.impulse.R;
import com.ut.impulse.base.BaseUserActivity;
import com.ut.impulse.community.MyToast;
import com.ut.impulse.community.adapter.CommentListAdapter;
import com.ut.impulse.community.http.CommunityUrl;
import com.ut.impulse.community.http.ResponseCommentListBean;
import com.ut.impulse.community.presenter.PresenterContentDetail;
import com.ut.impulse.utils.DateUtilsTwo;
import com.ut.impulse.utils.IntentCode;
import com.ut.impulse.utils.ShareUtils;
import com.ut.impulse.view.CircleImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 动态详情页
 */

public class ActivityContentDetail extends BaseUserActivity implements MvpView {
    @InjectView(R.id.root)
    RelativeLayout rootView;
    @InjectView(R.id.rv_comment)
    GloriousRecyclerView mRvComment;
    @InjectView(R.id.tv_commentCount2)
    TextView mTvCommentCount2;
    @InjectView(R.id.iv_like)
    ImageView mIvLike;
    @InjectView(R.id.tv_likeCount2)
    TextView mTvLikeCount2;
    private LinearLayout mFlCenter;
    @InjectView(R.id.request_progressbar)
    ProgressBar requestProgressbar;
    @InjectView(R.id.ll_btns)
    LinearLayout llBtns;
    @InjectView(R.id.ll_content_input)
    LinearLayout llContentInput;
    @InjectView(R.id.et_input)
    EditText etInput;

    /**
     * Must run before initListen, because the scroll listener casts the RecyclerView's layout
     * manager to the LinearLayoutManager set here.
     */
    private void initView() {
        setToolbar(true, "动态详情", null);
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * ====================头部控件===================
     **/
    CircleImageView mIvPicture;
    CheckBox mBtnFollow;
    TextView mTvNickName;
    TextView mTvDataTime;
    TextView mTvAddress;
    TextView mTvContent;
    TextView mTvCommentCount;
    TextView mTvLikeCount;
    Banner banner;

    private int contentId;
    private PresenterContentDetail mPresenter;
    //评论列表适配器
    private CommentListAdapter commentListAdapter;
    private boolean isMyself;

    @Override
    protected void superBaseInit() {
        initView();
        Intent intent = getIntent();
        int userId = intent.getIntExtra("userId", 0);
        contentId = intent.getIntExtra("contentId", 0);
        position = intent.getIntExtra("position", 0);
        int myId = intent.getIntExtra("myId", 0);
        // If the intent carries neither "userId" nor "myId", both default to 0 and the post counts
        // as the viewer's own, which hides the follow button in the header.
        isMyself = userId == myId;
        // The presenter is created before initListen, so the listeners never see a null
        // mPresenter.
        mPresenter = new PresenterContentDetail(this);
        mPresenter.getCommentList(userId, contentId,myId);
        initListen();
    }

    private void initListen() {
        mRvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the direction of the latest scroll step, so load-more fires only after
            // scrolling toward the end, not when an upward scroll stops at the bottom.
            boolean isSlidingToLast = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取最后一个完全显示的itemposition
                    int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = linearLayoutManager.getItemCount();

                    // 判断是否滚动到底部
                    if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast) {
                        //加载更多功能的代码
                        mPresenter.loadMoreComment();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 大于0表示正在向上滚动
                if (dy > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });
        // When the root view's bottom edge moves down, the bar is put back to its resting state:
        // action buttons shown, input row hidden. This undoes what the fl_center click sets up.
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom > oldBottom) {
                    if (llBtns.getVisibility() == View.GONE) {
                        llBtns.setVisibility(View.VISIBLE);
                    }
                    if (llContentInput.getVisibility() == View.VISIBLE) {
                        llContentInput.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked. The event is always passed on to super, so the
        // tapped view still gets it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void hideKeyboard(IBinder token) {
        // Guards against a missing window token, since hideSoftInputFromWindow is given this token
        // directly.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns true only when an EditText has focus and the touch falls outside its vertical span.
     * Any other focused view, or no focus, leaves the keyboard alone.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        //判断得到的焦点控件是否包含EditText
        if ((v != null) && (v instanceof EditText)) {
            //得到输入框在界面中上下左右的位置
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The touch's window Y is compared with the box's top and bottom, using strict
            // inequalities. Example: a box from y=800 to y=900 keeps the keyboard for a tap at
            // y=850, but not at y=900.
            if (event.getY() > top && event.getY() < bottom) {
                //点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_content_detail;
    }

    @Override
    public void showLoading(boolean isMore) {
    }

    @Override
    public void hideLoading(boolean isMore) {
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

    /**
     * Inflates a fresh header each call and adds it to the list, so each call adds another header.
     * It fills avatar, banner, name, address, follow button, text, time and counts, then reuses
     * setCommentCount and updateFabulous once the header TextViews are bound.
     */
    public void showContentDetail(ResponseCommentListBean.DataBean.ContentBean content, int commentCount) {
        View view = LayoutInflater.from(this).inflate(R.layout.header_content, null, false);
        mIvPicture = (CircleImageView) view.findViewById(R.id.iv_picture);
        String targetImgServer = "http://203.0.113.1/image/photo/";
        String photo = content.getPicture();
        // The check ignores case and matches both "http" and "https" links, which are kept as they
        // are. Any other value, e.g. "a.png", gets the image server prefix. A null picture is left
        // null.
        if (null != photo && !photo.toUpperCase().startsWith("HTTP")) {
            photo = targetImgServer + photo;
        }
        Glide.with(this).load(photo).error(R.drawable.line_item_nocontent).into(mIvPicture);

        banner = (Banner) view.findViewById(R.id.mainfraggment_ic);

        String imgs = content.getImgs();
        if (imgs != null) {
            final ArrayList<String> urlList = new ArrayList<>();
            // A comma-separated value, e.g. "a.jpg,b.jpg", becomes two URLs, each with
            // CommunityUrl.ImageBase in front. A value without a comma becomes one URL.
            if (imgs.contains(",")) {
                String[] split = imgs.split(",");

                for (int i = 0; i < split.length; i++) {
                    urlList.add(CommunityUrl.ImageBase + split[i]);
                }
            } else {
                urlList.add(CommunityUrl.ImageBase + imgs);
            }
            ImageLoader imageLoader = new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    Glide.with(ActivityContentDetail.this)
                            .load(path)
                            .error(R.drawable.banner_default)
                            .centerCrop()
                            .into(imageView);
                }
            };
            banner.setImageLoader(imageLoader);
            banner.setImages(urlList);
            banner.setOnBannerListener(new OnBannerListener() {
                private PictureConfig config;
                private int configPosition;

                @Override
                public void OnBannerClick(int position) {
                    // The viewer config is cached and rebuilt only when a different slide is
                    // tapped. Tapping slide 0 twice reuses it; then tapping slide 2 rebuilds it
                    // with position 2.
                    if (config == null || configPosition != position) {
                        configPosition = position;
                        config = new PictureConfig.Builder()
                                .setListData(urlList)
                                .setPosition(position)
                                .setIsShowNumber(true)
                                .setPlacrHolder(R.drawable.course_default)
                                .build();
                    }
                    ImagePagerActivity.startActivity(ActivityContentDetail.this, config);
                }
            });
            banner.setDelayTime(3000);
            banner.setIndicatorGravity(6);
            // A single image is shown without auto-play. Two or more rotate every 3000 ms, as set
            // just above.
            banner.isAutoPlay(urlList.size() > 1);
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }
        mTvNickName = (TextView) view.findViewById(R.id.tv_nick_name);
        mTvNickName.setText(content.getNickName());
        mTvAddress = (TextView) view.findViewById(R.id.tv_address);
        // A null address is shown as an empty string rather than passed to setText.
        mTvAddress.setText((content.getAddress() == null) ? "" : content.getAddress());
        mBtnFollow = (CheckBox) view.findViewById(R.id.btn_follow);
        mBtnFollow.setVisibility(isMyself ? View.GONE : View.VISIBLE);
        updateFollowBtn(content.getFollow());
        mBtnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.follow();
            }
        });
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mTvContent.setText(content.getContent());
        mTvDataTime = (TextView) view.findViewById(R.id.tv_data_time);
        // getReleasetime is taken as milliseconds since the epoch by the Date constructor.
        mTvDataTime.setText(DateUtilsTwo.convert(new Date(content.getReleasetime()), "yyyy/MM/dd HH:mm"));
        mTvCommentCount = (TextView) view.findViewById(R.id.tv_commentCount);
        setCommentCount(commentCount);
        mTvLikeCount = (TextView) view.findViewById(R.id.tv_likeCount);
        updateFabulous(content.getFabulous(), content.getLikeCount());
        //添加头部
        mRvComment.addHeaderView(view);
    }

    /**
     * The adapter is created only on the first call. Later calls only show the list and call
     * notifyDataSetChanged, without passing on their commentList argument.
     */
    public void updateCommentList(List<ResponseCommentListBean.DataBean.CommentListBean> commentList) {
        if (commentListAdapter == null) {
            commentListAdapter = new CommentListAdapter(commentList, this);
            mRvComment.setAdapter(commentListAdapter);
        }
        mRvComment.setVisibility(View.VISIBLE);
        commentListAdapter.notifyDataSetChanged();
    }

    private ShareUtils shareUtils;
    //点赞
    private int endFabulous;
    //动态在列表中的位置
    private int position;

    //更新点赞
    public void updateFabulous(int fabulous, int likeCount) {
        endFabulous = fabulous;
        //传给动态页面,对赞进行更新
        Intent intent = new Intent();
        intent.putExtra("endFabulous", endFabulous);
        intent.putExtra("likeCount", likeCount);
        intent.putExtra("contentId", contentId);
        intent.putExtra("position", position);
        setResult(IntentCode.RESULT_CONTENT_DETAIL, intent);
        // The null checks matter because this can be called before the header exists, when
        // mTvLikeCount is still unbound.
        if (mIvLike != null) {
            mIvLike.setImageLevel(fabulous);
        }
        if (mTvLikeCount != null) {
            mTvLikeCount.setText(likeCount + "点赞");
        }
        if (mTvLikeCount2 != null) {
            mTvLikeCount2.setText(likeCount + "");
        }
    }

    /**
     * 0 shows the not-followed style and text. Any other value shows the followed style. Nothing
     * happens until the header has set mBtnFollow.
     */
    public void updateFollowBtn(int follow) {
        if (follow == 0) {
            if (mBtnFollow != null) {
                mBtnFollow.setBackgroundResource(R.drawable.btn_follow_enable);
                mBtnFollow.setText("关注");
            }
        } else {
            if (mBtnFollow != null) {
                mBtnFollow.setBackgroundResource(R.drawable.btn_follow_disenable);
                mBtnFollow.setText("已关注");
            }
        }
    }

    private String comment;

    @OnClick({R.id.fl_left, R.id.fl_center, R.id.fl_right, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_left:
                // The ShareUtils popup helper is created on first use and reused for later share
                // taps.
                if (shareUtils == null) {
                    shareUtils = new ShareUtils(this, rootView);
                }
                shareUtils.showPopupWindowPhotoSelector(view);
                break;
            case R.id.fl_center:
                // Showing the input row, focusing it and opening the keyboard come before hiding
                // the buttons. The layout listener in initListen brings the buttons back once the
                // bottom edge moves down.
                llContentInput.setVisibility(View.VISIBLE);
                etInput.requestFocus();
                //显示键盘
                InputMethodManager inputManager = (InputMethodManager) etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etInput, 0);
                llBtns.setVisibility(View.GONE);
                break;
            case R.id.fl_right:
                mPresenter.like();
                break;
            case R.id.tv_send:
                // The text is trimmed first, so input of only spaces is rejected with a toast and
                // nothing is sent.
                comment = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    MyToast.showShort("请输入评论内容");
                    break;
                }
                //隐藏键盘
                View v = getCurrentFocus();
                hideKeyboard(v.getWindowToken());
                // The trimmed text kept in the comment field is what goes to the presenter.
                mPresenter.sendComment(comment);
                break;
        }
    }

    /**
     * Updates both the header label (count plus "评论") and the bar count (the number alone). Either
     * is skipped while unbound.
     */
    public void setCommentCount(int count) {
        if (mTvCommentCount != null) {
            mTvCommentCount.setText(count + "评论");
        }
        if (mTvCommentCount2 != null) {
            mTvCommentCount2.setText(count + "");
        }
    }

    /**
     * Unlike updateCommentList, this always builds a new adapter from the given list, then clears
     * the input box.
     */
    public void sendCommentSuccess(List<ResponseCommentListBean.DataBean.CommentListBean> commentList) {
        MyToast.showShort("评论成功");
        commentListAdapter = new CommentListAdapter(commentList, this);
        mRvComment.setAdapter(commentListAdapter);
        etInput.getText().clear();
    }

    /**
     * Shows the progress bar while a request runs. requestOver hides it again, and both skip an
     * unbound bar.
     */
    public void requestGoing() {
        if (requestProgressbar != null) {
            requestProgressbar.setVisibility(View.VISIBLE);
        }
    }

    public void requestOver() {
        if (requestProgressbar != null) {
            requestProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //监听启动分享
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
