/*
 * Implements the IAd progress calls with a single dialog made in the constructor, so the activity
 * must still be valid when the ad is built.
 */
package com.selnovex.ad.sdk.model;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A rewarded video on the host's activity; its progress dialog shows while the ad loads.
 */
public class RewardedVideoAd implements IAd {
    private final ProgressDialog progressDialog;

    public RewardedVideoAd(Activity activity) {
        progressDialog = new ProgressDialog(activity);
        // Not cancelable, so the back key can't hide it; only hideProgress closes it.
        progressDialog.setCancelable(false);
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }
}
