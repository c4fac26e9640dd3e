/*
 * Stand-in for the StartApp ad SDK, which no public registry serves: an ad service, so it is
 * not rebuilt. It holds only the members the app calls, sends nothing to a network, and every
 * load reports that no ad came.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId) {
    }

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
