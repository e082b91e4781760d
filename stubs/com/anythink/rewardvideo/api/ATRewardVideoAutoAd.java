/* Stand-in for the TopOn (AnyThink) SDK class com.anythink.rewardvideo.api.ATRewardVideoAutoAd,
 * the auto-loading reward video, serving one plain ad (PlainAds): init/addPlacementId load each
 * placement and report onRewardVideoAutoLoaded on the main Looper; isAdReady is true and checkAdStatus
 * has the ad as its top ad once loaded; show() plays it through on the main Looper (play start, reward,
 * play end, then closed), and the placement loads the next ad. With no ad loaded, show() reports nothing. */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.PlainAds;

public class ATRewardVideoAutoAd {
    private static final PlainAds<ATRewardVideoAutoLoadListener> ADS =
            new PlainAds<>(ATRewardVideoAutoLoadListener::onRewardVideoAutoLoaded);

    private ATRewardVideoAutoAd() {}

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        ADS.init(listener, placementIds);
    }

    public static void addPlacementId(String id) {
        ADS.add(id);
    }

    public static boolean isAdReady(String placementId) { return ADS.isReady(placementId); }

    public static ATAdStatusInfo checkAdStatus(String placementId) { return new ATAdStatusInfo(ADS.top(placementId)); }

    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
        ADS.show(placementId, info -> {
            listener.onRewardedVideoAdPlayStart(info);
            listener.onReward(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
