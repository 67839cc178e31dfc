/*
 * Registers the Gromore mediation backend as an ad product. init asks adConfiguration for the app
 * id and key, passing the init options' values or empty strings when options are null, then starts
 * TTAdSdk with mediation enabled and reports the outcome only to the log. A login event (id 16)
 * stores the user id and, three seconds later, preloads one rewarded placement at most once per
 * product instance. createAdGenerator builds adapters only for type 0, giving each the stored user
 * id and a reference back to this product.
 */
package com.selnovex.ad.sdk;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo;
import com.selnovex.ad.sdk.core.AdAdapter;
import com.selnovex.ad.sdk.core.BaseAdProduct;
import com.selnovex.ad.sdk.core.IAdSDK;
import com.selnovex.ad.sdk.utils.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GromoreAdProduct extends BaseAdProduct {
    /**
     * Built on the first getSupportAdTypes call and reused afterwards, so every caller gets the
     * same mutable ArrayList.
     */
    private List<Integer> supports;

    /**
     * Set only after a preload request has been sent and never cleared, so later login events do
     * not preload again.
     */
    private boolean isPreload;

    /**
     * Only read and written through the accessor pair below; nothing in this class changes it.
     */
    private boolean isOnceReqPermission; // 防止多次请求权限

    public GromoreAdProduct(Context context) { super(context); }


    @Override
    public final int getProductId() {
        return EAdProduct.GROMORE.id;
    }


    @Override
    public String getProductName() {
        return EAdProduct.GROMORE.name;
    }

    public boolean isOnceReqPermission() {
        return isOnceReqPermission;
    }

    public void setOnceReqPermission(boolean onceReqPermission) {
        isOnceReqPermission = onceReqPermission;
    }

    @Override
    public List<Integer> getSupportAdTypes() {
        if (supports == null) {
            supports = new ArrayList<Integer>();
            supports.add(0);
            supports.add(1);
            supports.add(2);
            supports.add(3);
            supports.add(5);
        }
        return supports;
    }

    @Override
    public List<Integer> getSupportAdPlatforms() {
        // Arrays.asList returns a fixed-size list over a new array on each call, so add or remove
        // on the result throws UnsupportedOperationException.
        Integer[] platforms = {
                102,
                104,
                105
        };
        return Arrays.asList(platforms);
    }


    @Override
    public String[] getPermissions() {
        String[] permissions = {
                "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
        };
        return permissions;
    }

    @Override
    public boolean init(final Context context, IAdSDK adSDK, AdInitOptions initOptions) {
        // Runs before the credential lookups below, which read the inherited adConfiguration.
        super.init(context, adSDK, initOptions);
        String appId = adConfiguration.getAppId(initOptions == null ? "" : initOptions.getAdAppId());
        String appKey = adConfiguration.getAppKey(initOptions == null ? "" : initOptions.getAdAppKey());

        // Returning false skips SDK initialisation entirely; a missing key blocks init even though
        // buildConfig uses only the app id.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Log.e("The appId or appKey is empty");
            return false;
        }
        // 初始化穿山甲广告sdk
        TTAdSdk.init(context, buildConfig(context, appId));
        // init returns true without waiting for success or fail, so its result only means the
        // credentials were present, not that the SDK started.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i("init success");
            }

            @Override
            public void fail(int code, String message) {
                Log.e("init failure:" + code + ",msg:" + message);
            }
        });
        return true;
    }

    // 初始化配置TTAdConfig
    private static TTAdConfig buildConfig(Context context, String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)//设置appid  媒体必填
                .useMediation(true)   //设置广告接入方式为聚合 聚合必填
                .supportMultiProcess(true)//是否支持多进程设置
                .debug(true)
                .build();
    }

    @Override
    public void dispatchEvent(int eventId, AdEventOptions eventOptions) {
        // 16: 登录事件
        if(eventId == 16){
            Log.i("AdProduct EVENT_LOGIN");
            if(eventOptions != null){
                if(!TextUtils.isEmpty(eventOptions.getUserId()))
                    userId = eventOptions.getUserId();
            }
            //自动预加载
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    preloadAd();
                }
            },3000);

        }
    }

    private void preloadAd(){
        // Reads the placement for ad type 0, the rewarded slot, defaulting to an empty string,
        // which makes the preload stop below.
        String rewardId = adConfiguration.getAdDataValue(0,"placementId","");
        // These guards return before isPreload is set, so a preload skipped for a missing
        // activity, placement or user id can still run on a later login.
        if(DFAdApi.getInstance().getMainActivity()==null){
            Log.i("preloadAd: mainActivity null");
            return;
        }
        if(TextUtils.isEmpty(rewardId) || TextUtils.isEmpty(userId)){
            Log.i("preloadAd: rewardId:"+rewardId+", userId:"+userId);
            return;
        }
        if(isPreload)
            return;
        Log.i("preloadAd:"+rewardId);
        //预加载
        AdSlot adSlot = new AdSlot.Builder()
                .build();
        List<String> codeIds = new ArrayList<>();
        codeIds.add(rewardId);
        MediationPreloadRequestInfo preloadInfo = new MediationPreloadRequestInfo(
                7,
                adSlot,
                codeIds);
        List<IMediationPreloadRequestInfo> mediationPreloadRequestInfos =  new ArrayList<>();
        mediationPreloadRequestInfos.add(preloadInfo);
        TTAdSdk.getMediationManager().preload(DFAdApi.getInstance().getMainActivity(),mediationPreloadRequestInfos, 2, 2);

        isPreload = true;
    }

    @Override
    public <A extends AdAdapter> A createAdGenerator(Context context, String actionScene, IAdSDK adSDK, AdDataOptions adDataOptions) {
        // adDataOptions must be non-null; any type other than 0 leaves adapter null, and callers
        // then receive null.
        int type = adDataOptions.getType();
        AdAdapter adapter = null;
        // 0: 激励视频
        if (type == 0) {
            adapter = new GromoreRewardedVideoAdapter(context, actionScene, adSDK, adDataOptions);
        }

        if (adapter != null) {
            adapter.setUserId(userId);
            adapter.setAdProduct(this);
        }
        // Unchecked cast: if the caller's A does not match GromoreRewardedVideoAdapter, the
        // ClassCastException appears where the caller assigns the result, not here.
        return (A) adapter;
    }

    @Override
    public boolean isJumpInitPermission() {
        return true;
    }
}
