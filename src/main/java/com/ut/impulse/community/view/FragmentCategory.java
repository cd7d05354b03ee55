/*
 * Gives each category page one content view that survives its fragment view being destroyed and
 * recreated, plus a hook that loads once. lazyLoadOnce is reached from both onActivityCreated and
 * setUserVisibleHint, because either can come last. The pager may set the hint before the view
 * exists, while a fragment outside a pager keeps its default hint of true.
 */
package com.ut.impulse.community.view;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of a community list page for one category. On the first onCreateView the subclass builds
 * its view in initView (setContentView, getViewById), then setListener and processLogic run; the
 * view is kept and reused when a pager page is attached again. onLazyLoadOnce runs once, the
 * first time the view exists while the page is visible to the user: for a pager page when it is
 * selected, for a fragment added on its own right after its view is created.
 *
 * @param <M> type of the items the page lists
 */
public abstract class FragmentCategory<M> extends Fragment implements MvpView<M> {
    protected final String TAG = getClass().getSimpleName();

    /**
     * Kept only for setContentView, which initView calls during the first onCreateView.
     */
    private LayoutInflater mInflater;
    private ViewGroup mContainer;
    private View mContentView;
    /**
     * Set just before onLazyLoadOnce runs, so the hook runs once per fragment instance even if the
     * hint flips back and forth.
     */
    private boolean isLoadedOnce;

    private int category;
    private String title;

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void processLogic(Bundle savedInstanceState);

    protected abstract void onLazyLoadOnce();

    /**
     * Id of the ProgressBar in the layout that requstGoing shows and requstOver hides.
     */
    public abstract int setProgressBarId();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call builds the view and later calls reuse it. A reused view is first detached
        // from its old parent, because a view that still has a parent cannot be added again.
        if (mContentView == null) {
            mInflater = inflater;
            mContainer = container;
            // initView must call setContentView before getViewById, since getViewById looks inside
            // mContentView.
            initView(savedInstanceState);
            setListener();
            processLogic(savedInstanceState);
        } else if (mContentView.getParent() != null) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        return mContentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoadOnce();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoadOnce();
    }

    private void lazyLoadOnce() {
        // Trace for a second pager page: its hint is false when its view is created, so nothing
        // loads. When the page is selected, the hint turns true and this runs once.
        if (!isLoadedOnce && mContentView != null && getUserVisibleHint()) {
            isLoadedOnce = true;
            onLazyLoadOnce();
        }
    }

    protected void setContentView(@LayoutRes int layoutResID) {
        // attachToRoot is false: the container only supplies the layout params, and the caller of
        // onCreateView attaches the returned view.
        mContentView = mInflater.inflate(layoutResID, mContainer, false);
    }

    @SuppressWarnings("unchecked")
    protected <VT extends View> VT getViewById(@IdRes int id) {
        return (VT) mContentView.findViewById(id);
    }

    //网络请求中
    public void requstGoing() {
        setProgressBarVisibility(View.VISIBLE);
    }

    //网络请求结束
    public void requstOver() {
        setProgressBarVisibility(View.GONE);
    }

    private void setProgressBarVisibility(int visibility) {
        View progressBar = getViewById(setProgressBarId());
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryAndTitle(int category, String title) {
        this.category = category;
        this.title = title;
    }
}
