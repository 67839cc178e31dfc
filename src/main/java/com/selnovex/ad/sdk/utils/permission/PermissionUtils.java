/*
 * Keeps a single static callback. requestAndroidPermission stores it and starts
 * DFPermissionActivity through Util, and that activity hands the system's answer back to
 * onRequestPermissionsResult. Only one request can wait at a time: a new request replaces the
 * stored callback, and the old one never hears back.
 */
package com.selnovex.ad.sdk.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.selnovex.ad.sdk.utils.Log;
import com.selnovex.ad.sdk.utils.Util;

/**
 * Runtime permission requests through DFPermissionActivity, whose answers reach the callback.
 */
public final class PermissionUtils {
    /**
     * Static, so it outlives the prompt activity and the answer still arrives after that activity
     * is recreated.
     */
    private static PermissionCallback permissionCallback;

    private PermissionUtils() {
    }

    public interface PermissionCallback {
        void onGranted(String permission);

        void onDenied(String permission);
    }

    public static boolean hasAndroidPermission(Context context, String permission) {
        return Util.hasPermission(context, permission);
    }

    public static void jumpAppSetting(Activity activity) {
        // Opens this app's details page in the system settings, where the user can grant what was
        // refused.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static void requestAndroidPermission(Activity activity, String[] permissions, String sceneName, PermissionCallback callback) {
        Log.i("requestAndroidPermission scene:" + sceneName);
        permissionCallback = callback;
        Util.requestPermission(activity, permissions);
    }

    /**
     * Called by DFPermissionActivity with the system's answer: one callback a permission.
     */
    public static void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        PermissionCallback callback = permissionCallback;
        // Cleared before the callbacks run, so a callback that starts a new request keeps its new
        // callback instead of losing it. A second, stray answer finds null and is ignored.
        permissionCallback = null;
        if (callback == null) {
            return;
        }
        // Assumes grantResults lines up with permissions by index. For example, [A, B] with
        // [GRANTED, DENIED] calls onGranted(A) and then onDenied(B).
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                callback.onGranted(permissions[i]);
            } else {
                callback.onDenied(permissions[i]);
            }
        }
    }
}
