/*
 * Draws on-screen views onto a canvas to make ARGB_8888 bitmaps, then finishes each capture in one
 * of two ways. It either stacks the image that LoadImg passes to its complete callback beneath the
 * capture (toConformBitmap), or stamps the drawable logo near the lower right (createBitmap).
 * Finished bitmaps go only to the registered CreateListener, never back as return values, so
 * setCreateListener must run before a capture or the result is dropped. Every getBitmapByView
 * overload resets the public field h to 0 and leaves in it the height that overload computed.
 */
package com.ut.impulse.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.ut.impulse.R;

/**
 * 根据控件形状生成bitmap
 */

public class CreateBitmap {
    /**
     * Receives finished bitmaps; while null, captures are still drawn but the result is discarded.
     */
    private CreateListener createListener;
    /**
     * Shared by every capture call on this instance, so a later call overwrites the height left by
     * an earlier one.
     */
    public int h = 0;

    public void setCreateListener(CreateListener createListener) {
        this.createListener = createListener;
    }

    /**
     * 根据传进来的页面id画图
     *
     */
    public void getBitmapByView(final Activity mContext, ScrollView scrollView, LinearLayout allLayout) {
        h = 0;
        // 获取布局实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // A ScrollView's own height is only its visible window, so the full content height
            // comes from summing its children.
            h += scrollView.getChildAt(i).getHeight();
            // A new ARGB_8888 bitmap starts fully transparent, so the children get a white
            // background to keep empty areas opaque; this changes the live views, which stay white
            // afterwards.
            scrollView.getChildAt(i).setBackgroundResource(android.R.color.white);
        }
        if (allLayout != null) {
            // Takes the given layout's height off the capture: with 2000 px of content and a 300
            // px allLayout the bitmap is 1700 px tall, and anything drawn below that is clipped.
            h = h - allLayout.getHeight();
        }
        // 创建对应大小的bitmap
        final Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        if (allLayout != null)/*如果传进来的laytou 不为空,那就用这之间的高度*/ {
            // The capture is final so this callback can reach it; toConformBitmap merges it with
            // the loaded image and recycles both.
            LoadImg san = new LoadImg("http://203.0.113.1/app/impulse_share.png", new LoadImg.LoadingListener() {

                @Override
                public void complete(Bitmap bitmap1) {
                    if (createListener != null) {
                        createListener.complete(toConformBitmap(bitmap, bitmap1));
                    }
                }
            });
            san.start();
        } else {
            // Without allLayout the result is produced synchronously: the logo is decoded and
            // stamped onto a copy of the capture, and the listener is called before this method
            // returns.
            Bitmap foot = BitmapFactory.decodeResource(mContext.getResources(),
                    R.drawable.logo);
            Bitmap mit = null;
            mit = createBitmap(bitmap, foot);
            if (createListener != null) {
                createListener.complete(mit);
            }
        }
    }

    /**
     * Sums every child height except the last, so children of 400, 500 and 100 px give a 900 px
     * bitmap and the last child falls outside it when drawn.
     */
    public void getBitmapByView(final Activity mContext, LinearLayout allLayout) {
        h = 0;
        // 获取布局实际高度
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            if (i != allLayout.getChildCount() - 1) {
                h += allLayout.getChildAt(i).getHeight();
            }
        }

        // 创建对应大小的bitmap
        final Bitmap bitmap = Bitmap.createBitmap(allLayout.getWidth(), h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        allLayout.draw(canvas);
        LoadImg san = new LoadImg("http://203.0.113.1/app/impulse_share.png", new LoadImg.LoadingListener() {

            @Override
            public void complete(Bitmap bitmap1) {
                if (createListener != null) {
                    createListener.complete(toConformBitmap(bitmap, bitmap1));
                }
            }
        });
        san.start();
    }

    /**
     * Sizes the bitmap from the group's own width and height, so the whole group is drawn; h is
     * still summed without the last child and left in the field.
     */
    public void getBitmapByView(ViewGroup allLayout) {
        h = 0;
        // 获取布局实际高度
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            if (i != allLayout.getChildCount() - 1) {
                h += allLayout.getChildAt(i).getHeight();
            }
        }

        // 创建对应大小的bitmap
        final Bitmap bitmap = Bitmap.createBitmap(allLayout.getWidth(), allLayout.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        allLayout.draw(canvas);
        LoadImg san = new LoadImg("http://203.0.113.1/app/impulse_share.png", new LoadImg.LoadingListener() {

            @Override
            public void complete(Bitmap bitmap1) {
                if (createListener != null) {
                    createListener.complete(toConformBitmap(bitmap, bitmap1));
                }
            }
        });
        san.start();
    }

    /**
     * 由listview生成图片
     *
     */
    public void getBitmapByView(Context mContext, ListView listView) {
        // A ListView holds child views only for rows currently laid out, so only those rows are
        // captured; each adds its height plus one divider, e.g. five 120 px rows with a 2 px
        // divider give 610 px.
        h = 0;
        for (int i = 0; i < listView.getChildCount(); i++) {
            h += listView.getChildAt(i).getHeight() + listView.getDividerHeight();
        }
        final Bitmap bitmap = Bitmap.createBitmap(listView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        listView.draw(canvas);
        LoadImg san = new LoadImg("http://203.0.113.1/app/impulse_share.png", new LoadImg.LoadingListener() {

            @Override
            public void complete(Bitmap bitmap1) {
                if (createListener != null) {
                    createListener.complete(toConformBitmap(bitmap, bitmap1));
                }
            }
        });
        san.start();
    }


    /**
     * Builds a bitmap as wide as kebiao and as tall as both heights plus one pixel: 1080x1700 over
     * 720x200 yields 1080x1901, with san drawn at y=1701. A wider san is clipped at kebiao's
     * width.
     */
    public Bitmap toConformBitmap(Bitmap kebiao, Bitmap san) {
        // 获取被合成的大小。
        int kebianwidth = kebiao.getWidth();
        int fotwid = san.getWidth();
        // Moves both images down one pixel, which leaves the top row transparent.
        int headHeight = 1;//表头控件
        int kebiaoheight = kebiao.getHeight();
        int footerheight = san.getHeight();
        // 创建合成后的图片,并把第一张图绘制上去
        Bitmap newbmp = Bitmap.createBitmap(kebianwidth, kebiaoheight + footerheight + headHeight,
                Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newbmp);

        // 把每张要合的拼图画上去。
        cv.drawBitmap(kebiao, 0, headHeight, null);
        cv.drawBitmap(san, 0, kebiaoheight + headHeight, null);// 因为把第一张图画上去了
        // A narrower footer leaves a strip on its right; in the 1080 vs 720 example a white
        // 360x200 block is drawn at x=720 to fill it.
        if (fotwid < kebianwidth) {
            System.out.println("绘制");
            // 创建一个底(右边)
            Bitmap ne = Bitmap.createBitmap(kebianwidth - fotwid,
                    footerheight, Bitmap.Config.ARGB_8888);
            Canvas rightBottom = new Canvas(ne);
            rightBottom.drawColor(Color.WHITE);
            cv.drawBitmap(ne, fotwid, kebiaoheight + headHeight, null);
        }
        // 保存
        cv.save(Canvas.ALL_SAVE_FLAG);
        cv.restore();
        // Both inputs are recycled, so callers must not draw or read kebiao or san after this
        // returns.
        kebiao.recycle();
        san.recycle();
        return newbmp;
    }

    /**
     * 画第一张图片,底下的表格图
     *
     * @param src       要画的表格图片
     * @param watermark 最底下的标识图片
     */
    public Bitmap createBitmap(Bitmap src, Bitmap watermark) {
        // Returns a same-size copy of src with the watermark's right edge 100 px from the right
        // and its bottom 20 px above the bottom; a 200x80 logo on 1080x1700 lands at (780, 1600).
        // A null src gives null, and src is not recycled.
        Log.d("createBitmap", "create a new bitmap");

        // parameter check
        if (src == null) {
            return null;
        }

        int w = src.getWidth();
        int h = src.getHeight();
        int ww = watermark.getWidth();
        int wh = watermark.getHeight();
        // create the new blank bitmap 创建一个新的和scr bitmap 纸一样大小的bitmap
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        // draw src into the bitmap
        Canvas cv = new Canvas(newb);
        cv.drawBitmap(src, 0, 0, p);// 把原图画到背景上
        cv.drawBitmap(watermark, w - ww - 100, h - wh - 20, p);// 再把水印图画到背景上
        cv.save(Canvas.ALL_SAVE_FLAG);// 保存
        cv.restore();
        return newb;
    }


    public interface CreateListener {
        void complete(Bitmap bitmap);
    }
}
