/*
 * Stand-in for the StartApp ad SDK, which no public registry serves: an ad service, so it is
 * not rebuilt. It holds only the members the app calls, sends nothing to a network, and every
 * load reports that no ad came.
 */
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty banner view: it shows nothing and tells its listener that no ad came. */
public class Banner extends FrameLayout {

    public Banner(Context context, BannerListener listener) {
        super(context);
        listener.onFailedToReceiveAd(this);
    }
}
