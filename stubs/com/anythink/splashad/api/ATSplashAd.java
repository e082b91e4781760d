/* Stand-in for the TopOn (AnyThink) splash-ad SDK class com.anythink.splashad.api.ATSplashAd, serving
 * one plain ad (PlainAds): a load fills in time, reported on the main Looper as the SDK would (the ad
 * source's onAdSourceLoadFilled, then the listener's onAdLoaded(false)); isAdReady() is true once loaded;
 * show() takes the ad and reports onAdShow, then onAdDismiss, on the main Looper. With no ad loaded,
 * show() reports nothing. */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.PlainAds;

import java.util.Map;

public class ATSplashAd {
    private final String placementId;
    private volatile ATSplashAdListener listener;
    private volatile ATAdSourceStatusListener sourceListener;
    private volatile boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout,
                      String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Scenario statistics are not recorded by the stand-in. */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATSplashAdListener listener) { this.listener = listener; }

    /** The plain ad is no download ad, so the listener (of any type) is not kept. */
    public void setAdDownloadListener(Object listener) {
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) { this.sourceListener = listener; }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public boolean isAdReady() { return ready; }

    public void loadAd() {
        PlainAds.post(() -> {
            ready = true;
            ATAdSourceStatusListener source = sourceListener;
            if (source != null) source.onAdSourceLoadFilled(PlainAds.info(placementId));
            ATSplashAdListener l = listener;
            if (l != null) l.onAdLoaded(false);
        });
    }

    public void show(Activity activity, ViewGroup container) {
        show(activity, container, null);
    }

    public void show(Activity activity, ViewGroup container, ATSplashSkipInfo skipInfo) {
        if (!ready) return;
        ready = false;
        PlainAds.post(() -> {
            ATAdInfo info = PlainAds.info(placementId);
            ATSplashAdListener l = listener;
            if (l != null) l.onAdShow(info);
            l = listener;
            if (l != null) l.onAdDismiss(info, new ATSplashAdExtraInfo());
        });
    }
}
