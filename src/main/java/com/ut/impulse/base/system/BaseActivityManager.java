/*
 * Keeps one process-wide list of live activities, which removeActivity(Class) and clearToTop use
 * to finish screens. Both loop over a copy, so removing entries mid-loop cannot throw
 * ConcurrentModificationException, and both skip finish() for screens that are already finishing.
 */
package com.ut.impulse.base.system;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈管理: every BaseActivity adds itself in onCreate and removes itself in onDestroy, so the
 * list holds the live screens in the order they were created.
 */
public class BaseActivityManager {

    private static final BaseActivityManager INSTANCE = new BaseActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    private BaseActivityManager() {
    }

    public static BaseActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Duplicates are ignored, so a screen added twice is removed by a single removeActivity
        // call.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭某一类界面: finishes every live screen of the given class.
     */
    public void removeActivity(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Matches the exact class only: screens whose class is a subclass of cls stay open.
            if (activity.getClass() == cls) {
                activities.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 只保留栈顶界面: finishes every screen except the one added last (the caller itself when
     * called from its onCreate).
     */
    public void clearToTop() {
        if (activities.isEmpty()) {
            return;
        }
        // The top is the screen added last, which is not necessarily the one visible.
        Activity top = activities.get(activities.size() - 1);
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != top) {
                activities.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
