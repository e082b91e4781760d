/* Stand-in for the TopOn (AnyThink) SDK interface com.anythink.splashad.api.ATSplashAdListener:
 * splash ad events. The stand-in ATSplashAd always fills in time and its plain ad is not clicked: it
 * calls onAdLoaded(false), onAdShow and onAdDismiss. */
package com.anythink.splashad.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATSplashAdListener {
    void onAdLoaded(boolean isTimeout);

    void onAdLoadTimeout();

    void onNoAdError(AdError adError);

    void onAdShow(ATAdInfo adInfo);

    void onAdClick(ATAdInfo adInfo);

    void onAdDismiss(ATAdInfo adInfo, ATSplashAdExtraInfo extraInfo);
}
