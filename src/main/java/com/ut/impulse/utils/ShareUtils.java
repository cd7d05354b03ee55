/*
 * Shows a bottom popup of share targets over a dimmed activity, turns an on-screen view into a
 * bitmap, and shares that image through the UMeng ShareAction to the platform the user tapped.
 * showPopupWindowPhotoSelector builds the popup and routes every button to onClick, which stores
 * the platform and text in shareMedia and shareText, raises isShare and calls getPic. getPic asks
 * CreateBitmap to render one of the views passed to the constructor, and CreateBitmap calls back
 * complete, which wraps the bitmap, launches the share, closes the popup and lowers isShare. A
 * successful share result then posts a score request for the stored user id.
 */
package com.ut.impulse.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ut.impulse.R;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ShareUtils implements View.OnClickListener,CreateBitmap.CreateListener {

    private ImageView mCancleShare;
    private TextView mShareQQ;
    private ScrollView mScrollView;
    private LinearLayout llBottom;
    private ListView listView;
    private LinearLayout llContent;
    private CreateBitmap createBitmap;
    Activity context;
    private PopupWindow mSharePopupWindows;
    private UMImage image;
    /**
     * Raised on the first platform tap and lowered only in complete, so further taps are ignored
     * while a capture is still running; it is volatile because onClick reads it and complete
     * writes it, and complete routes its UI work through runOnUiThread.
     */
    private volatile boolean isShare;//防止点击多次触发分享
    private String userid;
    ViewGroup llFull;
    /**
     * Platform and text chosen in onClick, held here until complete reads them for the
     * ShareAction.
     */
    SHARE_MEDIA shareMedia;
    String shareText;

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        /**
         * 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Only this success path calls upGiveUserScore; errors just show a toast, and start
            // and cancel do nothing.
            Toast.makeText(context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            upGiveUserScore();
        }

        /**
         * 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        /**
         * 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * With this constructor llFull stays null, so getPic captures the list, the content layout or
     * the scroll view with its bottom bar, whichever is found first.
     */
    public ShareUtils(Activity context, ScrollView mScrollView, LinearLayout llBottom, ListView listView, LinearLayout llContent) {
        this.context = context;
        // Read once at construction; if nothing is stored the empty default is what
        // upGiveUserScore later sends.
        userid = SharedPreferencesUtil.getString(context,"userId","");
        this.mScrollView = mScrollView;
        this.llBottom = llBottom;
        this.listView = listView;
        this.llContent = llContent;
        createBitmap = new CreateBitmap();
        createBitmap.setCreateListener(this);
    }

    /**
     * Here the list, content and scroll fields stay null, so getPic falls through to capturing
     * llFull.
     */
    public ShareUtils(Activity context,ViewGroup llFull) {
        this.context = context;
        userid = SharedPreferencesUtil.getString(context,"userId","");
        this.llFull = llFull;
        createBitmap = new CreateBitmap();
        createBitmap.setCreateListener(this);
    }

    public void showPopupWindowPhotoSelector(View v) {

        // Inflated with no parent, so the size comes from the PopupWindow below: full width,
        // content height.
        View mPopupShareView = LayoutInflater.from(context).inflate(R.layout.popwindos_share_layout, null);
        mPopupShareView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        LinearLayout share_content = (LinearLayout) mPopupShareView.findViewById(R.id.share_content);
        share_content.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));

        // 创建PopupWindow实例,宽度MATCH_PARENT,高度WRAP_CONTENT
        mSharePopupWindows = new PopupWindow(mPopupShareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus plus outside touch lets the popup close on an outside tap or on back without
        // calling closePopupWindow, which is why the dismiss listener restores the window alpha
        // itself.
        mSharePopupWindows.setFocusable(true);
        mSharePopupWindows.setTouchable(true);
        mSharePopupWindows.setOutsideTouchable(true);
        mSharePopupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });
        // 显示PopupWindow，其中：第一个参数是PopupWindow的锚点，第二个参数是位置，第三和第四个参数分别是x、y偏移
        mSharePopupWindows.showAtLocation(v, Gravity.BOTTOM, -1, 0);
        mSharePopupWindows.setBackgroundDrawable(new ColorDrawable(0));
        //设置背景颜色变暗
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        // Dims the activity to 70% while the popup shows; both closePopupWindow and the dismiss
        // listener set it back to 1.
        params.alpha = 0.7f;
        context.getWindow().setAttributes(params);

        // Touches that no child button consumes reach this listener and close the popup; returning
        // false leaves the event unconsumed.
        mPopupShareView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow();
                return false;
            }
        });
        TextView mShareWx = (TextView) mPopupShareView.findViewById(R.id.tv_share_wx);
        TextView mShareWxFriends = (TextView) mPopupShareView.findViewById(R.id.tv_share_wxfriends);
        TextView mShareSina = (TextView) mPopupShareView.findViewById(R.id.tv_share_sine);
        mShareQQ = (TextView) mPopupShareView.findViewById(R.id.tv_share_qq);
        mCancleShare = (ImageView) mPopupShareView.findViewById(R.id.iv_share_cancle);

        mShareWx.setOnClickListener(this);
        mShareWxFriends.setOnClickListener(this);
        mShareSina.setOnClickListener(this);
        mShareQQ.setOnClickListener(this);
        mCancleShare.setOnClickListener(this);
    }

    /**
     * Checks views in a fixed priority: list, then content layout, then llFull, then the scroll
     * view with the bottom bar. The bitmap is not returned here; it arrives later in complete.
     */
    public void getPic() {
        if (listView != null) {
            createBitmap.getBitmapByView(context, listView);
        } else if (llContent != null) {
            createBitmap.getBitmapByView(context, llContent);
        }else if (llFull != null) {
            createBitmap.getBitmapByView(llFull);
        } else{
            createBitmap.getBitmapByView(context, mScrollView, llBottom);
        }
    }

    @Override
    public void onClick(View view) {
        // Each platform branch stores shareMedia and shareText before calling getPic because
        // complete reads them only when the bitmap is ready; only Sina gets a caption, the others
        // share with empty text.
        switch (view.getId()) {
            case R.id.tv_share_wx:  //微信好友
                if (!isShare) {
                    isShare = true;
                    this.shareMedia = SHARE_MEDIA.WEIXIN;
                    this.shareText = "";
                    getPic();
                }
                break;
            case R.id.tv_share_wxfriends: //微信朋友圈
                if (!isShare) {
                    isShare = true;
                    this.shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                    this.shareText = "";
                    getPic();
                }
                break;
            case R.id.tv_share_sine:      //新浪微博
                if (!isShare) {
                    isShare = true;
                    shareMedia = SHARE_MEDIA.SINA;
                    shareText = "(分享来自@Impulse)";
                    getPic();
                }
                break;
            case R.id.tv_share_qq:        //QQ好友
                if (!isShare) {
                    isShare = true;
                    shareMedia = SHARE_MEDIA.QQ;
                    shareText = "";
                    getPic();
                }
                break;
            // Cancel only closes the popup and leaves isShare as it is.
            case R.id.iv_share_cancle:
                closePopupWindow();
                break;
        }
    }

    /**
     * The null and showing check makes repeat calls harmless; clearing the field means later calls
     * do nothing until the popup is built again.
     */
    private void closePopupWindow() {
        if (mSharePopupWindows != null && mSharePopupWindows.isShowing()) {
            mSharePopupWindows.dismiss();
            mSharePopupWindows = null;
            WindowManager.LayoutParams params = context.getWindow().getAttributes();
            params.alpha = 1f;
            context.getWindow().setAttributes(params);
        }
    }

    /**
     * Stores the bitmap in image, which complete attaches to the ShareAction right after this
     * call.
     */
    private void showShareImage(Bitmap bitmap) {
        context.getWindow().getDecorView().setDrawingCacheEnabled(false);
        image = new UMImage(context, bitmap);
    }

    /**
     * 调用后台接口给用户积分
     * 6-分享
     */
    private void upGiveUserScore() {
        // The body is a JSON object built from the map, the stored user id plus the rule id named
        // in the doc comment above; both response handlers ignore the outcome.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("givescoreruleid", "6");//积分规则ID
        JSONObject json = new JSONObject(params);
        // tag(this) lets OkGo cancel requests by this instance.
        OkGo.post("http://203.0.113.1/yt-c-platform/home/giveuserscore")
                .tag(this)
                .upJson(json.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    public void complete(Bitmap bitmap) {
        // Called by CreateBitmap once the capture finishes; the image must be set before the
        // ShareAction is built, since withMedia reads the field.
        showShareImage(bitmap);                                     //初始化分享需要的图片资源
        new ShareAction(context).setPlatform(shareMedia)
                .setCallback(umShareListener)
                .withMedia(image)
                .withText(shareText)
                .share();
        // Dismissal is posted to the UI thread, since PopupWindow calls need it.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                closePopupWindow();
            }
        });
        // Lowered right after the share is launched, not after its result, so a new platform tap
        // is accepted straight away.
        isShare = false;
    }
}
