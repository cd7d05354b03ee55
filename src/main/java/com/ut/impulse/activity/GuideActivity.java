/*
 * Shows a three-page image guide with a row of indicator dots and a separate selected dot that
 * slides along them as the pager scrolls. Setup builds the image id array and the dots first. It
 * then waits for the first layout to measure the spacing between two dots, and attaches an adapter
 * whose page count comes from that array. The guide is left by swiping left past a sixth of the
 * screen width on the last page, or by tapping the third image. Either way stores the
 * Contants.GUIDE flag as true and jumps to LoginActivity.
 */
package com.ut.impulse.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ut.impulse.R;
import com.ut.impulse.base.BaseActivity;
import com.ut.impulse.config.Contants;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.utils.UIUtil;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    @InjectView(R.id.vp_guide_viewPager)
    ViewPager mGuideViewPager;
    @InjectView(R.id.ll_guide_pointContainer)
    LinearLayout mGuidePointContainer;
    @InjectView(R.id.iv_guide_selectPoint)
    ImageView mGuideSelectPoint;
    @InjectView(R.id.fl_guide_pointLayout)
    FrameLayout mFlGuidePointLayout;


    private int[] mImgResIds;
    private int mPointDistance;

    /**
     * The order matters: initPoint fills mImgResIds and adds the dots before initPointDistance
     * waits on their layout, and before the adapter reads the array's length.
     */
    @Override
    protected void superBaseInit() {
        initScrollSize();
        initPoint();
        initPointDistance();
        initViewPager();
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.activity_guide_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    private int mScrollSize;

    private void initScrollSize() {
        int width_px = UIUtil.getScreenWidth(GuideActivity.this);
        // This is the minimum leftward swipe on the last page that counts as leaving; for example,
        // a 1080 px wide screen gives 180 px.
        mScrollSize = width_px / 6;

    }

    private int mDownX;
    private long mFirstClick;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = false;
        // For 2000 ms after a swipe-triggered jump, events pass straight through with no swipe
        // check, so further moves cannot jump again. mFirstClick starts at 0, so this branch is
        // skipped until the first jump.
        if (System.currentTimeMillis() - mFirstClick < 2000) {
            ret = super.dispatchTouchEvent(ev);
        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Adding 0.5f before truncation rounds the x coordinate to the nearest pixel.
                    mDownX = (int) (ev.getX() + 0.5f);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int moveX = (int) (ev.getX() + 0.5f);
                    // Swiping left far enough on the last page leaves the guide
                    if (mGuideViewPager.getCurrentItem() == mImgResIds.length - 1) {
                        if (mDownX - moveX >= mScrollSize) {
                            SharedPreferencesUtil.saveBoolean(GuideActivity.this,
                                    Contants.GUIDE, true);
                            jumpActivity(LoginActivity.class, false, true, true);
                            mFirstClick = System.currentTimeMillis();
                            // The move that triggers the jump is not dispatched to the views, and
                            // false is returned.
                            return ret;
                        }
                    }
                    break;
            }
            ret = super.dispatchTouchEvent(ev);
        }

        return ret;
    }

    private void initPointDistance() {
        mGuidePointContainer.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void initViewPager() {
        mGuideViewPager.setAdapter(new GuideAdapter());
        mGuideViewPager.addOnPageChangeListener(this);
    }

    private void initPoint() {

        mImgResIds = new int[]{R.drawable.app_guide_one_ic, R.drawable.app_guide_two_ic, R
                .drawable.app_guide_three_ic};

        for (int i = 0; i < mImgResIds.length; i++) {
            ImageView guidePoint = new ImageView(GuideActivity.this);
            guidePoint.setScaleType(ImageView.ScaleType.MATRIX);
            guidePoint.setImageResource(R.drawable.white_cricle_two);
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(LinearLayout
                    .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Every dot after the first gets a 10 dp left gap, so neighbouring dots sit one dot
            // width plus that gap apart.
            pointParams.leftMargin = (i == 0) ? 0 : UIUtil.dp2px(10);
            mGuidePointContainer.addView(guidePoint, pointParams);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Places the selected dot in proportion to the scroll between dots. For example, a spacing
        // of 40 px at position 1 with offset 0.5 gives 40 * 1.5 + 0.5 = 60.5, truncated to 60 px.
        // Until onGlobalLayout runs, mPointDistance is 0 and the dot stays at the left edge.
        int pointDistance = (int) (mPointDistance * (position + positionOffset) + 0.5f);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mGuideSelectPoint
                .getLayoutParams();
        layoutParams.leftMargin = pointDistance;
        mGuideSelectPoint.setLayoutParams(layoutParams);
        Log.d(TAG, "onPageScrolled: " + position);
    }

    @Override
    public void onPageSelected(int position) {

        Log.d(TAG, "onPageSelected: " + position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

        Log.d(TAG, "onPageScrollStateChanged: " + state);

    }

    @Override
    public void onGlobalLayout() {
        // This needs at least two dots, and initPoint adds three. The spacing is read once after
        // layout, when left positions are known, and the listener is then removed so later layouts
        // don't recompute it.
        mPointDistance = mGuidePointContainer.getChildAt(1).getLeft() - mGuidePointContainer
                .getChildAt(0).getLeft();
        mGuidePointContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    protected void onDestroy() {
        if (mGuideViewPager != null && mGuidePointContainer != null) {
            mGuideViewPager.removeAllViews();
            mGuidePointContainer.removeAllViews();
        }
        super.onDestroy();
    }

    class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Returns 0 pages while the id array is still unset.
            return (mImgResIds != null) ? mImgResIds.length : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(GuideActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(mImgResIds[position]);
            container.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the third page (index 2) reacts to a tap, and a tap has no 2000 ms
                    // guard like the one used for swipes.
                    if (position == 2) {
                        SharedPreferencesUtil.saveBoolean(GuideActivity.this,
                                Contants.GUIDE, true);
                        jumpActivity(LoginActivity.class, false, true, true);
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the ImageView itself as the page's key, so removing that
            // object removes the page.
            container.removeView((View) object);

        }
    }
}
