/* Stand-in for the TopOn (AnyThink) SDK class com.anythink.interstitial.api.ATInterstitialAutoAd,
 * the auto-loading interstitial. Ads are not served here: init/addPlacementId keep the placement
 * ids and each load reports onInterstitialAutoLoadFail ("no ad") on the main Looper; isAdReady is
 * false, checkAdStatus has no top ad, and show() with no ad shows nothing and reports nothing. */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ATInterstitialAutoAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> PLACEMENTS = Collections.synchronizedSet(new LinkedHashSet<>());
    private static volatile ATInterstitialAutoLoadListener loadListener;

    private ATInterstitialAutoAd() {}

    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        loadListener = listener;
        for (String id : placementIds) addPlacementId(id);
    }

    public static void addPlacementId(String id) {
        PLACEMENTS.add(id);
        MAIN.post(() -> {
            ATInterstitialAutoLoadListener l = loadListener;
            if (l != null && PLACEMENTS.contains(id)) {
                l.onInterstitialAutoLoadFail(id, new AdError("4001", "No fill: this build serves no ads (placement " + id + ")"));
            }
        });
    }

    public static void removePlacementId(String id) { PLACEMENTS.remove(id); }

    public static void setLocalExtra(String placementId, Map<String, Object> localExtra) {
    }

    public static boolean isAdReady(String placementId) { return false; }

    public static ATAdStatusInfo checkAdStatus(String placementId) { return new ATAdStatusInfo(); }

    public static void show(Activity activity, String placementId, ATInterstitialAutoEventListener listener) {
    }
}
