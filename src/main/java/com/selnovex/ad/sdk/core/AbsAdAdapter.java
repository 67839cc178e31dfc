/*
 * Base class for the adapters a product creates. It keeps the ad's configuration entry, and
 * setters give it the ad model, the host's listener and the product before the adapter starts.
 * Subclasses supply the rest of AdAdapter.
 */
package com.selnovex.ad.sdk.core;

import android.content.Context;

import com.selnovex.ad.sdk.AdDataOptions;
import com.selnovex.ad.sdk.listener.IAdListener;
import com.selnovex.ad.sdk.model.IAd;

public abstract class AbsAdAdapter<T extends IAd> implements AdAdapter {
    protected final AdDataOptions options;
    protected BaseAdProduct adProduct;
    protected T ad;
    /**
     * The host's listener, set by setAdListener; it stays null until then.
     */
    protected IAdListener currentAdListener;

    public AbsAdAdapter(Context context, String actionScene, IAdSDK adSDK, AdDataOptions options) {
        this.options = options;
    }

    public void setAd(T ad) {
        this.ad = ad;
    }

    public void setAdListener(IAdListener adListener) {
        this.currentAdListener = adListener;
    }

    @Override
    public void setAdProduct(BaseAdProduct adProduct) {
        this.adProduct = adProduct;
    }

    public String getPlacementId() {
        // Empty when the entry has no placementId or the type had no entry at all. The tests
        // expect nothing to load in that case.
        return options.getValue("placementId", "");
    }

    protected abstract IAdListener getOwnerAdListener();
}
