/*
 * Stand-in for the StartApp ad SDK, which no public registry serves: an ad service, so it is
 * not rebuilt. It holds only the members the app calls, sends nothing to a network, and every
 * load reports that no ad came.
 */
package com.startapp.sdk.ads.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onImpression(View view);

    void onClick(View view);
}
