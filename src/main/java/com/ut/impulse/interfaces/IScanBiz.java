/*
 * Contract for sending a scanned value to the server. The overloads differ by what was scanned: a
 * device id entity, a pedometer, a bike device, or a raw code with its scan type.
 */
package com.ut.impulse.interfaces;

import android.content.Context;

import com.ut.impulse.model.DeviceInfoBean;
import com.ut.impulse.model.DeviceidEntity;
import com.ut.impulse.model.PedometerInfoBean;

public interface IScanBiz {

    void scanLogin(DeviceidEntity deviceid, Context context,String uId);
    void scanLogin(PedometerInfoBean info, Context context, String uid);//绑定计步器
    void scanLogin(DeviceInfoBean deviceInfoBean, Context context,String uId);//骑行登录
    void scanLogin(String code, Context context,String uid,String scanType);//单车团队竞技/电脑登录
}
