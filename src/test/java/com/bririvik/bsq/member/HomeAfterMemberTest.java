package com.bririvik.bsq.member;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.member.MemberFragment;
import app.popup.SimpleCloseDialog;
import app.tutorial.HomeFragment;
import app.update2.RemoteConfig;
import com.ahzy.common.data.bean.AdOption;
import com.ahzy.common.data.bean.AdOptionInfo;
import com.bririvik.bsq.AppTestBase;
import com.bririvik.bsq.R;
import com.bririvik.bsq.data.bean.VPackageBean;
import com.bririvik.bsq.home.HomeUi;
import com.bririvik.bsq.module.main.HomeTabActivity;
import index.MemberCountDownEvent;
import java.util.Collections;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the member page does to home: a purchase unlocks its packages; leaving it offers the reward ad. */
public class HomeAfterMemberTest extends AppTestBase {

    private ActivityController<HomeTabActivity> controller;
    private HomeTabActivity home;
    private HomeFragment tab;
    private final MemberPayTest.Events events = new MemberPayTest.Events();

    @Before
    public void openHome() throws Exception {
        EventBus.getDefault().register(events);
        Ui.signIn("home");
        controller = Robolectric.buildActivity(HomeTabActivity.class).setup();
        home = controller.get();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) tab = (HomeFragment) f;
        }
        Ui.await(() -> tab.getViewModel().getHomeItems());
    }

    @After
    public void closeHome() {
        EventBus.getDefault().unregister(events);
        controller.pause().stop().destroy();
    }

    private VPackageBean secondPackage() {
        return tab.getViewModel().getHomeItems().get(0).getAppVoicePackages().get(1);
    }

    @Test
    public void aPaidPurchaseReloadsHomeWithPackagesUnlocked() throws Exception {
        assertTrue("locked before", secondPackage().isVip());
        Ui.installWeChat();
        MemberPayTest.buyAndWeChatSaysPaid(HomeUi.open(MemberFragment.class, null), true);
        assertTrue(Ui.await(() -> !secondPackage().isVip()));
    }

    @Test
    public void leavingTheMemberPageForALockedPackageOffersTheRewardAd() throws Exception {
        RemoteConfig.INSTANCE.saveAdOptionInfo(new AdOptionInfo(false,
                Collections.singletonList(new AdOption("look_voice_reward_ad", true, null))));
        VPackageBean locked = secondPackage();
        tab.getViewModel().getSelectedPackage().setValue(locked); // as tapping a locked package does
        Bundle args = new Bundle();
        args.putInt("intent_look_member_type", 1);
        Ui.openController(MemberFragment.class, args).pause().stop().destroy();
        DialogFragment offer = Ui.await(() -> HomeUi.shownDialog(home));
        assertTrue(events.posted.stream().anyMatch(e -> e instanceof MemberCountDownEvent));
        assertTrue(offer instanceof SimpleCloseDialog);
        offer.getDialog().findViewById(R.id.tv_reward_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the reward-video stand-in never has an ad: no reward, so the package stays pending and locked
        assertNull(shadowOf(home).getNextStartedActivity());
        assertSame(locked, tab.getViewModel().getSelectedPackage().getValue());
        assertFalse(offer.isAdded());
    }
}
