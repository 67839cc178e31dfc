/*
 * Robolectric tests of Util's helpers on the shared application context. They cover JSON
 * conversion, asset reading, permission checks, starting the prompt activity, dp and px
 * conversion, asynchronous image loading and the choice of cache directory.
 */
package com.selnovex.ad.sdk.utils;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.google.gson.JsonSyntaxException;
import com.selnovex.ad.sdk.AdEventOptions;
import com.selnovex.ad.sdk.activity.DFPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void jsonRoundTripsAndRejectsMalformedText() {
        String json = Util.toJson(new AdEventOptions("user-1"));
        // The user id survives toJson followed by fromJson. Truncated JSON throws
        // JsonSyntaxException instead of returning null.
        assertEquals("user-1", Util.fromJson(json, AdEventOptions.class).getUserId());
        try {
            Util.fromJson("{\"userId\":", AdEventOptions.class);
            throw new AssertionError("malformed JSON was accepted");
        } catch (JsonSyntaxException expected) {
        }
    }

    @Test
    public void readsAnAssetOrNull() {
        // The test asset holds at least one placementId key. A missing asset gives null, not an
        // exception.
        assertTrue(Util.getAssetConfigs(context, "ad_config.json").contains("\"placementId\""));
        assertNull(Util.getAssetConfigs(context, "missing.json"));
    }

    @Test
    public void checksPermissions() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(context).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(Util.hasPermission(context, Manifest.permission.READ_PHONE_STATE));
        // One denied permission makes checkPermissions false, even though the other one is
        // granted.
        assertFalse(Util.checkPermissions(context, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}));
    }

    @Test
    public void requestPermissionStartsThePermissionActivity() {
        // Even when called with a single permission, requestPermission passes a one-element array
        // in the permission_list extra.
        Util.requestPermission(context, Manifest.permission.READ_PHONE_STATE);
        Intent intent = shadowOf(context).getNextStartedActivity();
        assertEquals(DFPermissionActivity.class.getName(), intent.getComponent().getClassName());
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, intent.getStringArrayExtra("permission_list"));
    }

    @Test
    public void convertsDpAndPx() {
        RuntimeEnvironment.setQualifiers("xxhdpi");
        // xxhdpi has density 3.0. 10.2 × 3 = 30.6 gives 31, so dip2px rounds rather than
        // truncates, and 31 / 3 ≈ 10.33 gives 10.
        assertEquals(31, Util.dip2px(context, 10.2f));
        assertEquals(10, Util.px2dip(context, 31));
    }

    @Test
    public void showsALocalImage() throws Exception {
        File file = new File(context.getCacheDir(), "image.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 4 × 4 PNG to disk, later loaded through a file URI.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView imageView = new ImageView(context);
        Util.displayImage(context, "file://" + file.getAbsolutePath(), imageView);
        long deadline = System.currentTimeMillis() + 10000;
        // Loading finishes asynchronously, so the loop pumps the main looper until a drawable
        // appears or 10 seconds pass.
        while (imageView.getDrawable() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(imageView.getDrawable());
    }

    @Test
    public void cachePathFollowsTheStorageState() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The path ends with the separator. It uses the external cache when storage is mounted and
        // the internal cache otherwise.
        assertEquals(context.getExternalCacheDir().getAbsolutePath() + File.separator, Util.getCachePath(context));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(context.getCacheDir().getAbsolutePath() + File.separator, Util.getCachePath(context));
    }
}
