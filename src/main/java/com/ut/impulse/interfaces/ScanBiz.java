/*
 * Sends scan results to the server as OkGo POST requests and reports each outcome to one
 * registered listener as a display string. Every overload builds form parameters from its
 * argument, tags the request with the given context, uses a 5000 ms connect timeout and runs
 * asynchronously, so the result arrives later through onSuccess or onError. Each overload reads a
 * successful body its own way: one matches substrings, and the others parse it into Code and map
 * the code to a message. A failed request always reports the same request-failed text. A null
 * listener drops every outcome without notice.
 */
package com.ut.impulse.interfaces;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.ut.impulse.R;
import com.ut.impulse.model.Code;
import com.ut.impulse.model.DeviceInfoBean;
import com.ut.impulse.model.DeviceidEntity;
import com.ut.impulse.model.PedometerInfoBean;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.UrlUtils;

import okhttp3.Call;

public class ScanBiz implements IScanBiz {

    private static final String TAG = "UserBiz";
    /**
     * The single receiver for every overload's result. Callbacks read this field when they run, so
     * replacing it through the setter also redirects requests already in flight.
     */
    private OnScanLoginListener onScanLoginListener;

    public void setOnScanLoginListener(OnScanLoginListener onScanLoginListener) {
        this.onScanLoginListener = onScanLoginListener;
    }


