/* Stand-in for the TopOn (AnyThink) SDK class com.anythink.interstitial.api.ATInterstitialAutoAd,
 * the auto-loading interstitial. Ads are not served here: init/addPlacementId keep the placement
 * ids and each load reports onInterstitialAutoLoadFail ("no ad") on the main Looper; isAdReady is
 * false, checkAdStatus has no top ad, and show() with no ad shows nothing and reports nothing. */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.NoFillAds;

import java.util.Map;

public class ATInterstitialAutoAd {
    private static final NoFillAds<ATInterstitialAutoLoadListener> ADS =
            new NoFillAds<>(ATInterstitialAutoLoadListener::onInterstitialAutoLoadFail);

    private ATInterstitialAutoAd() {}

    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        ADS.setListener(listener);
        for (String id : placementIds) addPlacementId(id);
    }

    public static void addPlacementId(String id) {
        ADS.add(id);
    }

    public static void removePlacementId(String id) { ADS.remove(id); }

    public static void setLocalExtra(String placementId, Map<String, Object> localExtra) {
    }

    public static boolean isAdReady(String placementId) { return false; }

    public static ATAdStatusInfo checkAdStatus(String placementId) { return new ATAdStatusInfo(); }

    public static void show(Activity activity, String placementId, ATInterstitialAutoEventListener listener) {
    }
}
