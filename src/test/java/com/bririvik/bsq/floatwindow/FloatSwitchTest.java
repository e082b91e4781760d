/*
 * Runs the float switch from a real HomeTabActivity built with Robolectric.
 * switchOnThroughOverlaySettings brings both tests to the point where overlay permission has just
 * been granted, and each test signs in with or without the local VIP flag beforehand. The tests
 * then check whether FloatWindowState reports the window as shown, what PrefsStore stored as its
 * status, and, without VIP, the toast and the member page that was started.
 */
package com.bririvik.bsq.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bririvik.bsq.AppTestBase;
import com.bririvik.bsq.home.HomeUi;
import com.bririvik.bsq.module.main.HomeTabActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.base2.FragmentContainerActivity;
import app.collect.FloatWindowManager;
import app.member.MemberFragment;
import app.tutorial.HomeFragment;
import app.util.PrefsStore;
import util.FloatWindowState;

/** The home page's float switch: storage, then overlay settings (request 5004), then the login and VIP gate. */
public class FloatSwitchTest extends AppTestBase {

    /**
     * FloatWindowManager is a singleton, so a window left shown here would still be shown in the
     * next test.
     */
    @After
    public void hideWindow() {
        FloatWindowManager.getInstance().hide();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the switch without overlay permission, grants it in settings and comes back to home. */
    private static HomeTabActivity switchOnThroughOverlaySettings() {
        // Granting storage and audio up front makes the storage check pass straight on to the
        // overlay step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        PrefsStore.INSTANCE.setWindowFloatFlag(RuntimeEnvironment.getApplication(), true);
        // With overlay drawing denied, the tap has to send the user to overlay settings, which is
        // request 5004.
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<HomeTabActivity> controller = Robolectric.buildActivity(HomeTabActivity.class).setup();
        HomeTabActivity home = controller.get();
        // The home page is the activity's first fragment. checkStoragePermission is called
        // directly in place of a tap on the switch.
        HomeFragment page = (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
        page.checkStoragePermission(page.requireView());
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(5004, asked.requestCode);

        // Permission is granted before the result arrives, so the check that follows the result
        // sees it.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, null);
        // Pause and resume run the activity's callbacks as when it comes back from settings, and
        // the idle runs whatever they post.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void aVipWhoGrantsTheOverlayGetsTheWindow() throws Exception {
        HomeUi.signIn("float-vip", true);
        HomeTabActivity home = switchOnThroughOverlaySettings();
        // With VIP the window is shown and its status is stored as on.
        assertTrue(FloatWindowState.getInstance().isShown());
        assertTrue(PrefsStore.INSTANCE.isWindowFloatStatus(home));
    }

    @Test
    public void withoutVipTheGrantLeadsToTheMemberPageNotTheWindow() throws Exception {
        HomeUi.signIn("float-free", false);
        HomeTabActivity home = switchOnThroughOverlaySettings();
        // Without VIP, neither the window nor its stored status turns on, and the member page is
        // opened instead.
        assertFalse(FloatWindowState.getInstance().isShown());
        assertFalse(PrefsStore.INSTANCE.isWindowFloatStatus(home));
        assertEquals("请先开通VIP", ShadowToast.getTextOfLatestToast());
        Intent member = shadowOf(home).getNextStartedActivity();
        assertEquals(MemberFragment.class.getName(), member.getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT));
    }
}
