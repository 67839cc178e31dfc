/*
 * Lets products and adapters read the shared configuration without depending on DFAdApi itself.
 */
package com.selnovex.ad.sdk.core;

import com.selnovex.ad.sdk.AdConfiguration;

public interface IAdSDK {
    AdConfiguration getAdConfiguration();
}