    @Override
    public void scanLogin(DeviceidEntity respones, Context context, final String uId) {
        if (respones != null) {
            String userId = uId;
            // type is never reassigned, so the server always receives type=0, whatever the
            // entity's type is.
            int type = 0;
            String url = "";
            if (respones.getType() == 0) {
                url = UrlUtils.postSendNoticelLogin();
            } else if (respones.getType() == 2) {
                url = UrlUtils.postSendRowLogin();// 划船机登录
            } else {
                url = UrlUtils.postSendNoticelLoginTwo();
            }
            Log.e(TAG, "扫描请求参数=====" + userId + "," + type + "," + respones.getDeviceid());
            // Tagging with the context lets OkGo cancel these requests as a group by that tag.
            OkGo.<String>post(url)//
                    .tag(context)//
                    .params("name", userId)//
                    .params("type", type)//
                    .connTimeOut(5000)//
                    .params("code", respones.getDeviceid())//
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(String s, Call call, okhttp3.Response response) {
                            Log.e(TAG, "扫描登录返回的参数============" + s);
                            if (onScanLoginListener != null) {
                                // Matching is by substring, in order. A body containing "0"
                                // reports login failure even if it also contains "1", so "10"
                                // yields failure. A body with neither digit yields scan failure.
                                if (s.contains("0")) {
                                    onScanLoginListener.loginState("登录失败");
                                } else if (s.contains("1")) {
                                    onScanLoginListener.loginState("登录成功");
                                } else {
                                    onScanLoginListener.loginState("扫码失败");
                                }
                            }
                        }

                        // The base handler runs first. Then, whatever the cause, the listener gets
                        // the shared request-failed text. The other overloads handle errors the
                        // same way.
                        @Override
                        public void onError(Call call, okhttp3.Response response, Exception e) {
                            super.onError(call, response, e);
                            if (onScanLoginListener != null) {
                                onScanLoginListener.loginState("请求失败");
                            }
                        }
                    });
        } else {
            if (onScanLoginListener != null) {
                onScanLoginListener.loginState("扫码失败");
            }
        }
    }

    @Override
    public void scanLogin(PedometerInfoBean info, final Context context, String userId) {
        Log.e(TAG, "扫描请求参数=====" + userId + "," + info.getType() + "," + info.getMac());
        OkGo.<String>post("http://203.0.113.10/yt-c-platform/pc/bindPedometer")//
                .tag(context)//
                .params("uid", userId)//
                .params("mac", info.getMac())//
                .connTimeOut(5000)//
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        Log.e(TAG, "扫描登录返回的参数============" + s);
                        Code codeBean = JsonUtil.parseObject(s, Code.class);
                        // Only code 10000 counts as success, and any other parsed code reports the
                        // bind-failure string. A body that does not parse into Code notifies no
                        // one.
                        if (codeBean != null) {
                            if (codeBean.getCode() == 10000) {
                                if (onScanLoginListener != null) {
                                    onScanLoginListener.loginState(context.getString(R.string.bind_pd_successfully));
                                }
                            } else if (onScanLoginListener != null) {
                                onScanLoginListener.loginState(context.getString(R.string.bind_pd_fail));
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        if (onScanLoginListener != null) {
                            onScanLoginListener.loginState("请求失败");
                        }
                    }
                });
    }


    @Override
    public void scanLogin(DeviceInfoBean respones, final Context context, String uId) {
        Log.e(TAG, "扫描请求参数=====" + uId + "," + respones.getType() + "," + respones.getCode());
        String url = "";
        url = UrlUtils.postSendNoticelLoginTwo();
        OkGo.<String>post(url)//
                .tag(context)//
                .params("name", uId)//
                .params("bikeNo", respones.getBikeNo())//
                .connTimeOut(5000)//
                .params("code", respones.getCode().toString().trim())//
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        Log.e(TAG, "扫描登录返回的参数============" + s);
                        Code codeBean = JsonUtil.parseObject(s, Code.class);
                        // A null Code means the body did not parse, and it reports scan failure.
                        // Codes -1 and 1 through 5 each map to their own string resource, and any
                        // other code falls back to scan failure.
                        if (onScanLoginListener != null) {
                            if (codeBean == null) {
                                onScanLoginListener.loginState("扫码失败");
                            } else {
                                if (codeBean.getCode() == 1) {
                                    onScanLoginListener.loginState(context.getString(R.string.login_successful));
                                } else if (codeBean.getCode() == -1) {
                                    onScanLoginListener.loginState(context.getString(R.string.login_failed_started));
                                } else if (codeBean.getCode() == 0) {
                                    onScanLoginListener.loginState(context.getString(R.string.failed_not_logged_in));
                                } else if (codeBean.getCode() == 2) {
                                    onScanLoginListener.loginState(context.getString(R.string.login_failed_unavailable));
                                } else if (codeBean.getCode() == 3) {
                                    onScanLoginListener.loginState(context.getString(R.string.login_failed_pwd_wrong));
                                } else if (codeBean.getCode() == 4) {
                                    onScanLoginListener.loginState(context.getString(R.string.login_failed_riding));
                                } else if (codeBean.getCode() == 5) {
                                    onScanLoginListener.loginState(context.getString(R.string.failed_not_repeat));
                                } else {
                                    onScanLoginListener.loginState("扫码失败");
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        if (onScanLoginListener != null) {
                            onScanLoginListener.loginState("请求失败");
                        }
                    }
                });
    }

    @Override
    public void scanLogin(String code, final Context context, String uId,String scanType) {
        OkGo.<String>post(UrlUtils.postSendPCLogin())//
                .tag(context)//
                .params("uid", uId)//
                .connTimeOut(5000)//
                .params("type",scanType)//
                .params("mac", code)//
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        Log.e(TAG, "扫描登录返回的参数============" + s);
                        Code codeBean = JsonUtil.parseObject(s, Code.class);
                        if (onScanLoginListener != null) {
                            if (codeBean == null) {
                                onScanLoginListener.loginState("扫码失败");
                            } else {
                                // Defaulting a missing message to an empty string keeps the last
                                // branch from passing null to the listener.
                                if (codeBean.getMsg() == null) {
                                    codeBean.setMsg("");
                                }
                                // Code 100 reports success and 500 reports a fixed error text. Any
                                // other code forwards the server's own message, so code 200 with a
                                // null msg arrives as an empty string.
                                if(codeBean.getCode()==100){
                                    onScanLoginListener.loginState("扫码成功");
                                }else if (codeBean.getCode()==500){
                                    onScanLoginListener.loginState("扫码异常[500]");
                                }else onScanLoginListener.loginState(codeBean.getMsg());
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        if (onScanLoginListener != null) {
                            onScanLoginListener.loginState("请求失败");
                        }
                    }
                });
    }


}
