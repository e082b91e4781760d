/* Stand-in for the TopOn (AnyThink) SDK class com.anythink.interstitial.api.ATInterstitialAutoLoadListener:
 * load results of the auto-loading interstitial. Every method is a no-op by default. The stand-in
 * ATInterstitialAutoAd always fills, so it only reports onInterstitialAutoLoaded. */
package com.anythink.interstitial.api;

import com.anythink.core.api.AdError;

public abstract class ATInterstitialAutoLoadListener {
    public void onInterstitialAutoLoaded(String placementId) {}

    public void onInterstitialAutoLoadFail(String placementId, AdError adError) {}
}
