/*
 * Base OkGo string callback that shows a modal progress dialog around a request. onBefore shows
 * the dialog, onAfter dismisses it, and parseError switches its message to a failure text. The
 * dialog is built in the constructor from the given activity, so each instance is tied to that
 * activity.
 */
package com.ut.impulse.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.ut.impulse.R;

import java.lang.ref.WeakReference;

import okhttp3.Call;

public abstract class StringDialogCallback extends StringCallback {
    /**
     * Taken from the runtime class, so each subclass logs under its own name.
     */
    public String TAG = getClass().getSimpleName();

    private Activity activity;
    private ProgressDialog dialog;
    private WeakReference<Activity> weakReference;
    public StringDialogCallback(Activity act) {
        weakReference = new WeakReference<Activity>(act);
        this.activity = weakReference.get();
        this.dialog = new ProgressDialog(activity);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//风火轮
        this.dialog.setMessage("请求网络中...");
    }

    /**
     * Variant that uses the progressDialog style and sets the window alpha to 1.0, fully opaque.
     * Unlike the first constructor, it does not drop the title feature or set the spinner style.
     */
    public StringDialogCallback(Activity activity, int flag){
        weakReference = new WeakReference<Activity>(activity);
        this.activity = weakReference.get();
        this.dialog = new ProgressDialog(activity,R.style.progressDialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        window.setAttributes(lp);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setMessage("请求网络中...");
    }
    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        Log.d(TAG, "onBefore: ");
        // The isDestroyed check avoids showing a dialog for a destroyed activity, which can fail
        // with a window error. The isShowing check keeps a repeated call from showing the dialog
        // twice.
        if (!activity.isDestroyed()) {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onAfter(@Nullable String s, @Nullable Exception e) {
        super.onAfter(s, e);
        Log.d(TAG, "onAfter: ");
        if (!activity.isDestroyed()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void parseError(Call call, Exception e) {
        super.parseError(call, e);
        Log.d(TAG, "parseError: ");
        // The message change is posted to the activity's UI thread, because dialog views may only
        // be changed there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.setMessage("请求失败！");
                }
            }
        });
    }
}
