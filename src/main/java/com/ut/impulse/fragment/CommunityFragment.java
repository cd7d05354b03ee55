/*
 * Shows the community screen. On view setup it hides the content and requests the category list on
 * the io scheduler, then builds one FragmentRecommend page per category on the main thread, in a
 * ViewPager linked to a TabLayout. When the list is empty, the code is not 10000 or the request
 * fails, the load-status area shows a reload button and a tip instead. Reload repeats the request,
 * and the send-content image opens ActivityMyShare with request code 2001, whose result is handed
 * to the page on screen. The current subscription is kept so onDestroyView can dispose it.
 */
package com.ut.impulse.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseFragment;
import com.ut.impulse.community.FragmentViewPagerAdapter;
import com.ut.impulse.community.MyToast;
import com.ut.impulse.community.Utils;
import com.ut.impulse.community.http.ResponseCategoryBean;
import com.ut.impulse.community.http.ResponseContentListBean;
import com.ut.impulse.community.http.RetrofitManager;
import com.ut.impulse.community.view.ActivityMyShare;
import com.ut.impulse.community.view.FragmentCategory;
import com.ut.impulse.community.view.FragmentRecommend;
import com.ut.impulse.utils.LogUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseFragment {

    private static final String TAG = "CommunityFragment ";
    /**
     * Assigned in onSubscribe of each category request, so a reload replaces the reference, and
     * disposed in onDestroyView.
     */
    private Disposable categoryDisposable;
    private StaggeredGridLayoutManager singleGrid;
    private StaggeredGridLayoutManager doubleGrid;
    /**
     * Assigned by CommunityFragment$$ViewInjector from outside this class, so these fields cannot
     * be private.
     */
    @InjectView(R.id.ll_load_status)
    LinearLayout llLoadStatus;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;
    @InjectView(R.id.tv_tips)
    TextView tvTips;
    @InjectView(R.id.btn_reload)
    Button btnReload;

    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.tablayout)
    TabLayout tabLayout;
    @InjectView(R.id.iv_sent_content)
    ImageView ivSentContent;
    @InjectView(R.id.iv_nodata)
    ImageView ivNodata;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_community, container, false);
    }

    @Override
    protected void baseInitView() {
        // Content starts hidden and the status area visible but with all its parts hidden, so
        // nothing shows until a category response picks which state to display.
        llContent.setVisibility(View.INVISIBLE);

        llLoadStatus.setVisibility(View.VISIBLE);
        btnReload.setVisibility(View.INVISIBLE);
        tvTips.setVisibility(View.INVISIBLE);
        ivNodata.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        initCagory();
    }

    private void initCagory() {

        // The request runs on the io scheduler and every callback runs on the main thread, which
        // the view updates inside them need.
        RetrofitManager.getinstance().getHttpApi()
                .getCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseCategoryBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        categoryDisposable = d;
                    }

                    @Override
                    public void onNext(ResponseCategoryBean bean) {
                        LogUtil.d(TAG, "类目onNext：" + bean.toString());
                        // Only code 10000 can lead to pages; any other code shows reload and the
                        // response message.
                        if (bean.getCode() == 10000) {
                            List<ResponseCategoryBean.DataBean> data = bean.getData();
                            if (data != null && data.size() > 0) {
                                llLoadStatus.setVisibility(View.INVISIBLE);
                                llContent.setVisibility(View.VISIBLE);

                                List<FragmentCategory> fragments = new ArrayList<>();

                                // One page per category in list order, each given that category's
                                // id and title; three categories give three pages.
                                for (int i = 0; i < data.size(); i++) {
                                    ResponseCategoryBean.DataBean dataBean = data.get(i);
                                    FragmentCategory<ResponseContentListBean.DataBean.ContentListBean> fragment = new FragmentRecommend();
                                    fragment.setCategoryAndTitle(dataBean.getId(), dataBean.getTitle());
                                    fragments.add(fragment);
                                }
                                // Uses this fragment's child manager, so the pages follow this
                                // fragment's view.
                                FragmentPagerAdapter pagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), fragments);
                                viewPager.setAdapter(pagerAdapter);
                                // setupWithViewPager builds its tabs from the pager's adapter, so
                                // it has to run after setAdapter.
                                tabLayout.setupWithViewPager(viewPager);

                            } else {

                                // Null or empty data: the content stays hidden, and reload, the
                                // no-data image and the no-data text are shown.
                                btnReload.setVisibility(View.VISIBLE);
                                ivNodata.setVisibility(View.VISIBLE);
                                tvTips.setVisibility(View.VISIBLE);
                                tvTips.setText(R.string.have_no_datas);
                            }

                        } else {

                            btnReload.setVisibility(View.VISIBLE);
                            ivNodata.setVisibility(View.GONE);
                            tvTips.setVisibility(View.VISIBLE);
                            // Concatenating with an empty string yields the text "null" when the
                            // message is null.
                            tvTips.setText("" + bean.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        // The content stays hidden; reload and the tips view appear with whatever
                        // text the tips view already had, and the exception text goes to a toast.
                        LogUtil.d(TAG, "类目：" + e.toString());
                        MyToast.showShort(e.toString());
                        btnReload.setVisibility(View.VISIBLE);
                        tvTips.setVisibility(View.VISIBLE);
                        ivNodata.setVisibility(View.GONE);
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        progressBar.setVisibility(View.INVISIBLE);

                    }
                });

    }

    @OnClick({R.id.btn_reload, R.id.iv_sent_content})
    public void onClick(View view) {
        // Both views bound by the injector arrive here; reload runs the whole category request
        // again and, on success, replaces the adapter.
        switch (view.getId()) {
            case R.id.btn_reload:
                initCagory();
                break;
            case R.id.iv_sent_content:
                // Falls back to "0" when no userId is stored; the string is parsed and passed to
                // ActivityMyShare as an int extra.
                String userId = SharedPreferencesUtil.getString(Utils.getApp(), "userId", "0");
                Intent intent = new Intent(getContext(), ActivityMyShare.class);
                intent.putExtra("userId", Integer.parseInt(userId));
                // The code 2001 is what onActivityResult matches to forward the result.
                startActivityForResult(intent, 2001);
                break;

            default:
                break;


        }
    }

    /**
     * Hands the result of ActivityMyShare (2001) to the page shown, which loads its first page
     * again so that the new content appears.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no adapter set, as when categories never loaded, nothing is forwarded.
        if (requestCode == 2001 && viewPager.getAdapter() != null) {
            ((FragmentPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a response that arrives after the view is gone from updating its
        // views; nulling it makes a second call do nothing.
        if (categoryDisposable != null) {
            categoryDisposable.dispose();
            categoryDisposable = null;
        }
        super.onDestroyView();
    }


}
