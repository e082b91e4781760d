/*
 * Robolectric tests for the page that lists one voice package's voices. Each test opens the page
 * through voices() with a fixed package bean, then reads state from the fragment's adapter and
 * view model rather than from drawn text alone. Collecting is checked against the test server over
 * HTTP with the signed-in user's token, and the package-collect test listens on the default
 * EventBus through Events. Playback relies on ShadowMediaPlayer clip info and main-looper time.
 * The voice-bar test walks two dialogs in order before checking the saved delay, the share chooser
 * and the cached file.
 */
package com.bririvik.bsq.home;

import static com.bririvik.bsq.home.HomeUi.await;
import static com.bririvik.bsq.home.HomeUi.open;
import static com.bririvik.bsq.home.HomeUi.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import app.popup.NumberGridDialog;
import app.popup.TwoOptionDialog;
import app.tutorial.VoiceListFragment;
import app.util.PrefsStore;
import com.bririvik.bsq.AppTestBase;
import com.bririvik.bsq.R;
import com.bririvik.bsq.data.bean.VPackageBean;
import com.bririvik.bsq.data.bean.VoiceBean;
import com.bririvik.bsq.module.login.UserLoginActivity;
import index.UpdataMyCollectDataEvent;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** One package's voices: the paged list, collecting, playing and the voice bar. */
public class VoiceListTest extends AppTestBase {

    /**
     * Subscriber that keeps every UpdataMyCollectDataEvent it receives; a test must register it on
     * the default bus before acting and unregister it afterwards, since that bus outlives the
     * test.
     */
    public static class Events {
        final List<Object> heard = new ArrayList<>();

        @Subscribe
        public void on(UpdataMyCollectDataEvent e) {
            heard.add(e);
        }
    }

    /**
     * Opens the list for package 101, the id the collect requests below use, under the argument
     * key the fragment reads. It then blocks until the recycler view has a row at position 2, so
     * callers start with at least three rows drawn.
     */
    private static VoiceListFragment voices() throws InterruptedException {
        Bundle args = new Bundle();
        args.putParcelable("intent_item_voice_package", new VPackageBean(3, 101, "搞笑一", "c.png", 1, false));
        VoiceListFragment page = HomeUi.page(open(VoiceListFragment.class, args));
        await(() -> row(page.requireView(), R.id.recyclerView, 2));
        return page;
    }

