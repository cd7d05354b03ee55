/*
 * Abstract base for the app's activities. onCreate registers the instance with
 * BaseActivityManager, sets the layout from getContentViewLayout (a layout id or a View), binds
 * views with ButterKnife and finds the shared toolbar. It then hands over to the subclass's
 * superBaseInit and finally records whether the network is available. Helpers fill the toolbar by
 * view id, start other activities with an optional result, animation or self-finish, and switch a
 * shared empty-state panel between preset messages. Teardown is split: finish cancels OkGo
 * requests tagged with this activity, while onDestroy unbinds views, leaves the manager and
 * cancels OkHttpProxy calls for it.
 */
package com.ut.impulse.base;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.ut.impulse.R;
import com.ut.impulse.base.system.BaseActivityManager;
import com.ut.impulse.utils.NetUtils;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.view.HomeTextView;
import com.ut.okhttputils.OkHttpProxy;

public abstract class BaseActivity extends AppCompatActivity{
    /**
     * Must return an Integer layout resource id or a View. Null makes onCreate throw, and any
     * other type leaves the activity with no content because setLocalContentView ignores it. It is
     * called several times during creation, so it should return the same value each time.
     */
    protected abstract Object getContentViewLayout();

    /**
     * Simple name of the runtime subclass, so log lines show the concrete screen.
     */
    public String TAG = getClass().getSimpleName();
    /**
     * Assigned in onCreate before superBaseInit, so subclasses and initNetReceiver can already use
     * it there.
     */
    public Resources res;

    /**
     * Looked up by R.id.rl_toolbar once the layout is set; it is null when the layout lacks that
     * id, and then both setToolbar variants do nothing.
     */
    protected RelativeLayout mToolbar;//顶部bar
    public ImageView rightImageView;//右上角按钮按钮
    /**
     * These empty-state views are looked up on the first whenNoContent call and reused afterwards.
     */
    private RelativeLayout mNoContentLayout;//内容提示
    private TextView mNoContentPiont;//文字描述
    private ImageView mNoCottentImage;//图标

    /**
     * Subclass setup hook that runs once per creation, after views are bound and res is set but
     * before the network check.
     */
    protected abstract void superBaseInit();

