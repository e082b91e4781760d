/*
 * Robolectric tests for start-up: the splash's consent dialog, what agreeing or declining leads
 * to, and the home tab screen's tabs, header buttons and back key. Splash tests build the activity
 * from the package's launch intent, then drain the main looper so that work posted during creation
 * has run before any check. Navigation is checked by reading the next started intent from the
 * activity's shadow; the target activity is not actually started. Dialogs are found through
 * HomeUi.shownDialog.
 */
package com.bririvik.bsq;

import static com.bririvik.bsq.home.HomeUi.await;
import static com.bririvik.bsq.home.HomeUi.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.base2.FragmentContainerActivity;
import app.member.MemberFragment;
import app.mine.MineFragment;
import app.popup.OptionPairDialog;
import app.prefs.UserPrefs;
import app.tutorial.HomeFragment;
import app.update2.RemoteConfig;
import app.works.WorksFragment;
import changevoice.TextChangeVoiceFragment;
import com.bririvik.bsq.module.main.HomeTabActivity;
import com.bririvik.bsq.module.splash.SplashActivity;
import index.ReadOnlyIndex;
import index.StopWorksAudioPlayEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Start-up: consent, the splash, and the home screen's tabs and back key. */
public class StartTest extends AppTestBase {

    private SplashActivity launch() {
        // This is the intent the launcher would send, so the splash sees the same action and
        // categories as a real start.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity activity = (SplashActivity) Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // setup() runs create, start and resume; idling afterwards runs whatever those steps
        // posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherShowsConsentFirst() {
        SplashActivity splash = launch();
        assertTrue(splash.getApplication() instanceof MyApplication);
        DialogFragment dialog = shownDialog(splash);
        assertNotNull("consent dialog", dialog);
        // No screen may open before the user answers the consent dialog.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void agreeingRunsStartUpWorkAndOpensHome() throws Exception {
        SplashActivity splash = launch();
        // The agree view is looked up in the dialog's own window, because dialog views are not
        // part of the activity's view tree.
        shownDialog(splash).getDialog().findViewById(R.id.tv_agree).performClick();
        assertTrue(UserPrefs.INSTANCE.isAgreed(splash));
        // Home opens only after the start-up work, not on the click itself, so the intent is read
        // through HomeUi.await rather than read once.
        Intent next = await(() -> shadowOf(splash).getNextStartedActivity());
        assertNotNull("home opens after the splash", next);
        assertEquals(HomeTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The server's ad options turn bg_splash_ad off. Seeing it disabled here also shows that
        // those options were loaded during start-up.
        assertFalse("ad options came from the server: all off", RemoteConfig.INSTANCE.isEnabled("bg_splash_ad"));
    }

    @Test
    public void decliningLeaves() {
        SplashActivity splash = launch();
        // Clicking tv_refresh is the decline choice: the splash finishes and no consent is stored.
        shownDialog(splash).getDialog().findViewById(R.id.tv_refresh).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(UserPrefs.INSTANCE.isAgreed(splash));
    }

    @Test
    public void laterStartSkipsConsent() throws Exception {
        // Consent is stored before launch, so no dialog shows and navigation goes ahead on its
        // own.
        UserPrefs.INSTANCE.setAgreed(RuntimeEnvironment.getApplication());
        SplashActivity splash = launch();
        assertNull(shownDialog(splash));
        assertNotNull(await(() -> shadowOf(splash).getNextStartedActivity()));
    }

    public static class Events {
        final List<Object> posted = new ArrayList<>();

        @Subscribe
        public void on(StopWorksAudioPlayEvent e) { posted.add(e); }

        @Subscribe
        public void on(ReadOnlyIndex e) { posted.add(e.getIndex()); }
    }

    @Test
    public void homeTabsPostEventsAndTabOneOffersRecordOrText() {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Events events = new Events();
        // Registered after setup, so only events caused by the tab clicks are recorded, and the
        // first one lands at position 0.
        EventBus.getDefault().register(events);
        try {
            // The third child of the tab group is the works tab. Clicking it must post the
            // stop-audio event first and then a ReadOnlyIndex carrying 2.
            View works = ((android.view.ViewGroup) home.findViewById(R.id.tab_group_layout)).getChildAt(2);
            works.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(events.posted.get(0) instanceof StopWorksAudioPlayEvent);
            // The literal 2 is boxed to Integer, so this passes only if getIndex gives an Integer
            // equal to 2.
            assertEquals(2, events.posted.get(1));

            ((android.view.ViewGroup) home.findViewById(R.id.tab_group_layout)).getChildAt(1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The second tab does not switch pages; it opens an OptionPairDialog.
            DialogFragment choice = shownDialog(home);
            assertTrue(choice instanceof OptionPairDialog);
            // btn_cancel takes the text option. It starts FragmentContainerActivity, with
            // TextChangeVoiceFragment named in the EXTRA_FRAGMENT extra.
            choice.getDialog().findViewById(R.id.btn_cancel).performClick();
            Intent text = shadowOf(home).getNextStartedActivity();
            assertEquals(FragmentContainerActivity.class.getName(), text.getComponent().getClassName());
            assertEquals(TextChangeVoiceFragment.class.getName(), text.getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT));
        } finally {
            // Unregistering in finally keeps this subscriber off the default bus for later tests,
            // even when an assertion fails.
            EventBus.getDefault().unregister(events);
        }
    }

    /** The pages in the tab container, and of them the one shown (the only one, or the test fails). */
    private static Fragment shownTabPage(HomeTabActivity home, int expectedPages) {
        List<Fragment> pages = new ArrayList<>();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Only fragments in the fly_content container count as tab pages; dialogs and any
            // other fragments are skipped.
            if (f.getId() != R.id.fly_content) continue;
            pages.add(f);
            if (!f.isHidden()) shown.add(f);
        }
        HashSet<String> tags = new HashSet<>();
        for (Fragment f : pages) tags.add(f.getTag());
        // Duplicate tags would mean a page was added twice, for example fresh pages added beside
        // restored ones: two pages sharing one tag give 1 tag for 2 pages.
        assertEquals("one page per tab", tags.size(), pages.size());
        assertEquals(expectedPages, pages.size());
        assertEquals("only the selected page shows", 1, shown.size());
        return shown.get(0);
    }

