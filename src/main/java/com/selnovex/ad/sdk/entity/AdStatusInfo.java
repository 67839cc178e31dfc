/*
 * The result of AdAdapter.checkStatus; it has no fields yet.
 */
package com.selnovex.ad.sdk.entity;

public class AdStatusInfo {
}
