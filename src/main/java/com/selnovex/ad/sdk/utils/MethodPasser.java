/*
 * A callback with no arguments. The permission tests pass one in as the action the flow runs when
 * it ends.
 */
package com.selnovex.ad.sdk.utils;

public interface MethodPasser {
    void onPass();
}
