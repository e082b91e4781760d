/* Stand-in for the TopOn (AnyThink) SDK interface com.anythink.core.api.ATAdSourceStatusListener:
 * per-ad-source load and bidding events. The stand-in ATSplashAd has one source, its plain ad, and
 * reports only onAdSourceLoadFilled when a load fills. */
package com.anythink.core.api;

public interface ATAdSourceStatusListener {
    void onAdSourceAttempt(ATAdInfo adInfo);

    void onAdSourceBiddingAttempt(ATAdInfo adInfo);

    void onAdSourceBiddingFail(ATAdInfo adInfo, AdError adError);

    void onAdSourceBiddingFilled(ATAdInfo adInfo);

    void onAdSourceLoadFail(ATAdInfo adInfo, AdError adError);

    void onAdSourceLoadFilled(ATAdInfo adInfo);
}
