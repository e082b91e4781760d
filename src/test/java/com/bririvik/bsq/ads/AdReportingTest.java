/*
 * Tests ad and attribution reporting against the test server and the in-process reporter. The
 * cases cover ad lifecycle events with their mapped network type and eCPM, the ad-show counter and
 * its single threshold report, attribution for each store, generic event upload, auto-loading
 * interstitial and reward video placements, and events sent while the server is unreachable. Most
 * tests start from agree() or storeBuild() in AdsTestBase. They poll with idleUntil because
 * reports are sent by background work. The inherited server object keeps what it received, so
 * checks filter its lists by device id and type.
 */
package com.bririvik.bsq.ads;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.AdTracker;
import ad.AdTrackerRegistry;
import ads.rewardvideo.RewardVideoAutoLoader;
import ads.rewardvideo.RewardVideoEventAdapter;
import app.ads.InterstitialAdListener;
import app.ads.InterstitialAdManager;
import app.thirdparty.AdEventReporter.AdEvent;
import app.thirdparty.AdEventReporter.AdnType;
import app.thirdparty.GravityEngineTracker;
import app.util2.DeviceIdUtil;
import com.bririvik.bsq.home.HomeUi;
import com.bririvik.bsq.module.splash.SplashActivity;
import common.CommonLib;
import page.PageState;

/** F1, F2, F3, F4, F5, G3 (server): ad events, later placements of the auto-loading ads, the show-count report, store attribution and event tracking. */
public class AdReportingTest extends AdsTestBase {

    /**
     * Only the network firm and placement change between calls; source "src" and eCPM 12.5 are
     * fixed so the expected rows can hard-code them.
     */
    static ATAdInfo ad(int networkFirm, String placement) {
        return new ATAdInfo(networkFirm, placement, "src", 12.5);
    }

    /**
     * Keeps only the attributions this device sent with the given cvType; rows from other devices
     * or of other types are ignored.
     */
    static List<JsonObject> attributions(String cvType) {
        String device = DeviceIdUtil.INSTANCE.getDeviceId(app());
        return server.attributions().stream()
                .filter(a -> device.equals(a.get("deviceNumber").getAsString()) && cvType.equals(a.get("cvType").getAsString()))
                .collect(toList());
    }

    @Test
    public void adEventsAreReportedWithNetworkTypeAndEcpm() throws Exception {
        agree();
        // The cast holds because the tracker in CommonLib is a GravityEngineTracker that records
        // each call as a list starting with the method name.
        GravityEngineTracker reporter = (GravityEngineTracker) CommonLib.gravityEngineTracker;
        AdTracker tracker = AdTrackerRegistry.INSTANCE.getTracker();
        // Network firm 8 is expected to be reported as Gdt, and firm 28 as Ks.
        tracker.onAdShow(AdTracker.AdType.INTERSTITIAL, ad(8, "inter"));
        // A reward video start is expected to produce two rows, Show and PlayStart.
        tracker.onAdVideoStart(AdTracker.AdType.REWARD, ad(28, "reward"));
        // A video end adds PlayEnd with two trailing values, 0 and true.
        tracker.onAdVideoEnd(AdTracker.AdType.REWARD, ad(28, "reward"), true);
        // A click on an ad from firm 0 must add no reportAdEvent row; the expected list has none
        // for it.
        tracker.onAdClick(AdTracker.AdType.SPLASH, ad(0, "unknown network"));
        var interstitial = app.thirdparty.AdEventReporter.AdType.Interstitial;
        var reward = app.thirdparty.AdEventReporter.AdType.Reward;
        // The eCPM of 12.5 is expected as the float 12.5f. Arrays.asList is used because List.of
        // rejects the null entries.
        assertEquals(List.of(
                Arrays.asList("reportAdEvent", "topon", "inter", "src", AdnType.Gdt, interstitial, AdEvent.Show, 12.5f, null, null),
                Arrays.asList("reportAdEvent", "topon", "reward", "src", AdnType.Ks, reward, AdEvent.Show, 12.5f, null, null),
                Arrays.asList("reportAdEvent", "topon", "reward", "src", AdnType.Ks, reward, AdEvent.PlayStart, 12.5f, null, null),
                Arrays.asList("reportAdEvent", "topon", "reward", "src", AdnType.Ks, reward, AdEvent.PlayEnd, 12.5f, 0, true)),
                reporter.getEvents().stream().filter(e -> e.get(0).equals("reportAdEvent")).collect(toList()));
        assertTrue("first launch", reporter.getEvents().contains(List.of("reportInstall")));
    }

    @Test
    public void eachAdShownCountsAndTheShowAtTheThresholdSendsOneAdUpEvent() throws Exception {
        storeBuild("vivo", "vivo"); // the server's ad options set ad_count_upload_threshold to 5
        // Turns the home interstitial on in the server's options, so each start of home shows one.
        server.adSwitchesOn("home_interstitial_ad");
        HomeUi.startAgreed(); // a splash ad, then home's interstitial
        // Two shows per start: after this second start the count is 4.
        HomeUi.startAgreed();
        Robolectric.buildActivity(SplashActivity.class).setup(); // the fifth: a splash ad
        // Reaching the threshold of 5 sends exactly one AD_UP attribution.
        idleUntil(() -> attributions("AD_UP").size() == 1);
        // the count is stored once the report's answer is back; a show before that would count 5 again
        idleUntil(() -> shownAds() == 5);
        // Two more shows bring the count to 7, past the threshold; no second AD_UP may follow.
        HomeUi.startAgreed();
        // There is nothing positive to poll for here, so a fixed wait gives a wrongly triggered
        // second report time to arrive.
        Thread.sleep(300);
        assertEquals(1, attributions("AD_UP").size());
        assertEquals(7, shownAds());
    }

