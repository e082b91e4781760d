package com.bririvik.bsq.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.anythink.splashad.api.ATSplashSkipInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import ad.AdTracker;
import ad.AdTrackerRegistry;
import ads.rewardvideo.RewardVideoAutoLoader;
import app.ads.InterstitialAdManager;
import app.splash.SplashActivity;
import app.splash.SplashAdController;
import app.splash.SplashListener;
import page.PageState;

/** A4, A5, F3, F4: the splash, interstitial and reward-video loaders over the ad SDK, which serves no ad here. */
public class AdLoadersTest extends AdsTestBase {
    private final List<String> tracked = new ArrayList<>();
    private final List<String> heard = new ArrayList<>();
    private FragmentActivity screen;

    public static class TestSplash extends SplashActivity {
        int finished;

        @Override protected String getPlacementId() { return "splash"; }

        @Override protected ATSplashSkipInfo getSkipInfo() { return null; }

        @Override protected void onSplashFinished() { finished++; }
    }

    @Before
    public void trackAdErrors() {
        app().initAdSdk("official");
        AdTrackerRegistry.INSTANCE.addListener(new AdTracker() {
            @Override public void onAdError(AdTracker.AdType adType, AdError adError) { tracked.add(adType.name()); }
        });
        screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashWithoutAnAdFinishesOnce() {
        TestSplash splash = Robolectric.buildActivity(TestSplash.class).setup().get();
        idle();
        assertEquals(1, splash.finished);
        assertEquals(List.of("SPLASH"), tracked);
    }

    @Test
    public void aRequestedPreloadLoadsAgainAfterAFailedLoad() {
        SplashAdController controller = new SplashAdController(screen, () -> PageState.FOREGROUND, "", "splash", null, 5000,
                new SplashListener() {
                    @Override public void onNoAdError(AdError p0) { heard.add("no ad"); }
                }, null);
        controller.showAd(new FrameLayout(screen), true, null, null);
        idle();
        assertEquals(List.of("no ad", "no ad"), heard);
        assertEquals(List.of("SPLASH", "SPLASH"), tracked);
    }

    @Test
    public void interstitialWithoutFillTellsTheCallerAndTheTracker() {
        new InterstitialAdManager(screen, () -> PageState.FOREGROUND, null).load("inter", 100, new ATInterstitialAutoLoadListener() {
            @Override public void onInterstitialAutoLoadFail(String placementId, AdError adError) { heard.add(placementId); }
        });
        idle();
        assertEquals(List.of("inter"), heard);
        assertEquals(List.of("INTERSTITIAL"), tracked);
    }

    @Test
    public void rewardVideoWithoutFillTellsTheCallerAndTheTracker() {
        new RewardVideoAutoLoader(screen, () -> PageState.FOREGROUND, null).loadAd("reward", new ATRewardVideoAutoLoadListener() {
            @Override public void onRewardVideoAutoLoaded(String placementId) { heard.add("loaded"); }

            @Override public void onRewardVideoAutoLoadFail(String placementId, AdError adError) { heard.add(placementId); }
        });
        idle();
        assertEquals(List.of("reward"), heard);
        assertEquals(List.of("REWARD"), tracked);
    }
}
