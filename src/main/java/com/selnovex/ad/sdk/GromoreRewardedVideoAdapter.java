/*
 * Loads and immediately shows a rewarded video through TTAdSdk on each start call, forwarding the
 * SDK's callbacks to a reward listener taken from the inherited currentAdListener. start stores
 * the host activity; loadReward shows progress, resolves the placement id, builds an AdSlot whose
 * orientation follows the main activity and requests the ad. The cached callback stores the ad and
 * calls showAd, which attaches the interaction listener and plays it on the stored activity, so
 * adActivity must be set before that callback fires.
 */
package com.selnovex.ad.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.selnovex.ad.sdk.core.IAdSDK;
import com.selnovex.ad.sdk.entity.AdInfo;
import com.selnovex.ad.sdk.entity.ErrorInfo;
import com.selnovex.ad.sdk.listener.IAdListener;
import com.selnovex.ad.sdk.listener.IRewardAdListener;
import com.selnovex.ad.sdk.model.RewardedVideoAd;
import com.selnovex.ad.sdk.utils.Log;
import com.selnovex.ad.sdk.utils.ToastUtil;

import java.util.concurrent.ScheduledExecutorService;

public class GromoreRewardedVideoAdapter extends GromoreBaseAdAdapter<RewardedVideoAd> {
    private Context context;
    /**
     * Holds the ad delivered by onRewardVideoCached; showAd reads it, so showAd must only run
     * after that callback.
     */
    private TTRewardVideoAd rewardVideoAd;
    private IRewardAdListener rewardAdListener;

    private TTAdNative ttAdNative;
    private ScheduledExecutorService initTimer;
    private int initTimerCount;

    public GromoreRewardedVideoAdapter(Context context, String actionScene, IAdSDK adSDK, AdDataOptions options) {
        super(context, actionScene, adSDK, options);
        this.context = context;
    }


    @Override
    public boolean isReady() {

        // True once any load has created ttAdNative, even if no ad has arrived yet; start here
        // does not consult it.
        return ttAdNative!=null;

    }


    @Override
    protected IAdListener getOwnerAdListener() {
        return super.getOwnerAdListener();
    }


    @Override
    public void start(Activity activity) {
        // Unlike the base start, this ignores isReady and always requests a fresh ad, passing true
        // so progress is shown until a callback hides it.
        this.adActivity = activity;
        loadReward(activity,true);
    }


    private void stopTransfer(boolean stopProgress) {
        initTimerCount = 0;
        if(stopProgress)
            ad.hideProgress();
        if (initTimer != null) {
            initTimer.shutdown();
            initTimer = null;
        }

    }

    private void loadReward(final Context context, boolean isProgress){
        if(isProgress)
            ad.showProgress();

        initListener();
        String rewardId = getPlacementId();
        // An empty placement id hides progress and shows a toast instead of calling the listener,
        // so the caller gets no callback in this case.
        if(TextUtils.isEmpty(rewardId))
        {
            ad.hideProgress();
            ToastUtil.toastShow(context,"广告id为空，请退出游戏重试");
            return;
        }
        ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        Log.i("GromoreAdProduct：loadReward:"+rewardId);
        // Orientation comes from DFAdApi's main activity, not the context passed in, so that
        // activity must be non-null before the request is built.
        boolean isVertical =  DFAdApi.getInstance().getMainActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        //加载激励视频广告，方向 1 竖屏、2 横屏
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(rewardId)
                .setOrientation(isVertical? 1 : 2)
                .setMediationAdSlot(new MediationAdSlot.Builder().build()) //聚合广告相关参数
                .build();

        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("GromoreAdProduct："+"onError:"+code+",s:"+message);
                // Code 20005 sends onAdReward rather than onAdShowFailed and shows a toast; every
                // other code sends onAdShowFailed with empty AdInfo and ErrorInfo, and both paths
                // then hide progress.
                if(code == 20005){ //广告无填充时，直接回调奖励给游戏侧
                    if(rewardAdListener != null){
                        AdInfo adInfo = new AdInfo.Builder().build();
                        rewardAdListener.onAdReward(adInfo);
                    }
                    ToastUtil.toastShow(context,"无广告返回，请稍后重试");
                } else if(rewardAdListener != null){
                    AdInfo adInfo = new AdInfo.Builder().build();
                    ErrorInfo errorInfo = new ErrorInfo.Builder().build();
                    rewardAdListener.onAdShowFailed(adInfo,errorInfo);
                }
                ad.hideProgress();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Log.i("GromoreAdProduct："+"onRewardVideoAdLoad");
                ad.hideProgress();

            }

            @Override
            public void onRewardVideoCached() {
                ad.hideProgress();
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.i("GromoreAdProduct："+"onRewardVideoCached");
                ad.hideProgress();
                rewardVideoAd = ttRewardVideoAd;
                showAd();
            }
        });
    }

    /**
     * Fills rewardAdListener once; if currentAdListener is not an IRewardAdListener it stays null
     * and every forwarding callback is skipped.
     */
    private void initListener(){
        if(rewardAdListener != null)
            return;
        if(currentAdListener instanceof IRewardAdListener)
            rewardAdListener = (IRewardAdListener)currentAdListener;
    }

    private void showAd(){
        // Without a host activity the cached ad stays in rewardVideoAd but is not shown, and no
        // listener callback fires.
        if(adActivity == null){
            Log.e("GromoreAdProduct：showAd null");
            return;
        }
        // The listener is attached before showRewardVideoAd so that onAdShow and later events
        // reach it; each event is forwarded with a fresh, empty AdInfo.
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.i("GromoreAdProduct："+"onAdShow");
                if(rewardAdListener != null){
                    AdInfo adInfo = new AdInfo.Builder().build();
                    rewardAdListener.onAdShow(adInfo);
                }
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i("GromoreAdProduct："+"onAdVideoBarClick");
                if(rewardAdListener != null){
                    AdInfo adInfo = new AdInfo.Builder().build();
                    rewardAdListener.onAdClicked(adInfo);
                }
            }

            @Override
            public void onAdClose() {
                Log.i("GromoreAdProduct："+"onAdClose");
                if(rewardAdListener != null){
                    AdInfo adInfo = new AdInfo.Builder().build();
                    rewardAdListener.onAdClose(adInfo);
                }
            }

            @Override
            public void onVideoComplete() {
                Log.i("GromoreAdProduct："+"onVideoComplete");
                if(rewardAdListener != null){
                    AdInfo adInfo = new AdInfo.Builder().build();
                    rewardAdListener.onAdShow(adInfo);
                }
            }

            @Override
            public void onVideoError() {
                Log.i("GromoreAdProduct："+"onVideoError");
                if(rewardAdListener != null){
                    AdInfo adInfo = new AdInfo.Builder().build();
                    ErrorInfo errorInfo = new ErrorInfo.Builder().build();
                    rewardAdListener.onAdShowFailed(adInfo,errorInfo);
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i("GromoreAdProduct："+"onRewardArrived:"+isRewardValid);
                // Only a valid reward is forwarded; with onRewardVerify empty, this is the single
                // place that sends onAdReward during playback.
                if(isRewardValid && rewardAdListener != null){
                    AdInfo adInfo = new AdInfo.Builder().build();
                    rewardAdListener.onAdReward(adInfo);
                }
            }

            @Override
            public void onSkippedVideo() {
                Log.i("GromoreAdProduct："+"onSkippedVideo");
            }
        });
        //展示广告
        rewardVideoAd.showRewardVideoAd(adActivity);
    }

}
