/* Stand-in for the TopOn (AnyThink) SDK class com.anythink.rewardvideo.api.ATRewardVideoAutoAd,
 * the auto-loading reward video. Ads are not served here: init/addPlacementId keep the placement
 * ids and each load reports onRewardVideoAutoLoadFail ("no ad") on the main Looper; isAdReady is
 * false, checkAdStatus has no top ad, and show() with no ad plays nothing and reports nothing
 * (so no reward is ever granted). */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ATRewardVideoAutoAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> PLACEMENTS = Collections.synchronizedSet(new LinkedHashSet<>());
    private static volatile ATRewardVideoAutoLoadListener loadListener;

    private ATRewardVideoAutoAd() {}

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        loadListener = listener;
        for (String id : placementIds) addPlacementId(id);
    }

    public static void addPlacementId(String id) {
        PLACEMENTS.add(id);
        MAIN.post(() -> {
            ATRewardVideoAutoLoadListener l = loadListener;
            if (l != null && PLACEMENTS.contains(id)) {
                l.onRewardVideoAutoLoadFail(id, new AdError("4001", "No fill: this build serves no ads (placement " + id + ")"));
            }
        });
    }

    public static boolean isAdReady(String placementId) { return false; }

    public static ATAdStatusInfo checkAdStatus(String placementId) { return new ATAdStatusInfo(); }

    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
    }
}
