/* Stand-in for the TopOn (AnyThink) SDK class com.anythink.interstitial.api.ATInterstitialAutoEventListener:
 * events of a shown interstitial. Every method is a no-op by default. The stand-in ATInterstitialAutoAd
 * shows a plain (not video) ad, so it reports only onInterstitialAdShow and onInterstitialAdClose. */
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public abstract class ATInterstitialAutoEventListener {
    public void onInterstitialAdClicked(ATAdInfo adInfo) {}

    public void onInterstitialAdShow(ATAdInfo adInfo) {}

    public void onInterstitialAdClose(ATAdInfo adInfo) {}

    public void onInterstitialAdVideoStart(ATAdInfo adInfo) {}

    public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {}

    public void onInterstitialAdVideoError(AdError adError) {}
}