    /**
     * Tells whether the LiveData has been set since creation by reading its non-public version
     * counter through reflection, which rises with each value set; a value check alone can't tell
     * an answered false from no answer yet. Reflection failures become an AssertionError so the
     * test fails at once.
     */
    private static boolean answered(androidx.lifecycle.LiveData<?> data) {
        try {
            java.lang.reflect.Method version = androidx.lifecycle.LiveData.class.getDeclaredMethod("getVersion");
            version.setAccessible(true);
            return (int) version.invoke(data) > 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads from the adapter's submitted list, so flags such as collect and play are checked on
     * the data the rows bind from.
     */
    private static VoiceBean item(VoiceListFragment page, int position) {
        return page.getAdapter().getCurrentList().get(position);
    }

    @Test
    public void listShowsThePackagesVoicesTwentyAPage() throws Exception {
        VoiceListFragment page = voices();
        // Three items fill the first page; the page size 20 and page number 1 come from the view
        // model's paging state.
        assertEquals(3, page.getAdapter().getCurrentList().size());
        assertEquals(20, page.getViewModel().getPageInfo().getValue().getSize());
        assertEquals(1, page.getViewModel().getPageInfo().getValue().getPage());
    }

    @Test
    public void collectingThePackageNeedsLoginAndFollowsTheServer() throws Exception {
        // Signed out, the click sends the user to the login screen instead of changing anything.
        voices().onCollectClick(new View(HomeUi.app()));
        assertEquals(UserLoginActivity.class.getName(), HomeUi.started().getComponent().getClassName());

        // The token is kept to ask the server directly for the package's collect state below.
        String token = HomeUi.signIn("pkg", false).getToken();
        VoiceListFragment page = voices();
        // the page's own status check answers first, so it can't land after the click's flip
        await(() -> answered(page.getViewModel().getCollectStatus()));
        // Registered only around the clicks and unregistered in finally, so a failed assertion
        // can't leave it on the shared bus.
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            page.onCollectClick(page.requireView());
            assertNotNull(await(() -> "已收藏该语音包~".equals(ShadowToast.getTextOfLatestToast())));
            assertTrue(page.getViewModel().getCollectStatus().getValue());
            // The server's own answer confirms the toast, not just the local LiveData.
            assertEquals("true", HomeUi.http("GET", "api/app/voice/content/package/collect?id=101", null, token));
            // One collect click yields exactly one collect-data event.
            assertEquals(1, events.heard.size());

            // A second click on the collected package reverses it on the server.
            page.onCollectClick(page.requireView());
            assertNotNull(await(() -> "已取消收藏该语音包~".equals(ShadowToast.getTextOfLatestToast())));
            assertEquals("false", HomeUi.http("GET", "api/app/voice/content/package/collect?id=101", null, token));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void collectingAVoiceFlipsItsRowOnTheServersAnswer() throws Exception {
        HomeUi.signIn("voice", false);
        VoiceListFragment page = voices();
        // Row 0's collect button changes only item 0; item 1 stays uncollected.
        row(page.requireView(), R.id.recyclerView, 0).findViewById(R.id.btn_collect).performClick();
        assertNotNull(await(() -> "已收藏该语音~".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(item(page, 0).getCollectFlag());
        assertFalse(item(page, 1).getCollectFlag());
    }

    @Test
    public void playingAVoiceFlagsItsRowUntilTheClipEnds() throws Exception {
        VoiceListFragment page = voices();
        // Registers the first voice's URL as a 500 ms clip with no preparation delay, so the
        // shadow player can prepare it and later complete it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(item(page, 0).getUrl()), new ShadowMediaPlayer.MediaInfo(500, 0));
        row(page.requireView(), R.id.recyclerView, 0).findViewById(R.id.btn_play).performClick();
        assertNotNull(await(() -> item(page, 0).isPlayFlag()));
        // Advancing the main looper 1 s passes the 500 ms clip's end, which must clear the play
        // flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(await(() -> !item(page, 0).isPlayFlag()));
    }

    @Test
    public void voiceBarStoresTheDelayThenDownloadsAndShares() throws Exception {
        // Storage permissions are granted up front so downloading the voice isn't held back by a
        // permission request.
        shadowOf(HomeUi.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        VoiceListFragment page = voices();
        row(page.requireView(), R.id.recyclerView, 0).findViewById(R.id.btn_voice_bar).performClick();
        // The voice bar first offers a two-option dialog; choosing share leads to the delay grid.
        DialogFragment options = await(() -> HomeUi.dialog(page));
        assertTrue(options instanceof TwoOptionDialog);
        options.requireView().findViewById(R.id.tv_share).performClick();

        // Right after the click the two-option dialog may still be the current one, so the wait
        // yields null until the grid has replaced it.
        NumberGridDialog grid = (NumberGridDialog) await(() -> HomeUi.dialog(page) instanceof NumberGridDialog ? HomeUi.dialog(page) : null);
        View root = grid.requireView();
        // Row 0 means no delay and row 10 reads 10 seconds; picking row 3 stores 3000, three
        // seconds kept in milliseconds.
        assertEquals("不开启", ((TextView) row(root, R.id.rv_delay, 0).findViewById(R.id.tv_countdown)).getText().toString());
        assertEquals("10秒", ((TextView) row(root, R.id.rv_delay, 10).findViewById(R.id.tv_countdown)).getText().toString());
        row(root, R.id.rv_delay, 3).performClick();
        assertEquals(3000, PrefsStore.INSTANCE.getDelayedTime(HomeUi.app()));

        // Once the delay is stored the page downloads and shares: the chooser wraps an ACTION_SEND
        // intent.
        Intent chooser = await(HomeUi::started);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The download lands in the external cache dir under the voice URL's last path segment and
        // must not be empty.
        String name = new File(item(page, 0).getUrl()).getName();
        assertTrue(new File(page.requireActivity().getExternalCacheDir(), name).length() > 0);
    }
}
