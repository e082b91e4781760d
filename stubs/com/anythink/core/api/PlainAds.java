/* Stand-in helper (not an SDK class) shared by the TopOn (AnyThink) ad stand-ins ATInterstitialAutoAd,
 * ATRewardVideoAutoAd and ATSplashAd: every load fills with one plain ad of the stand-in's own (info()), and
 * every report is posted to the main Looper as the SDK would. One instance keeps the placements of an
 * auto-loading format, the ones that hold a loaded ad, and the format's load listener: an added placement
 * loads, a show takes its ad and reports the ad's events, and the placement then loads the next. */
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Consumer;

public final class PlainAds<L> {
    /** The plain ad's network firm (an id the app maps, to CSJ), ad source and eCPM. */
    private static final int NETWORK_FIRM_ID = 15;
    private static final String AD_SOURCE_ID = "plain";
    private static final double ECPM = 1.0;

    /** How a format's load listener is told that a placement has an ad. */
    public interface Loaded<L> {
        void report(L listener, String placementId);
    }

    private final Set<String> placements = Collections.synchronizedSet(new LinkedHashSet<>());
    private final Set<String> ready = Collections.synchronizedSet(new LinkedHashSet<>());
    private final Loaded<L> loaded;
    private volatile L listener;

    public PlainAds(Loaded<L> loaded) {
        this.loaded = loaded;
    }

    /** Starts the format afresh: this listener, and these placements, each loading. */
    public void init(L listener, String[] placementIds) {
        this.listener = listener;
        placements.clear();
        ready.clear();
        for (String id : placementIds) add(id);
    }

    public void add(String placementId) {
        if (placements.add(placementId)) load(placementId);
    }

    public void remove(String placementId) {
        placements.remove(placementId);
        ready.remove(placementId);
    }

    public boolean isReady(String placementId) { return ready.contains(placementId); }

    /** The ad the placement holds, or null. */
    public ATAdInfo top(String placementId) { return isReady(placementId) ? info(placementId) : null; }

    private void load(String placementId) {
        post(() -> {
            if (!placements.contains(placementId)) return;
            ready.add(placementId);
            L l = listener;
            if (l != null) loaded.report(l, placementId);
        });
    }

    /** Shows the placement's ad, if it holds one when the show runs: its events, in order, then the next load. */
    public void show(String placementId, Consumer<ATAdInfo> events) {
        post(() -> {
            if (!ready.remove(placementId)) return;
            events.accept(info(placementId));
            load(placementId);
        });
    }

    /** Runs a report on the main Looper. */
    public static void post(Runnable report) { new Handler(Looper.getMainLooper()).post(report); }

    public static ATAdInfo info(String placementId) {
        return new ATAdInfo(NETWORK_FIRM_ID, placementId, AD_SOURCE_ID, ECPM);
    }
}
