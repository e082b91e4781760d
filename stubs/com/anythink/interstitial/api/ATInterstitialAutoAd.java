/* Stand-in for the TopOn (AnyThink) SDK class com.anythink.interstitial.api.ATInterstitialAutoAd,
 * the auto-loading interstitial, serving one plain ad (PlainAds): init/addPlacementId load each
 * placement and report onInterstitialAutoLoaded on the main Looper; isAdReady is true and checkAdStatus
 * has the ad as its top ad once loaded; show() reports onInterstitialAdShow, then onInterstitialAdClose,
 * on the main Looper, and the placement loads the next ad. With no ad loaded, show() reports nothing. */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.PlainAds;

import java.util.Map;

public class ATInterstitialAutoAd {
    private static final PlainAds<ATInterstitialAutoLoadListener> ADS =
            new PlainAds<>(ATInterstitialAutoLoadListener::onInterstitialAutoLoaded);

    private ATInterstitialAutoAd() {}

    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        ADS.init(listener, placementIds);
    }

    public static void addPlacementId(String id) {
        ADS.add(id);
    }

    public static void removePlacementId(String id) { ADS.remove(id); }

    public static void setLocalExtra(String placementId, Map<String, Object> localExtra) {
    }

    public static boolean isAdReady(String placementId) { return ADS.isReady(placementId); }

    public static ATAdStatusInfo checkAdStatus(String placementId) { return new ATAdStatusInfo(ADS.top(placementId)); }

    public static void show(Activity activity, String placementId, ATInterstitialAutoEventListener listener) {
        ADS.show(placementId, info -> {
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdClose(info);
        });
    }
}
