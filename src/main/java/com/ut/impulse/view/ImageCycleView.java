/*
 * Builds the banner at construction: a full-size ViewPager, with a LinearLayout of dots laid over
 * its bottom center. setImageResources fills both from one URL list, and a page listener keeps the
 * dot row in step with the selected page. The private adapter creates one ImageView per page and
 * lets the listener load it. startImageCycle posts a runnable on this view's queue that reposts
 * itself and advances the pager modulo the list size; onDetachedFromWindow removes it.
 * setImageResources must run before pages are created, because the adapter calls the listener it
 * stores.
 */
package com.ut.impulse.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Banner carousel: a pager of images with a row of dots at the bottom marking the current one.
 * After startImageCycle it moves to the next image every few seconds, from the last back to
 * the first. The images are loaded by the caller's ImageCycleViewListener.
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Time each image is shown, in ms.
     */
    private static final long CYCLE_DELAY = 3000;

    private final ViewPager viewPager;
    private final LinearLayout dotGroup;
    /**
     * The list passed to setImageResources is kept by reference, and the adapter and the runnable
     * read its size each time they run.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private ImageCycleViewListener imageCycleViewListener;
    private int selectedDotRes;
    private int normalDotRes;

    /**
     * The runnable reposts itself every time it runs, so one post keeps the cycle going until
     * removeCallbacks. With 3 images it shows 0, 1, 2, 0, … because (2 + 1) % 3 = 0. With 0 or 1
     * image it only reposts.
     */
    private final Runnable cycleRunnable = new Runnable() {
        @Override
        public void run() {
            if (imageUrls.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageUrls.size());
            }
            postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dotGroup = new LinearLayout(context);
        dotGroup.setOrientation(LinearLayout.HORIZONTAL);
        // 8dp in pixels, e.g. 16 px at density 2.
        int padding = dp(8);
        dotGroup.setPadding(padding, padding, padding, padding);
        addView(dotGroup, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    /**
     * Shows the given images (replacing earlier ones) from the first, with one dot per image.
     *
     * @param imageUrls      image addresses, handed to the listener to load
     * @param listener       loads an address into an ImageView
     * @param selectedDotRes drawable of the current image's dot
     * @param normalDotRes   drawable of the other dots
     */
    public void setImageResources(ArrayList<String> imageUrls, ImageCycleViewListener listener, int selectedDotRes, int normalDotRes) {
        this.imageUrls = imageUrls;
        this.imageCycleViewListener = listener;
        this.selectedDotRes = selectedDotRes;
        this.normalDotRes = normalDotRes;
        // Dots from an earlier call are dropped first, so there is exactly one dot per URL;
        // showDot indexes the children by page position.
        dotGroup.removeAllViews();
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            dotGroup.addView(dot, params);
        }
        // A new adapter instance makes the pager build its pages again from the new list.
        viewPager.setAdapter(new CyclePagerAdapter());
        viewPager.setCurrentItem(0);
        // Called directly because the page listener may not fire when the pager is already on page
        // 0.
        showDot(0);
    }

    /**
     * Starts (or restarts) moving to the next image every CYCLE_DELAY ms.
     */
    public void startImageCycle() {
        // Removing first leaves a single pending runnable, so repeated calls do not speed up the
        // cycle.
        removeCallbacks(cycleRunnable);
        postDelayed(cycleRunnable, CYCLE_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the reposting runnable once the view leaves the window.
        removeCallbacks(cycleRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Gives the dot at position the selected drawable and every other dot the normal one. A
     * position outside the dot count leaves all dots normal.
     */
    private void showDot(int position) {
        for (int i = 0; i < dotGroup.getChildCount(); i++) {
            ((ImageView) dotGroup.getChildAt(i)).setImageResource(i == position ? selectedDotRes : normalDotRes);
        }
    }

    private int dp(int dp) {
        // The cast truncates toward zero, e.g. 3dp at density 1.5 is 4.5 and becomes 4 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so comparing identity is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Loading is left to the listener, which must have been set by setImageResources
            // before the pager asks for a page.
            imageCycleViewListener.displayImage(imageUrls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The pager hands back the view that instantiateItem returned, so that view can be
            // removed directly.
            container.removeView((View) object);
        }
    }

    public interface ImageCycleViewListener {
        /**
         * Loads the image at imageURL into imageView.
         */
        void displayImage(String imageURL, ImageView imageView);
    }
}
