/*
 * Started with a "permission_list" string-array extra, this activity asks the system for those
 * permissions once. It passes the answer to PermissionUtils, which calls the waiting callback, and
 * then closes itself.
 */
package com.selnovex.ad.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.selnovex.ad.sdk.utils.permission.PermissionUtils;

/**
 * A translucent activity that asks the system for the permissions of its "permission_list" extra.
 */
public class DFPermissionActivity extends Activity {
    /**
     * This is the only request the activity makes, so the result handler does not check the code.
     */
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity, after a rotation, gets the answer to the request it already made.
        if (savedInstanceState == null)
            requestPermissions(getIntent().getStringArrayExtra("permission_list"), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(permissions, grantResults);
        // Closing right after the answer is handed on brings the activity that started the prompt
        // back to the front.
        finish();
    }
}