    /**
     * Reads the counter from the preferences file named after the package; mode 0 is MODE_PRIVATE.
     */
    private static int shownAds() {
        return app().getSharedPreferences(app().getPackageName(), 0).getInt("sp_ad_show_count", 0);
    }

    @Test
    public void storeOfThePhonesBrandHearsActivationAndRegistration() throws Exception {
        // The brand and the channel match, so attribution is sent to that store.
        storeBuild("oppo", "oppo");
        agree();
        idleUntil(() -> attributions("ACTIVATION").size() == 1);
        JsonObject activation = attributions("ACTIVATION").get(0);
        assertEquals("oppo", activation.get("channel").getAsString());
        assertEquals("OTHER", activation.get("userIdType").getAsString());
        assertEquals(DeviceIdUtil.INSTANCE.getDeviceId(app()), activation.get("userId").getAsString());
        assertEquals(app().getPackageName(), activation.get("appId").getAsString());
        assertFalse(activation.get("content").getAsString().isEmpty());
        // reportRegister is a suspend function, so it is called through await; its result is not
        // used.
        await((s, c) -> CommonLib.INSTANCE.reportRegister("WECHAT", c));
        idleUntil(() -> attributions("REGISTER").size() == 1);
        assertEquals("WECHAT", attributions("REGISTER").get(0).get("loginType").getAsString());
    }

    @Test
    public void aBuildForAnotherStoreSendsNoAttribution() throws Exception {
        // An oppo phone running a vivo-channel build: the mismatch means no activation or
        // registration may be sent.
        storeBuild("oppo", "vivo");
        agree();
        await((s, c) -> CommonLib.INSTANCE.reportRegister("WECHAT", c));
        assertTrue(attributions("ACTIVATION").isEmpty());
        assertTrue(attributions("REGISTER").isEmpty());
    }

    @Test
    public void trackedEventReachesTheServer() throws Exception {
        agree();
        // Counts the events already received, so only this test's event, at index before, is
        // inspected.
        int before = server.events().size();
        CommonLib.INSTANCE.trackEvent("share", "click", "home", new JSONObject().put("voice", 7));
        idleUntil(() -> server.events().size() > before);
        JsonObject event = server.events().get(before);
        assertEquals("share", event.get("name").getAsString());
        assertEquals("click", event.get("action").getAsString());
        assertEquals("home", event.get("label").getAsString());
        // The extra JSONObject must arrive as a nested object, with its number still numeric.
        assertEquals(7, event.getAsJsonObject("extra").get("voice").getAsInt());
    }

    @Test
    public void aLaterPlacementIsShownAndHeardOnceItLoads() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> shown = new ArrayList<>();
        List<String> heard = new ArrayList<>();
        // Both managers are given a page state that always reads FOREGROUND, so nothing holds back
        // a show once an ad has loaded.
        InterstitialAdManager interstitial = new InterstitialAdManager(screen, () -> PageState.FOREGROUND, new InterstitialAdListener() {
            @Override public void onInterstitialAdShow(ATAdInfo info) { shown.add(info.getTopOnPlacementId()); }
        });
        RewardVideoAutoLoader video = new RewardVideoAutoLoader(screen, () -> PageState.FOREGROUND, new RewardVideoEventAdapter() {
            @Override public void onRewardedVideoAdPlayStart(ATAdInfo info) { shown.add(info.getTopOnPlacementId()); }
        });
        // The first placements load without an auto-load listener; idling lets them load and show.
        interstitial.load("inter1", null, null);
        video.loadAd("video1", null);
        shadowOf(Looper.getMainLooper()).idle();
        // Later placements go through the same managers with listeners. They must also be shown in
        // load order, and their auto-load callbacks must be heard.
        interstitial.load("inter2", null, new ATInterstitialAutoLoadListener() {
            @Override public void onInterstitialAutoLoaded(String placement) { heard.add(placement); }
        });
        video.loadAd("video2", new ATRewardVideoAutoLoadListener() {
            @Override public void onRewardVideoAutoLoaded(String placement) { heard.add(placement); }

            @Override public void onRewardVideoAutoLoadFail(String placement, AdError error) {}
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("inter1", "video1", "inter2", "video2"), shown);
        // containsAll allows any order and extra entries, since callback timing across the two
        // managers is not fixed.
        assertTrue(heard.containsAll(List.of("inter2", "video2")));
    }

    @Test
    public void anEventSentWithNoNetworkIsDroppedWithoutACrash() throws Exception {
        // A one-element array lets the handler lambda store the exception.
        Throwable[] uncaught = {null};
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        String url = System.getProperty("bsq.server.url");
        // Catches uncaught exceptions from any thread, since sending happens off the test thread.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught[0] = e);
        System.setProperty("bsq.server.url", "http://127.0.0.1:1/");   // nothing answers there
        try {
            CommonLib.INSTANCE.trackEvent("share", "click", "home", new JSONObject());
            // Waits at most 150 × 100 ms = 15 s, and stops early at the first uncaught exception.
            for (int i = 0; i < 150 && uncaught[0] == null; i++) Thread.sleep(100);
        } finally {
            // Restores the server URL and the handler, so later tests use the real server and the
            // original handler.
            System.setProperty("bsq.server.url", url);
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
        assertNull(uncaught[0]);
    }
}
