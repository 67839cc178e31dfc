/*
 * Default adapter body for Gromore ad types: every AbsAdAdapter hook is stubbed so subclasses
 * override only what they need, with isReady and isInited always true, status queries returning
 * null and setters doing nothing. The only real flow is start, which records the activity and then
 * either shows or loads depending on isReady.
 */
package com.selnovex.ad.sdk;

import android.app.Activity;
import android.content.Context;

import com.selnovex.ad.sdk.core.AbsAdAdapter;
import com.selnovex.ad.sdk.core.IAdSDK;
import com.selnovex.ad.sdk.entity.AdInfo;
import com.selnovex.ad.sdk.entity.AdStatusInfo;
import com.selnovex.ad.sdk.listener.IAdListener;
import com.selnovex.ad.sdk.model.IAd;
import com.selnovex.ad.sdk.utils.Log;

import java.util.List;

public class GromoreBaseAdAdapter<T extends IAd> extends AbsAdAdapter<T> {

    /**
     * Recorded by start and used by subclasses as the host for showing the ad; stays null until
     * start runs.
     */
    protected Activity adActivity = null;

    public GromoreBaseAdAdapter(Context context, String actionScene, IAdSDK adSDK, AdDataOptions options) {
        super(context, actionScene, adSDK, options);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isInited() {
        return true;
    }

    @Override
    protected IAdListener getOwnerAdListener() {
        return null;
    }

    @Override
    public void initAd() {

    }

    @Override
    public void setAdWidth(int width) {

    }

    @Override
    public void setAdHeight(int height) {

    }

    @Override
    public void setUserCustomData(String customData) {

    }

    @Override
    public void setUserId(String userId) {

    }

    @Override
    public void load(Context context) {
        load();
    }

    @Override
    public void load() {

    }

    @Override
    public void show(Activity activity) {
        // Hides the progress indicator before delegating to the two-argument show, which does
        // nothing in this class.
        ad.hideProgress();
        show(activity, null);
    }

    @Override
    public void show(Activity activity, String actionScene) {

    }

    /**
     * With the default isReady of true the load branch is never taken here; it is reached only in
     * subclasses that override isReady, and it just shows progress and calls load.
     */
    @Override
    public void start(Activity activity) {
        this.adActivity = activity;
        // 展示广告
        if (isReady()) {
            Log.i("The Ad is ready to show.");
            ad.hideProgress();
            show(activity);
        } else {
            Log.i("The Ad isn't ready to show, start to request.");
            ad.showProgress();
            load();
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public AdStatusInfo checkStatus() {
        return null;
    }

    @Override
    public List<AdInfo> checkValidAdCaches() {
        return null;
    }
}
