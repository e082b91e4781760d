/*
 * Drives HomeFragment and the pages it opens against the test server, using HomeUi helpers. open
 * hosts a page in FragmentContainerActivity, await runs the main looper until a value is neither
 * null nor false (returning null after about 6 s), row lays out a RecyclerView and returns one
 * row, and started returns the next intent the app started. Every await result used as a check is
 * wrapped in assertNotNull, because await returns null when it times out and never throws.
 */
package com.bririvik.bsq.home;

import static com.bririvik.bsq.home.HomeUi.await;
import static com.bririvik.bsq.home.HomeUi.open;
import static com.bririvik.bsq.home.HomeUi.row;
import static com.bririvik.bsq.home.HomeUi.started;
import static com.bririvik.bsq.home.HomeUi.startedPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import app.member.MemberFragment;
import app.tutorial.AppTutorialFragment;
import app.tutorial.HomeFragment;
import app.tutorial.VoiceDetailFragment;
import app.tutorial.VoiceListFragment;
import com.bririvik.bsq.AppTestBase;
import com.bririvik.bsq.R;
import com.bririvik.bsq.data.bean.HomeItemVPBean;
import com.bririvik.bsq.data.bean.VPackageBean;
import com.bririvik.bsq.module.login.UserLoginActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The home tab: package groups, the lock rule, taps on packages, a group's detail, the tutorial. */
public class HomeTest extends AppTestBase {

    private static HomeFragment home() throws InterruptedException {
        HomeFragment home = HomeUi.page(open(HomeFragment.class, null));
        // The page loads its groups asynchronously, so it is returned only once the view model has
        // a non-null list.
        await(() -> home.getViewModel().getHomeItems());
        return home;
    }

    /** isVip of every package, group by group. */
    private static List<List<Boolean>> locks(List<HomeItemVPBean> groups) {
        List<List<Boolean>> out = new ArrayList<>();
        for (HomeItemVPBean g : groups) {
            List<Boolean> locks = new ArrayList<>();
            for (VPackageBean p : g.getAppVoicePackages()) locks.add(p.isVip());
            out.add(locks);
        }
        return out;
    }

    private static View cell(HomeFragment home, int group, int position) {
        // Looks up the group's row in the outer list first, then the package at that position in
        // the group's own rv_sub list.
        return row(row(home.requireView(), R.id.recyclerView, group), R.id.rv_sub, position);
    }

    @Test
    public void homeListsGroupsLocksAllButTheFirstWithoutVipAndReloadsOnPurchase() throws Exception {
        HomeFragment home = home();
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) home.requireView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Signed out, the first group's second package is locked, and so is nothing else.
        assertEquals("[[false, true], [false]]", locks(home.getViewModel().getHomeItems()).toString());
        // Cover addresses arrive as full http URLs.
        assertTrue(home.getViewModel().getHomeItems().get(0).getAppVoicePackages().get(1).getTitleCover().startsWith("http"));

        HomeUi.signIn("vip", true);
        // The VIP event makes the page reload, and the wait lasts until no package is locked.
        org.greenrobot.eventbus.EventBus.getDefault().post(new index.UpdateVipDataEvent());
        assertNotNull(await(() -> !locks(home.getViewModel().getHomeItems()).toString().contains("true")));
    }

    @Test
    public void failedLoadShowsTheToast() throws Exception {
        String url = System.getProperty("bsq.server.url");
        System.setProperty("bsq.server.url", "http://127.0.0.1:1/");
        try {
            open(HomeFragment.class, null);
            assertNotNull(await(() -> "数据加载失败，请退出重试".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            System.setProperty("bsq.server.url", url);
        }
    }

    @Test
    public void tapOpensLoginThenMemberPageWhenLockedElseTheVoiceList() throws Exception {
        HomeFragment home = home();
        cell(home, 0, 0).performClick();
        // A tap while signed out opens the login screen before any lock is checked.
        assertEquals(UserLoginActivity.class.getName(), started().getComponent().getClassName());

        HomeUi.signIn("plain", false);
        // After signing in, the page reloads and the test waits for the cell to be laid out again.
        home.getViewModel().loadData();
        await(() -> cell(home, 0, 1));
        cell(home, 0, 1).performClick();
        Intent member = started();
        assertEquals(MemberFragment.class.getName(), startedPage(member));
        // The member page is opened with type 1, and the tapped locked package (102) stays
        // selected in the view model.
        assertEquals(1, member.getIntExtra("intent_look_member_type", 0));
        assertEquals(102, home.getViewModel().getSelectedPackage().getValue().getId());

        // An unlocked package opens its voice list, with the package passed as a parcelable extra.
        cell(home, 0, 0).performClick();
        Intent list = started();
        assertEquals(VoiceListFragment.class.getName(), startedPage(list));
        assertEquals(101, ((VPackageBean) list.getParcelableExtra("intent_item_voice_package")).getId());
    }

    @Test
    public void moreOpensTheGroupDetailWithItsLockedPackages() throws Exception {
        HomeUi.signIn("more", false);
        HomeFragment home = home();
        // cl_more is inside the first group's row. Tapping it opens the detail page for group id
        // 1.
        row(home.requireView(), R.id.recyclerView, 0).findViewById(R.id.cl_more).performClick();
        Intent intent = started();
        assertEquals(VoiceDetailFragment.class.getName(), startedPage(intent));
        assertEquals(1, intent.getIntExtra("intent_voice_package_rid", 0));

        VoiceDetailFragment detail = HomeUi.page(open(intent));
        // The detail list loads asynchronously, so the wait lasts until its second row exists.
        assertNotNull(await(() -> row(detail.requireView(), R.id.recyclerView, 1)));
        assertEquals("搞笑配音", ((android.widget.TextView) detail.requireView().findViewById(R.id.tv_title)).getText().toString());
        // Row 1 is locked and leads to the member page; row 0 opens the voice list.
        row(detail.requireView(), R.id.recyclerView, 1).performClick();
        assertEquals(MemberFragment.class.getName(), startedPage(started()));
        row(detail.requireView(), R.id.recyclerView, 0).performClick();
        assertEquals(VoiceListFragment.class.getName(), startedPage(started()));
    }

    @Test
    public void tutorialOpensAndClosesFromItsHeader() throws Exception {
        HomeFragment home = home();
        // withText finds the header entry by its visible label.
        HomeUi.withText(home.requireView(), "使用教程").performClick();
        Intent intent = started();
        assertEquals(AppTutorialFragment.class.getName(), startedPage(intent));
        FragmentActivity tutorial = open(intent);
        ((ViewGroup) tutorial.findViewById(R.id.header_layout)).getChildAt(0).performClick();
        assertTrue(tutorial.isFinishing());
    }
}