    @Test
    public void recreatedHomeReusesItsTabPages() {
        // Selects the works tab and then recreates the activity. Afterwards there must still be
        // exactly two pages, with the home page showing, and switching to works must reuse the
        // existing page.
        ActivityController<HomeTabActivity> controller = Robolectric.buildActivity(HomeTabActivity.class).setup();
        ((android.view.ViewGroup) controller.get().findViewById(R.id.tab_group_layout)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() acts like a configuration change, so the fragment manager restores the tab
        // pages from saved state.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        HomeTabActivity home = controller.get();
        assertTrue(shownTabPage(home, 2) instanceof HomeFragment);
        ((android.view.ViewGroup) home.findViewById(R.id.tab_group_layout)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTabPage(home, 2) instanceof WorksFragment);
    }

    @Test
    public void headerButtonsOpenMemberAndMine() {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        // The header is the first child of layout_cont. Its first child opens the member screen
        // and its second opens the mine screen.
        android.view.ViewGroup header = (android.view.ViewGroup) ((android.view.ViewGroup) home.findViewById(R.id.layout_cont)).getChildAt(0);
        header.getChildAt(0).performClick();
        Intent member = shadowOf(home).getNextStartedActivity();
        assertEquals(MemberFragment.class.getName(), member.getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT));
        // The default of -1 makes a missing intent_look_member_type extra fail; the member screen
        // must be opened with type 0.
        assertEquals(0, member.getIntExtra("intent_look_member_type", -1));
        header.getChildAt(1).performClick();
        assertEquals(MineFragment.class.getName(), shadowOf(home).getNextStartedActivity().getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        // Both presses happen with no clock change, so the second one falls inside the exit
        // window. The first press only shows a toast.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // The exact toast text is checked.
        assertEquals("再点击一次返回桌面", ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
