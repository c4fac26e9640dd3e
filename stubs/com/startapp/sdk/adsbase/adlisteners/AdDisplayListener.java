/*
 * Stand-in for the StartApp ad SDK, which no public registry serves: an ad service, so it is
 * not rebuilt. It holds only the members the app calls, sends nothing to a network, and every
 * load reports that no ad came.
 */
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

public interface AdDisplayListener {
    void adHidden(Ad ad);

    void adDisplayed(Ad ad);

    void adClicked(Ad ad);

    void adNotDisplayed(Ad ad);
}
