/*
 * A builder collects an activity, a request code and permissions. request either runs the granted
 * callbacks at once or asks the system. The builder is not kept, so the activity must route its
 * onRequestPermissionsResult into the static method of the same name. Callbacks are found by
 * reflection over the activity's public methods, matched by an annotation whose value equals the
 * request code.
 */
package com.ut.impulse.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.ut.impulse.annotation.OnMPermissionDenied;
import com.ut.impulse.annotation.OnMPermissionGranted;
import com.ut.impulse.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请:
 * {@code MPermission.with(activity).addRequestCode(code).permissions(...).request()}, and from the
 * activity's onRequestPermissionsResult {@code MPermission.onRequestPermissionsResult(...)}. The
 * outcome calls the activity's public methods annotated {@link OnMPermissionGranted},
 * {@link OnMPermissionDenied} or {@link OnMPermissionNeverAskAgain} with that request code
 * (never-ask-again falls back to denied when the activity has no such method).
 */
public class MPermission {

    private final Activity activity;
    /**
     * Stays 0 when addRequestCode is not called, so callbacks annotated with 0 would match.
     */
    private int requestCode;
    /**
     * With permissions never set, nothing is missing, so request runs the granted callbacks
     * straight away.
     */
    private String[] permissions = new String[0];

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Asks for the permissions not yet granted; with all granted, the granted methods run at once. */
    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // A permission listed twice is asked for once.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !missing.contains(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            invoke(activity, OnMPermissionGranted.class, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        // grantResults[i] belongs to permissions[i], so the denied list is built by index.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // an interrupted request comes back with no results
        if (denied.isEmpty() && grantResults.length > 0) {
            invoke(activity, OnMPermissionGranted.class, requestCode);
            return;
        }
        // An empty result reaches here with denied empty, so neverAsk stays false and only the
        // denied callbacks run.
        boolean neverAsk = false;
        for (String permission : denied) {
            // After a denial, a false result means the system will not show the dialog again. One
            // such permission is enough to choose the never-ask path.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                neverAsk = true;
            }
        }
        // Never-ask callbacks replace the denied ones; when the activity has none for this code,
        // the denied ones run instead.
        if (!neverAsk || !invoke(activity, OnMPermissionNeverAskAgain.class, requestCode)) {
            invoke(activity, OnMPermissionDenied.class, requestCode);
        }
    }

    /** Calls every public method of the activity carrying the annotation with this code; true if one ran. */
    private static boolean invoke(Activity activity, Class<? extends Annotation> type, int requestCode) {
        boolean found = false;
        // getMethods lists only public methods, inherited ones included, so callbacks must be
        // public. The order is not fixed, so several matching methods run in no set order.
        for (Method method : activity.getClass().getMethods()) {
            Annotation annotation = method.getAnnotation(type);
            if (annotation != null && codeOf(annotation) == requestCode) {
                found = true;
                try {
                    // Called with no arguments, so callbacks must take none. Any failure,
                    // including a wrong signature, is rethrown as a RuntimeException.
                    method.invoke(activity);
                } catch (Exception e) {
                    throw new RuntimeException("permission callback " + method.getName() + " failed", e);
                }
            }
        }
        return found;
    }

    private static int codeOf(Annotation annotation) {
        if (annotation instanceof OnMPermissionGranted) {
            return ((OnMPermissionGranted) annotation).value();
        } else if (annotation instanceof OnMPermissionDenied) {
            return ((OnMPermissionDenied) annotation).value();
        }
        // Cast without a check, because invoke is only called with these three annotation types.
        return ((OnMPermissionNeverAskAgain) annotation).value();
    }
}
