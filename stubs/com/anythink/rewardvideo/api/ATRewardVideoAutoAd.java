/* Stand-in for the TopOn (AnyThink) SDK class com.anythink.rewardvideo.api.ATRewardVideoAutoAd,
 * the auto-loading reward video. Ads are not served here: init/addPlacementId keep the placement
 * ids and each load reports onRewardVideoAutoLoadFail ("no ad") on the main Looper; isAdReady is
 * false, checkAdStatus has no top ad, and show() with no ad plays nothing and reports nothing
 * (so no reward is ever granted). */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.NoFillAds;

public class ATRewardVideoAutoAd {
    private static final NoFillAds<ATRewardVideoAutoLoadListener> ADS =
            new NoFillAds<>(ATRewardVideoAutoLoadListener::onRewardVideoAutoLoadFail);

    private ATRewardVideoAutoAd() {}

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        ADS.setListener(listener);
        for (String id : placementIds) addPlacementId(id);
    }

    public static void addPlacementId(String id) {
        ADS.add(id);
    }

    public static boolean isAdReady(String placementId) { return false; }

    public static ATAdStatusInfo checkAdStatus(String placementId) { return new ATAdStatusInfo(); }

    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
    }
}
