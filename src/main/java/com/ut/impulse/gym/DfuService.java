/*
 * Runs the firmware update inside DfuBaseService, whose one override here picks the activity
 * class. Being a service, it must be declared in the manifest.
 */
package com.ut.impulse.gym;

import android.app.Activity;

import com.ut.impulse.gym.activity.DfuActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Nordic DFU service that updates the pedometer firmware (started by DfuActivity). Its
 * progress notification opens DfuActivity.
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return DfuActivity.class;
    }
}
