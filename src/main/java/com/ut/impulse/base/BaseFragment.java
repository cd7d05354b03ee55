/*
 * Abstract base fragment that gets its view from getContentView, binds it with ButterKnife, and
 * then runs the presenter, view and data hooks in that order. The default data hook calls
 * showFragmentToUser, and onHiddenChanged maps later show and hide changes onto the two visibility
 * hooks. A Toolbar found by R.id.toolbar can be filled in code with a back arrow, a title and a
 * right view. On detach, the child fragment manager field is cleared by reflection.
 */
package com.ut.impulse.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ut.impulse.R;
import com.ut.impulse.utils.UIUtil;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment {

    protected abstract View getContentView(LayoutInflater inflater, ViewGroup container);

    /**
     * Host activity cast from the attach context; a context that is not an Activity throws
     * ClassCastException in onAttach.
     */
    protected Activity mContext;
    protected Toolbar mToolbar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void baseInitPresenter() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getContentView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding and the toolbar lookup happen before the hooks, so the hooks can use bound views
        // and mToolbar.
        ButterKnife.inject(this, view);

        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);

        baseInitPresenter();
        baseInitView();
        baseInitData();
    }

    public void setToolbar(View view) {
        if (mToolbar != null) {
            mToolbar.addView(view);
        }
    }


    protected void setToolbar(boolean isNeedBackImg, View titleView, Toolbar.LayoutParams titleParams, View rightView, Toolbar.LayoutParams rightParams) {
        if (mToolbar != null) {
            if (isNeedBackImg) {
                ImageView imageView = new ImageView(mContext);
                imageView.setImageResource(R.drawable.b_back);

                // The back arrow is 28dp tall, as wide as its content, and placed at the left and
                // vertically centred. Its click goes to onBackClick, which does nothing unless a
                // subclass overrides it.
                Toolbar.LayoutParams backParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UIUtil.dp2px(28), Gravity.LEFT|Gravity.CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackClick();
                    }
                });
                mToolbar.addView(imageView, backParams);
            }
            if (titleView != null) {
                // TextView titles are forced to text size 16.
                if (titleView instanceof TextView) {
                    ((TextView) titleView).setTextSize(16);
                }
                mToolbar.addView(titleView, titleParams);
            }
            if (rightView != null) {
                mToolbar.addView(rightView, rightParams);
            }
        }
    }

    protected void onBackClick() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            showFragmentToUser();
        } else {
            hiddenFragmentToUser();
        }
    }

    protected void hiddenFragmentToUser() {

    }

    protected void showFragmentToUser() {

    }

    /**
     * Fires the show hook for the first display, which onHiddenChanged does not report.
     */
    protected void baseInitData() {
        showFragmentToUser();
    }

    protected void baseInitView() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // A missing field is rethrown unchecked and crashes the app; an access failure is only
        // printed.
        try {
            //为例防止因为要Fragment而导致的报错：
            // Fragment no longer exists for key android:support:fragments index xx
            // 要在onDetach里面将Fragment的mChildFragmentManager置为null
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