    /**
     * Order matters here: the content view must be set before ButterKnife.inject and findViewById
     * can see its views, and res must be set before initNetReceiver reads a string from it. The
     * super call always receives null, because its ternary yields null in both branches.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 不恢复已保存的状态
        super.onCreate(savedInstanceState != null ? null : savedInstanceState);
        BaseActivityManager.getInstance().addActivity(this);
        // Stops creation with IllegalArgumentException when the subclass supplies no layout.
        if (getContentViewLayout() == null) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }

        setLocalContentView();
        ButterKnife.inject(this);

        mToolbar = (RelativeLayout) findViewById(R.id.rl_toolbar);
        res = getResources();
        superBaseInit();
        initNetReceiver();
    }
    /**
     * toast轻提示
     *
     * @param msg
     */
    public void toast(String msg) {
        // Null messages are dropped. The toast is built with the application context and an empty
        // string, then given its text and centred on screen.
        if (msg != null) {
            Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
            toast.setText(msg);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * toast轻提示
     *
     * @param msg
     */
    public void toastLong(String msg) {
        // Unlike toast, this uses the activity context and the default position.
        if(msg != null){
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * 跳转至应用详情设置界面
     */
    public void getAppDetailSettingIntent() {
        // Opens the system details page for this app's own package; FLAG_ACTIVITY_NEW_TASK starts
        // it in its own task.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(localIntent);
    }
    private void setLocalContentView() {
        // An Integer is treated as a layout resource id and a View is set directly; any other type
        // sets no content.
        if (getContentViewLayout() instanceof Integer) {
            setContentView((int) getContentViewLayout());
        } else if (getContentViewLayout() instanceof View) {
            setContentView((View) getContentViewLayout());
        }
    }

    /**
     * Views are unbound after super.onDestroy. The activity then leaves the manager's list, and
     * pending OkHttpProxy requests keyed to it are cancelled.
     */
    @Override
    protected void onDestroy() {
        //此处清除了 ButterKnife中对View添加的监听
        super.onDestroy();
        ButterKnife.reset(this);
        BaseActivityManager.getInstance().removeActivity(this);
        OkHttpProxy.cancel(this);
    }

    /**
     * Appends any view to the toolbar container; skipped without error when the layout has no
     * toolbar.
     */
    public void setToolbar(View view) {
        if (mToolbar != null) {
            mToolbar.addView(view);
        }
    }

    /**
     * 自定义toolbar
     * @param isNeedBackImg
     * @param title
     * @param right
     */
    protected void setToolbar(boolean isNeedBackImg, String title, String right) {
        // The back, title and right views are found by id in the activity's layout, so the layout
        // must contain iv_back, tv_home_title and tv_right whenever the matching argument asks for
        // them. A null title or right leaves that view untouched.
        if (mToolbar != null) {
            if (isNeedBackImg) {
                ImageView imageView = (ImageView) findViewById(R.id.iv_back);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goes through back() so subclasses can override what the back arrow does;
                        // by default it finishes the activity.
                        back();
                    }
                });
            }
            if (title != null) {
                HomeTextView homeTextView = (HomeTextView) findViewById(R.id.tv_home_title);
                homeTextView.setText(title);
            }
            if (right != null) {
                // rightTextView is only assigned here, so it stays null unless a right label was
                // given.
                rightTextView = (HomeTextView) findViewById(R.id.tv_right);
                rightTextView.setText(right);
            }
        }
    }
    public HomeTextView rightTextView;
    protected void setRightViewImg(int rightImg){
        // A value of 0 means no image and leaves the right icon unchanged.
        if (rightImg != 0) {
            rightImageView = (ImageView) findViewById(R.id.iv_right);
            rightImageView.setImageResource(rightImg);
        }
    }
    public void back() {
        finish();
    }

    /**
     * 跳转
     * @param clazz
     * @param paramsKey 携带数据唯一标识
     * @param params
     * @param isForResult
     * @param isFinishSelf 是否结束当前页面
     * @param isNeedAnimation 是否需要动画
     */
    protected void jumpActivity(Class clazz,String paramsKey, Bundle params,
                                boolean isForResult, boolean isFinishSelf,boolean isNeedAnimation) {
        // params travels as a nested Bundle extra under paramsKey, so the receiving screen must
        // read it with the same key. For result launches the request code comes from
        // setRequestCode. The transition override is applied after the new activity starts, and
        // the current one finishes last when isFinishSelf is set.
        Intent intent = new Intent(this, clazz);
        if (params != null) {
            intent.putExtra(paramsKey,params);
        }
        if (isForResult) {
            startActivityForResult(intent,setRequestCode());
        } else {
            startActivity(intent);
        }
        if(isNeedAnimation){
            overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
        }
        if (isFinishSelf) {
            finish();
        }
    }
    public void jumpActivity(Class clazz, boolean isForResult, boolean isFinishSelf,boolean isNeedAnimation) {
        jumpActivity(clazz, null, null, isForResult, isFinishSelf,false);
    }

    /**
     * Cancels OkGo requests tagged with this activity before finishing, so leaving through back or
     * jumpActivity stops them ahead of onDestroy.
     */
    @Override
    public void finish() {
        OkGo.getInstance().cancelTag(this);
        super.finish();
    }

    /**
     * Request code for jumpActivity result launches; it is always 0.
     */
    private int setRequestCode() {
        return 0;
    }

    /**
     * 检查网络并记录是否可用
     */
    private void initNetReceiver() {
        // Stores the connectivity seen at creation under the preference key "isHave", and toasts
        // the no_network string when offline. This class does not refresh the value later.
        if (NetUtils.isNetworkAvailable(this)) {
            SharedPreferencesUtil.saveBoolean(this, "isHave", true);
        } else {
            SharedPreferencesUtil.saveBoolean(this, "isHave", false);
            toast(res.getString(R.string.no_network));
        }
    }

    /**
     * 显示无网络网页
     */
    public void showNetworkError() {
        // Inflates page_no_net and adds it over the current content at full width and height. Each
        // call adds another copy, and nothing in this class removes it.
        LinearLayout.LayoutParams relativeLayout_parent_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View layout = View.inflate(this, R.layout.page_no_net, null);
        addContentView(layout, relativeLayout_parent_params);
    }

    /**
     * 无内容时
     *
     * @param index
     */
    public void whenNoContent(int index) {
        // Uses the common empty-state block that the activity's own layout must include; the views
        // are found once and then cached.
        if (mNoContentLayout == null) {
            mNoContentLayout = (RelativeLayout) findViewById(R.id.comm_layout_relativelayout);
            mNoContentPiont = (TextView) findViewById(R.id.tv_common_oncontent);
            mNoCottentImage = (ImageView) findViewById(R.id.iv_common_oncontent);
        }
        // Any index other than -1 shows the panel first. For example, -2 makes it VISIBLE here,
        // then case -2 sees VISIBLE and sets INVISIBLE. An unknown index such as 13 shows the
        // panel with whatever text and image it last had.
        if (index != -1) {
            mNoContentLayout.setVisibility(View.VISIBLE);
        }
        switch (index) {
            case 0://收货地址
                mNoContentPiont.setText("您还没有收货地址哦~");
                mNoCottentImage.setBackgroundResource(R.drawable.bg_nocontent_address);
                break;
            case 1://订单
                mNoContentPiont.setText("您还没有订单哦~");
                mNoCottentImage.setBackgroundResource(R.drawable.bg_nocontent_order);
                break;
            case 2://兑换记录
                mNoContentPiont.setText("您还没有兑换记录哦~");
                mNoCottentImage.setBackgroundResource(R.drawable.bg_nocontent_duihuan);
                break;
            case 3://好友
                mNoContentPiont.setText("哎呦，您还没有好友哦~");
                mNoCottentImage.setBackgroundResource(R.drawable.bg_nocontent_friends);
                break;
            case 4://参与活动
                mNoContentPiont.setText("参加活动，有机会领取大奖哦~");
                mNoCottentImage.setBackgroundResource(R.drawable.bg_nocontent_activity);
                break;
            case 5://收藏
                mNoContentPiont.setText("空空如也，多收藏点干货吧！");
                mNoCottentImage.setBackgroundResource(R.drawable.bg_nocontent_collect);
                break;
            case 6://message
                mNoContentPiont.setText("您还没有收到消息哦~");
                mNoCottentImage.setBackgroundResource(R.drawable.bg_nocontent_messsage);
                break;
            // Cases 7 and 8 share one image, as do 11 and 12; cases 10 to 12 take their text from
            // string resources instead of literals.
            case 7://网络异常
                mNoContentPiont.setText("哎呦，网络跑丢了~");
                mNoCottentImage.setBackgroundResource(R.drawable.bg_nohave_intent);
                break;
            case 8://商品界面
                mNoContentPiont.setText("哎呦，没有兑换商品~");
                mNoCottentImage.setBackgroundResource(R.drawable.bg_nohave_intent);
                break;
            case 9://课程
                mNoContentPiont.setText("暂无课程~");
                mNoCottentImage.setBackgroundResource(R.drawable.bg_nocontent_activity);
                break;
            case 10:
                mNoContentPiont.setText(R.string.online_empty);
                mNoCottentImage.setBackgroundResource(R.drawable.online_empty);
                break;
            case 11: //没有数据
                mNoContentPiont.setText(R.string.no_data);
                mNoCottentImage.setBackgroundResource(R.drawable.nodata);
                break;
            case 12: //请求失败
                mNoContentPiont.setText(R.string.request_failed);
                mNoCottentImage.setBackgroundResource(R.drawable.nodata);
                break;
            // -1 hides the panel with GONE, so it frees its layout space; -2 uses INVISIBLE and
            // keeps the space.
            case -1://有内容时
                if (mNoContentLayout.getVisibility() == View.VISIBLE) {
                    mNoContentLayout.setVisibility(View.GONE);
                }
                break;
            case -2://有内容时
                if (mNoContentLayout.getVisibility() == View.VISIBLE) {
                    mNoContentLayout.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }
}
