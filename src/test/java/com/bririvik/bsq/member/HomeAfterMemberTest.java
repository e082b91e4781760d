/*
 * Robolectric tests of how using or leaving the member page changes the home tab. Each test signs
 * in first and opens HomeTabActivity through openHome, which finds the HomeFragment and waits for
 * its home items. The After step tears the activity down through the stored controller. One test
 * buys through MemberPayTest's WeChat helper and waits for home to reload; the other leaves the
 * member page and takes the offered reward video.
 */
package com.bririvik.bsq.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.base2.FragmentContainerActivity;
import app.member.MemberFragment;
import app.tutorial.HomeFragment;
import app.tutorial.VoiceListFragment;
import com.bririvik.bsq.AppTestBase;
import com.bririvik.bsq.R;
import com.bririvik.bsq.data.bean.VPackageBean;
import com.bririvik.bsq.home.HomeUi;
import com.bririvik.bsq.module.main.HomeTabActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the member page does to home: a purchase unlocks its packages; leaving it offers the reward ad. */
public class HomeAfterMemberTest extends AppTestBase {

    /**
     * Set by openHome and used by closeHome, so each test must call openHome before it ends.
     */
    private ActivityController<HomeTabActivity> controller;
    private HomeTabActivity home;
    private HomeFragment tab;

    private void openHome(ActivityController<HomeTabActivity> opened) throws InterruptedException {
        controller = opened;
        home = controller.get();
        // The last HomeFragment among the activity's fragments becomes tab; if there is none, tab
        // stays unset and the wait below fails.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) tab = (HomeFragment) f;
        }
        Ui.await(() -> tab.getViewModel().getHomeItems());
    }

    @Before
    public void signIn() throws InterruptedException {
        Ui.signIn("home");
    }

    @After
    public void closeHome() {
        controller.pause().stop().destroy();
    }

    private VPackageBean secondPackage() {
        // The second package of the first home section, which the tests expect to be VIP-locked.
        return tab.getViewModel().getHomeItems().get(0).getAppVoicePackages().get(1);
    }

    @Test
    public void aPaidPurchaseReloadsHomeWithPackagesUnlocked() throws Exception {
        openHome(Robolectric.buildActivity(HomeTabActivity.class).setup());
        assertTrue("locked before", secondPackage().isVip());
        Ui.installWeChat();
        // Passing true also marks the order paid on the server, so the purchase really succeeds.
        MemberPayTest.buyAndWeChatSaysPaid(HomeUi.open(MemberFragment.class, null), true);
        assertTrue(Ui.await(() -> !secondPackage().isVip()));
    }

    @Test
    public void watchingTheOfferedVideoOpensThePendingPackage() throws Exception {
        server.adSwitchesOn("look_voice_reward_ad");
        openHome(HomeUi.startAgreed());
        // Row 1 of the first section's inner list is the locked package; tapping it opens the
        // member page.
        HomeUi.row(HomeUi.row(tab.requireView(), R.id.recyclerView, 0), R.id.rv_sub, 1).performClick();
        Intent member = HomeUi.started();
        // Opening and destroying the member page without buying is what brings up the reward offer
        // on home.
        Robolectric.buildActivity(FragmentContainerActivity.class, member).setup().pause().stop().destroy();
        DialogFragment offer = Ui.await(() -> HomeUi.shownDialog(home));
        offer.getDialog().findViewById(R.id.tv_reward_ok).performClick();
        Intent list = Ui.await(HomeUi::started);
        assertEquals(VoiceListFragment.class.getName(), HomeUi.startedPage(list));
        // The list opens for package 102, the one tapped, and the pending selection is cleared
        // afterwards.
        assertEquals(102, ((VPackageBean) list.getParcelableExtra("intent_item_voice_package")).getId());
        assertNull(tab.getViewModel().getSelectedPackage().getValue());
    }
}
