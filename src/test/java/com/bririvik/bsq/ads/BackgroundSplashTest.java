/*
 * Tests the splash ad shown when the app comes back from the background, and how CommonLib pauses
 * it. Before each test, the ad options turn bg_splash_ad on with value "0" and a plain
 * FragmentActivity is set up as the foreground screen. awayAndBack stops and restarts that screen,
 * then returns the intent it started, or null if none was started.
 */
package com.bririvik.bsq.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ahzy.common.data.bean.AdOption;
import com.ahzy.common.data.bean.AdOptionInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.update2.RemoteConfig;
import common.CommonLib;
import kotlinx.coroutines.Job;

/** A6, A7: the splash ad on return from the background, and its pause around pay and login. */
public class BackgroundSplashTest extends AdsTestBase {
    private ActivityController<FragmentActivity> screen;

    @Before
    public void splashOnReturnAfterAnyTimeAway() {
        // Turns bg_splash_ad on with value "0", so that any time spent in the background should be
        // enough to trigger it.
        RemoteConfig.INSTANCE.saveAdOptionInfo(new AdOptionInfo(false, List.of(new AdOption("bg_splash_ad", true, "0"))));
        screen = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    /** Sends the app to the background and back; returns the screen it opened on return, if any. */
    private Intent awayAndBack() throws InterruptedException {
        screen.pause().stop();
        // The short sleep makes the time away greater than zero.
        Thread.sleep(5);
        screen.restart().resume();
        return shadowOf(screen.get()).getNextStartedActivity();
    }

    @Test
    public void returnFromTheBackgroundOpensTheSplashAdScreen() throws Exception {
        Intent opened = awayAndBack();
        // The screen opened on return is the class that getHomeActivityClass names.
        assertEquals(app().getHomeActivityClass().getName(), opened.getComponent().getClassName());
    }

    @Test
    public void pauseForPayOrLoginHoldsTheSplashBackUntilItResumes() throws Exception {
        CommonLib.INSTANCE.pauseBgSplashAd();
        assertNull(awayAndBack());
        // splashAdJob ends the pause. The test waits up to 40 s for it to finish instead of
        // guessing a fixed delay.
        Job resume = CommonLib.splashAdJob;
        long end = System.currentTimeMillis() + 40_000;
        while (resume.isActive() && System.currentTimeMillis() < end) Thread.sleep(200);
        // Once the job has ended, returning from the background must open a screen again.
        assertNotNull(awayAndBack());
    }
}
