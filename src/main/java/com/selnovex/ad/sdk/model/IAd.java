/*
 * An ad model that an adapter can ask to show or hide a loading indicator.
 */
package com.selnovex.ad.sdk.model;

public interface IAd {
    void showProgress();

    void hideProgress();
}
