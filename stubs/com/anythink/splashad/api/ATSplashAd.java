/* Stand-in for the TopOn (AnyThink) splash-ad SDK class com.anythink.splashad.api.ATSplashAd.
 * Ads are not served here: a load always reports "no ad" (the listener's onNoAdError, posted to the
 * main Looper as the SDK would), isAdReady() is false and show() has nothing to show. */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.NoFillAds;

import java.util.Map;

public class ATSplashAd {
    private final String placementId;
    private volatile ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout,
                      String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Scenario statistics are not recorded by the stand-in. */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setAdListener(ATSplashAdListener listener) { this.listener = listener; }

    /** No download ads are served, so the listener (of any type) is not kept. */
    public void setAdDownloadListener(Object listener) {
    }

    /** No ad source is asked, so there are no source events to report. */
    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public boolean isAdReady() { return false; }

    public void loadAd() {
        NoFillAds.post(() -> {
            ATSplashAdListener l = listener;
            if (l != null) l.onNoAdError(NoFillAds.error(placementId));
        });
    }

    public void show(Activity activity, ViewGroup container) {
    }

    public void show(Activity activity, ViewGroup container, ATSplashSkipInfo skipInfo) {
    }
}
