/*
 * Shows a short toast with the given text. As Toast requires, it must be called on a thread that
 * has a Looper.
 */
package com.selnovex.ad.sdk.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void toastShow(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
