/*
 * Runs a permission request on an activity and then calls an optional MethodPasser action once the
 * request settles. doRequest runs on the UI thread, asks PermissionUtils for the permissions and
 * counts the per-permission grant and deny callbacks. If every permission is granted, the action
 * runs. If all have answered but some were denied, one dialog sends the user to app settings and a
 * second dialog rechecks the permissions. In force mode, the recheck runs the action only when
 * every permission is now granted and otherwise restarts the whole flow; in non-force mode the
 * action runs whatever the outcome. Two static fields are shared across calls to block overlapping
 * requests.
 */
package com.selnovex.ad.sdk.utils.permission;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnovex.ad.sdk.dialog.CustomAlertDialog;
import com.selnovex.ad.sdk.utils.MethodPasser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ForcePermissionUtil {

    /**
     * Allows only one request flow at a time. Overlapping calls are dropped without running their
     * action, so every exit path must reset this flag. A flow whose activity was destroyed, taking
     * its dialogs with it, no longer blocks.
     */
    private static boolean isRequesting;
    /**
     * Held weakly so a finished activity can still be collected; doRequest uses it to decide
     * whether a pending isRequesting flag still belongs to a live activity.
     */
    private static WeakReference<Activity> requestingActivity;

    private ForcePermissionUtil() {
    }

    public static void requestAndroidPermission(@NonNull final Activity activity, final @NonNull String[] permissions, final @NonNull String explain,
                                                final String sceneName, final boolean isForce, final @Nullable MethodPasser action) {
        // Posting to the UI thread means doRequest and its dialog construction always run there,
        // whichever thread called this.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                doRequest(activity, permissions, explain, sceneName, isForce, action);
            }
        });
    }

    private static void doRequest(final @NonNull Activity activity, final @NonNull String[] permissions, final @NonNull String info,
                                  final String sceneName, final boolean isForce, final @Nullable MethodPasser action) {
        Activity previous = requestingActivity == null ? null : requestingActivity.get();
        // A set busy flag is ignored when the previous activity has been collected or destroyed,
        // so a flow abandoned with its activity cannot block later requests.
        if (isRequesting && previous != null && !previous.isDestroyed()) {
            return;
        }
        isRequesting = true;
        requestingActivity = new WeakReference<>(activity);
        // PermissionUtils callbacks fill these lists; their combined size shows when every
        // requested permission has reported.
        final List<String> permissionGranted = new ArrayList<>();
        final List<String> permissionDenied = new ArrayList<>();
        final String negativeBtnText = isForce ? "" : "取消";

        // This recheck dialog is built first because the settings dialog's positive button shows
        // it after opening app settings.
        final CustomAlertDialog dialog = new CustomAlertDialog.Builder()
                .setCancelable(false)
                .setIsAutoDismiss(false)
                .setTitle("权限申请完成")
                .setInfo("请在设置中赋予对应权限，再点击下面的按钮")
                .setPositiveButton("我已赋予权限", new CustomAlertDialog.CustomClickListener() {
                    @Override
                    public void onCustomClick(View v, Dialog dia) {
                        dia.dismiss();
                        // The loop stops at the first permission still missing. With an empty
                        // array, isAgainGranted stays true.
                        boolean isAgainGranted = true;
                        for (String permission : permissions) {
                            isAgainGranted = PermissionUtils.hasAndroidPermission(activity, permission);
                            if (!isAgainGranted) {
                                break;
                            }
                        }
                        // The flag is cleared before any restart so the overlap guard does not
                        // drop the recursive request.
                        isRequesting = false;
                        if (isForce) {
                            if (isAgainGranted && action != null) {
                                action.onPass();
                            }
                        } else {
                            if (action != null) {
                                action.onPass();
                            }
                        }
                        if (!isAgainGranted && isForce) {
                            // The restart posts to the UI thread again and builds fresh dialogs
                            // and counters.
                            requestAndroidPermission(activity, permissions, info, sceneName, isForce, action);
                        }
                    }
                })
                .setNegativeButton(negativeBtnText, new CustomAlertDialog.CustomClickListener() {
                    @Override
                    public void onCustomClick(View v, Dialog dia) {
                        // Cancelling ends the flow, and the action still runs.
                        isRequesting = false;
                        if (action != null) {
                            action.onPass();
                        }
                        dia.dismiss();
                    }
                })
                .create(activity);

        final CustomAlertDialog confirmDialog = new CustomAlertDialog.Builder()
                .setCancelable(false)
                .setIsAutoDismiss(false)
                .setTitle("申请权限")
                .setInfo(info)
                .setPositiveButton("去设置", new CustomAlertDialog.CustomClickListener() {
                    @Override
                    public void onCustomClick(View v, Dialog dia) {
                        // Opens the app settings and shows the recheck dialog, so it is waiting
                        // when the user returns.
                        PermissionUtils.jumpAppSetting(activity);
                        dia.dismiss();
                        dialog.show();
                    }
                })
                .setNegativeButton(negativeBtnText, new CustomAlertDialog.CustomClickListener() {
                    @Override
                    public void onCustomClick(View v, Dialog dia) {
                        isRequesting = false;
                        if (action != null) {
                            action.onPass();
                        }
                        dia.dismiss();
                    }
                })
                .create(activity);

        // sceneName is forwarded only in non-force mode; force mode passes an empty string
        // instead.
        PermissionUtils.requestAndroidPermission(activity, permissions, isForce ? "" : sceneName, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(String permission) {
                permissionGranted.add(permission);
                // The action runs only when the grant count reaches the number requested. For
                // example, with 2 requested, grant then grant runs the action, while deny then
                // grant reaches 2 answers with one denial and shows confirmDialog.
                if (permissionGranted.size() >= permissions.length) {
                    isRequesting = false;
                    if (action != null) {
                        action.onPass();
                    }
                } else if (permissionGranted.size() + permissionDenied.size() >= permissions.length) {
                    confirmDialog.show();
                }
            }

            @Override
            public void onDenied(String permission) {
                permissionDenied.add(permission);
                // The dialog waits until every requested permission has reported. For example,
                // with 3 requested, a denial arriving as the third callback opens it.
                if (permissionGranted.size() + permissionDenied.size() >= permissions.length) {
                    confirmDialog.show();//弹失败的那个框
                }
            }
        });
    }
}
