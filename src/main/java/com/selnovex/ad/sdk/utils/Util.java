/*
 * Static helpers for the SDK. They read manifest meta-data, device identifiers and permission
 * state, start a permission-request activity, wrap Gson conversion, read asset text, convert
 * between dp and px, and load images through the Universal Image Loader singleton. Permission
 * checks run from checkPermissions or getImei into hasPermission, then checkSelfPermission, which
 * consults getTargetSdkVersion to pick a checker. displayImage goes through getImageLoader, which
 * configures the shared loader on its first call using a cache directory from getCachePath. The
 * class holds no fields; the image loader singleton is the only state these methods share.
 */
package com.selnovex.ad.sdk.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.selnovex.ad.sdk.activity.DFPermissionActivity;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public class Util {

    /**
     * Callers never get null: when the package lookup fails or the manifest declares no meta-data,
     * an empty Bundle is returned instead.
     */
    public static Bundle getAppMetaData(Context context) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                return appInfo.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return new Bundle();
    }

    /**
     * From API 28, each process other than the main one (whose name equals the package name) gets
     * its process name as WebView's data directory suffix. This only takes effect if called before
     * WebView is first used in that process.
     */
    public static void setWebViewDataDirectorySuffix(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            boolean isMainProcess = context.getPackageName().equals(processName);
            if (!isMainProcess) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * From API 28, this reflects into the current ActivityThread and sets its
     * mHiddenApiWarningShown field to true. Below API 28 it does nothing, and any reflection
     * failure is silently swallowed.
     */
    public static void disableAPIDialog() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
        }
    }

    /**
     * 获取设备中的标识
     *
     * @param context
     * @param listener
     */
    public static void getDeviceInfo(Context context, OnDeviceCompletedListener listener) {
        // The listener is called synchronously on the caller's thread with the IMEI, an empty
        // second value and the Android ID, in that order.
        String androidId = getAndroidId(context);
        String imei = getImei(context);
        listener.onCompleted(imei, "", androidId);
    }

    /**
     * 获取Androidid
     *
     * @param context
     * @return
     */
    public static String getAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取设备唯一标识符
     *
     * @param context
     * @return
     */
    public static String getImei(Context context) {
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Returns an empty string when READ_PHONE_STATE is not granted or when any exception
            // is thrown, so callers need not handle null from this path.
            boolean hasPermission = hasPermission(context, Manifest.permission.READ_PHONE_STATE);
            return hasPermission ? tm.getDeviceId() : "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns 0 when the package lookup fails; checkSelfPermission then takes the
     * PermissionChecker branch because 0 is below API 23.
     */
    public static int getTargetSdkVersion(Context context) {
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0
            );
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return targetSdkVersion;
    }

    /**
     * 所有权限检测
     *
     * @param context
     * @param permissions
     * @return
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        // A null or empty array counts as fully granted. Otherwise the loop stops at the first
        // permission that hasPermission rejects.
        if (permissions == null || permissions.length == 0) {
            return true;
        } else {
            for (String permission : permissions) {
                if (!hasPermission(context, permission)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * 权限检测
     *
     * @param context
     * @param permission 某个权限
     * @return 是否有权限
     */
    public static boolean hasPermission(Context context, String permission) {
        return checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Starts at -1, which hasPermission treats as denied, and keeps that value if a
     * RuntimeException is thrown. Below API 23 every permission counts as granted. Apps targeting
     * API 23 or later use the plain runtime check; older targets use PermissionChecker, which also
     * takes app-op state into account.
     */
    @SuppressLint("WrongConstant")
    private static int checkSelfPermission(Context context, String permission) {
        int permissionFlag = -1;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                permissionFlag = PackageManager.PERMISSION_GRANTED;
            } else {
                if (getTargetSdkVersion(context) >= Build.VERSION_CODES.M) {
                    permissionFlag = ContextCompat.checkSelfPermission(context, permission);
                } else {
                    permissionFlag = PermissionChecker.checkSelfPermission(context, permission);
                }
            }
        } catch (RuntimeException e) {
            Log.e("RuntimeException:" + e.getMessage());
        }
        return permissionFlag;
    }

    /**
     * 动态申请用户的权限
     *
     * @param context
     * @param permissions 权限参数，多个
     */
    public static void requestPermission(Context context, String... permissions) {
        // The request is handed to DFPermissionActivity, with the array under "permission_list".
        // FLAG_ACTIVITY_NEW_TASK is required because the context may not be an Activity. A null
        // context or a pre-23 device only logs.
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(context, DFPermissionActivity.class);
            intent.putExtra("permission_list", permissions);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Log.i("Build.VERSION.SDK_INT below 23 does not require permission");
        }
    }

    /**
     * Returns null for a null json string or a null class. Malformed JSON makes Gson throw
     * JsonSyntaxException, which propagates to the caller.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json != null && clazz != null) {
            return new Gson().fromJson(json, clazz);
        } else {
            return null;
        }
    }

    /**
     * Use this overload for generic targets such as lists, where a Type from a Gson TypeToken
     * carries the element type.
     */
    public static <T> T fromJson(String json, Type type) {
        if (json != null && type != null) {
            return new Gson().fromJson(json, type);
        } else {
            return null;
        }
    }

    /**
     * Reads the whole asset into one string. readLine drops line terminators, so lines are joined
     * without separators: "a\nb" becomes "ab". Returns null if the asset is missing or reading
     * fails, and decodes with the platform default charset.
     */
    public static String getAssetConfigs(Context context, String assetName) {
        String data = null;
        InputStreamReader read = null;
        BufferedReader br = null;
        try {
            read = new InputStreamReader(context.getAssets().open(assetName));
            br = new BufferedReader(read);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            data = sb.toString();
        } catch (Exception e) {
            Log.e("have not " + assetName);
        } finally {
            // Each reader is closed in its own try, so a failure closing the first does not skip
            // the second.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (read != null) {
                try {
                    read.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    public static String toJson(Object object) {
        if (object == null) return null;
        return new Gson().toJson(object);
    }

    public static int getCurrentAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Adding 0.5 before truncating rounds positive results to the nearest pixel. For example, 10dp
     * at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same rounding in reverse: 28px at density 2.75 gives 10.18 + 0.5, which truncates to 10.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static void displayImage(Context context, String uri, ImageView imageView) {
        displayImage(context, uri, imageView, 0);
    }

    /**
     * A defaultImgId of 0 means no placeholder. The options then stay null, and the loader falls
     * back to the default options installed by getImageLoader.
     */
    public static void displayImage(Context context, String uri, ImageView imageView, int defaultImgId) {
        DisplayImageOptions options = null;
        if (defaultImgId != 0) {
            options =
                    new DisplayImageOptions.Builder()
                            .showImageForEmptyUri(defaultImgId)
                            .showImageOnFail(defaultImgId)
                            .showImageOnLoading(defaultImgId)
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .build();
        }
        getImageLoader(context).displayImage(uri, imageView, options);
    }

    /**
     * Configures the shared singleton only on its first call; later calls reuse that configuration
     * whatever context they pass. The memory cache is 2 MiB (2,097,152 bytes) and the disk cache 5
     * MiB, with hash-code file names. If creating the disk cache throws IOException, the builder
     * keeps the library's default disk cache.
     */
    public static ImageLoader getImageLoader(Context context) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            File cacheDir = new File(getCachePath(context));
            DisplayImageOptions defaultOptions =
                    new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .build();
            ImageLoaderConfiguration.Builder builder =
                    new ImageLoaderConfiguration.Builder(context)
                            .defaultDisplayImageOptions(defaultOptions)
                            .memoryCache(new LruMemoryCache(2 * 1024 * 1024));
            try {
                builder.diskCache(
                        new LruDiskCache(cacheDir, new HashCodeFileNameGenerator(), 5 * 1024 * 1024));
            } catch (IOException e) {
                e.printStackTrace();
            }

            ImageLoaderConfiguration config = builder.build();
            ImageLoader.getInstance().init(config);
        }
        return imageLoader;
    }

    public static String getCachePath(Context context) {
        String cacheFilePath = "";
        // The external cache is preferred while storage is mounted and its directory is available.
        // Both paths end with a separator.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && context.getExternalCacheDir() != null) {
            cacheFilePath = getExternalCachePath(context);
        } else {
            cacheFilePath = getInternalCachePath(context);
        }
        return cacheFilePath;
    }

    /**
     * getExternalCacheDir() must be non-null here, which getCachePath checks before calling this.
     */
    public static String getExternalCachePath(Context context) {
        return context.getExternalCacheDir().getAbsolutePath() + File.separator;
    }

    public static String getInternalCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator;
    }
}
