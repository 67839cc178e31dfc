/*
 * Drives ForcePermissionUtil end to end under Robolectric. The flow starts DFPermissionActivity,
 * the tests answer it, then follow the dialogs it shows, found by their standard title and button
 * ids. The action counts its runs, so each test checks whether the flow finished once or not at
 * all.
 */
package com.selnovex.ad.sdk.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.selnovex.ad.sdk.activity.DFPermissionActivity;
import com.selnovex.ad.sdk.utils.MethodPasser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForcePermissionUtilTest {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ActivityController<Activity> controller;
    private Activity activity;
    /**
     * Counts how many times the flow ran the action. It starts at 0 in every test, since JUnit
     * makes a new instance for each one.
     */
    private int actions;
    private final MethodPasser action = new MethodPasser() {
        @Override
        public void onPass() {
            actions++;
        }
    };

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    // Starts the permission activity that the flow asked for and gives it the system's answer.
    private void answer(int... grantResults) {
        // The next intent the host started must be the prompt. Creating the prompt sends the
        // request, and the requested list must equal PERMISSIONS.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        DFPermissionActivity permissionActivity = Robolectric.buildActivity(DFPermissionActivity.class, intent).create().get();
        assertArrayEquals(PERMISSIONS, shadowOf(permissionActivity).getLastRequestedPermission().requestedPermissions);
        // Request code 1 matches the prompt's own. The grant array lines up with PERMISSIONS by
        // index.
        permissionActivity.onRequestPermissionsResult(1, PERMISSIONS, grantResults);
    }

    private static Dialog dialogTitled(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog has this title, so a test can check which step of the
        // flow it has reached.
        assertEquals(title, ((TextView) dialog.findViewById(android.R.id.title)).getText().toString());
        return dialog;
    }

    @Test
    public void allGrantedRunsTheAction() {
        ForcePermissionUtil.requestAndroidPermission(activity, PERMISSIONS, "explain", "scene", false, action);
        answer(PERMISSION_GRANTED, PERMISSION_GRANTED);
        assertEquals(1, actions);
        // No dialog is shown when every permission is granted.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void deniedLeadsToTheSettingsThenRunsTheAction() {
        ForcePermissionUtil.requestAndroidPermission(activity, PERMISSIONS, "explain", "scene", false, action);
        // One denial is enough to lead to the confirm dialog, which in normal mode offers a
        // negative button.
        answer(PERMISSION_GRANTED, PERMISSION_DENIED);
        Dialog confirm = dialogTitled("申请权限");
        assertEquals("取消", ((TextView) confirm.findViewById(android.R.id.button2)).getText().toString());
        confirm.findViewById(android.R.id.button1).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The positive button opens this app's details page in the settings.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        // Confirming the follow-up dialog after the settings page runs the action, even though
        // nothing was granted again.
        dialogTitled("权限申请完成").findViewById(android.R.id.button1).performClick();
        assertEquals(1, actions);
    }

    @Test
    public void forcedModeAsksAgainUntilGranted() {
        ForcePermissionUtil.requestAndroidPermission(activity, PERMISSIONS, "explain", "scene", true, action);
        answer(PERMISSION_DENIED, PERMISSION_DENIED);
        Dialog confirm = dialogTitled("申请权限");
        // Forced mode leaves out the negative button, so the user can't skip the request.
        assertNull(confirm.findViewById(android.R.id.button2));
        confirm.findViewById(android.R.id.button1).performClick();
        shadowOf(activity).getNextStartedActivity();
        dialogTitled("权限申请完成").findViewById(android.R.id.button1).performClick();
        // After the settings page the action has not run yet. The flow asks the system again, and
        // only a full grant runs the action.
        assertEquals(0, actions);
        answer(PERMISSION_GRANTED, PERMISSION_GRANTED);
        assertEquals(1, actions);
    }

    @Test
    public void aRecreatedActivityCanAskAgain() {
        ForcePermissionUtil.requestAndroidPermission(activity, PERMISSIONS, "explain", "scene", false, action);
        answer(PERMISSION_DENIED, PERMISSION_DENIED);
        dialogTitled("申请权限");
        // Recreating the host activity must not block a fresh request from the new instance.
        activity = controller.recreate().get();
        ForcePermissionUtil.requestAndroidPermission(activity, PERMISSIONS, "explain", "scene", false, action);
        answer(PERMISSION_GRANTED, PERMISSION_GRANTED);
        assertEquals(1, actions);
    }

    @Test
    public void theAnswerReachesARecreatedPrompt() {
        ForcePermissionUtil.requestAndroidPermission(activity, PERMISSIONS, "explain", "scene", false, action);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<DFPermissionActivity> prompt = Robolectric.buildActivity(DFPermissionActivity.class, intent).setup();
        // The answer goes to a recreated prompt, which made no second request because it had saved
        // state, and still runs the action once.
        prompt.recreate().get().onRequestPermissionsResult(1, PERMISSIONS, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
        assertEquals(1, actions);
    }
}
