/*
 * Lists the ad networks, each with a numeric id and a name. GROMORE is the only one, and the
 * product reports its id.
 */
package com.selnovex.ad.sdk;

public enum EAdProduct {
    GROMORE(1, "gromore");

    public final int id;
    public final String name;

    EAdProduct(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
