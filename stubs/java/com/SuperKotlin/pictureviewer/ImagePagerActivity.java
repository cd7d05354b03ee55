// Stand-in for the SuperKotlin PictureViewer library (not served on Maven Central): full-screen image pager.
package com.SuperKotlin.pictureviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows the images of a PictureConfig full screen on black, one per swipeable page, loaded with
 * Glide, starting at its position. When asked for, "n/total" at the top tells which one is shown.
 * A tap on an image closes the screen. A plain Activity, so it runs under any theme.
 */
public class ImagePagerActivity extends Activity {

    private static final String EXTRA_URLS = "com.SuperKotlin.pictureviewer.urls";
    private static final String EXTRA_POSITION = "com.SuperKotlin.pictureviewer.position";
    private static final String EXTRA_SHOW_NUMBER = "com.SuperKotlin.pictureviewer.showNumber";
    private static final String EXTRA_PLACEHOLDER = "com.SuperKotlin.pictureviewer.placeHolder";

    public static void startActivity(Context context, PictureConfig config) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, config.listData);
        intent.putExtra(EXTRA_POSITION, config.position);
        intent.putExtra(EXTRA_SHOW_NUMBER, config.isShowNumber);
        intent.putExtra(EXTRA_PLACEHOLDER, config.placeHolder);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        final ArrayList<String> urls = intent.getStringArrayListExtra(EXTRA_URLS);
        final int placeHolder = intent.getIntExtra(EXTRA_PLACEHOLDER, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        final TextView number = new TextView(this);
        number.setTextColor(Color.WHITE);
        number.setTextSize(18);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(number, lp);
        number.setVisibility(intent.getBooleanExtra(EXTRA_SHOW_NUMBER, true) ? View.VISIBLE : View.GONE);
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                if (placeHolder != 0) {
                    Glide.with(ImagePagerActivity.this).load(urls.get(position)).placeholder(placeHolder).into(imageView);
                } else {
                    Glide.with(ImagePagerActivity.this).load(urls.get(position)).into(imageView);
                }
                imageView.setOnClickListener(v -> finish());
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                number.setText((position + 1) + "/" + urls.size());
            }
        });
        int position = intent.getIntExtra(EXTRA_POSITION, 0);
        pager.setCurrentItem(position);
        number.setText((position + 1) + "/" + urls.size());
    }
}
