/* Stand-in helper (not an SDK class) shared by the TopOn (AnyThink) ad stand-ins ATInterstitialAutoAd,
 * ATRewardVideoAutoAd and ATSplashAd: this build serves no ads, so a load only reports the "No fill"
 * AdError, posted to the main Looper as the SDK would. One instance keeps the placement ids and the load
 * listener of an auto-loading format; each added id reports no fill if it is still kept by then. */
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class NoFillAds<L> {
    /** How a format's load listener is told that a placement got no ad. */
    public interface Fail<L> {
        void report(L listener, String placementId, AdError error);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Set<String> placements = Collections.synchronizedSet(new LinkedHashSet<>());
    private final Fail<L> fail;
    private volatile L listener;

    public NoFillAds(Fail<L> fail) {
        this.fail = fail;
    }

    public void setListener(L listener) { this.listener = listener; }

    public void add(String placementId) {
        placements.add(placementId);
        MAIN.post(() -> {
            L l = listener;
            if (l != null && placements.contains(placementId)) fail.report(l, placementId, error(placementId));
        });
    }

    public void remove(String placementId) { placements.remove(placementId); }

    /** Runs a load's report on the main Looper. */
    public static void post(Runnable report) { MAIN.post(report); }

    public static AdError error(String placementId) {
        return new AdError("4001", "No fill: this build serves no ads (placement " + placementId + ")");
    }
}
