/*
 * Exercises the works tab against a Room database and a test HTTP server. The tab's pager, the
 * user's saved works (play, rename, delete, share) and the collected packages and audios are all
 * reached through the UI. work() inserts a row and writes a 64-byte file, and it registers that
 * file with Robolectric's MediaPlayer shadow so playback can prepare. Each test opens its page
 * through HomeUi and polls with await for asynchronous loads, dialogs and toasts. The player is a
 * process-wide singleton, so stopPlayer runs after every test.
 */
package com.bririvik.bsq.works;

import static com.bririvik.bsq.home.HomeUi.await;
import static com.bririvik.bsq.home.HomeUi.open;
import static com.bririvik.bsq.home.HomeUi.row;
import static com.bririvik.bsq.home.HomeUi.started;
import static com.bririvik.bsq.home.HomeUi.startedPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import app.collect.AudioPlayer;
import app.popup.NameInputDialog;
import app.tutorial.VoiceListFragment;
import app.util.PrefsStore;
import app.works.MyLoveAudioListFragment;
import app.works.MyLoveListFragment;
import app.works.MyWorksListFragment;
import app.works.WorksFragment;
import com.bririvik.bsq.AppTestBase;
import com.bririvik.bsq.R;
import com.bririvik.bsq.db.VoiceContDataBase;
import com.bririvik.bsq.db.entity.VoiceContEntity;
import com.bririvik.bsq.home.HomeUi;
import com.bririvik.bsq.module.login.UserLoginActivity;
import dao.VoiceContDao;
import index.IndexHolder;
import index.UpdataMyCollectDataEvent;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The works tab: its pages, the saved works (Room) and the collections. */
public class WorksTest extends AppTestBase {

    /**
     * The singleton AudioPlayer outlives a test, so it is stopped here to keep playback from
     * reaching the next test.
     */
    @After
    public void stopPlayer() {
        AudioPlayer.getInstance().stop();
    }

    /**
     * Each call fetches the DAO from the singleton database, so all helpers and pages see the same
     * rows.
     */
    private static VoiceContDao dao() {
        return VoiceContDataBase.Companion.getInstance().getVoiceContDao();
    }

    /** A saved work with its file in the app's external files (where recordings go from API 30 on), ready to play. */
    private static VoiceContEntity work(String name) throws Exception {
        // The file sits under the app's external files directory, in the audio folder the app
        // reads.
        File file = new File(HomeUi.app().getExternalFilesDir(null), "DCIM/vsapp1/audio/" + name + ".wav");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[64]);
        // ShadowMediaPlayer can only prepare sources it knows; this registers a 500 ms duration
        // with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(500, 0));
        VoiceContEntity entity = new VoiceContEntity(null, name, file.getPath(), "0:01", 1, new androidx.databinding.ObservableBoolean(false));
        // insert returns the generated row id; storing it back is what lets update and delete find
        // the row later.
        entity.setId(dao().insert(entity));
        return entity;
    }

    private static MyWorksListFragment myWorks() {
        return HomeUi.page(open(MyWorksListFragment.class, null));
    }

    @Test
    public void daoQueries() throws Exception {
        VoiceContEntity a = work("a");
        work("b");
        // getAll returns the rows in the order they were inserted here, which gives "[a, b]".
        assertEquals("[a, b]", names());
        a.setName("a2");
        // update and delete each return the number of rows changed; 1 means the stored id matched.
        assertEquals(1, dao().update(a));
        assertEquals(1, dao().delete(a));
        assertEquals("[b]", names());
    }

    /**
     * Joins names with ", " inside brackets; with no rows it gives "[]".
     */
    private static String names() {
        StringBuilder out = new StringBuilder();
        for (VoiceContEntity e : dao().getAll()) out.append(out.length() == 0 ? "" : ", ").append(e.getName());
        return "[" + out + "]";
    }

    @Test
    public void pageSwitchStopsPlaybackAndCollectionsNeedLogin() throws Exception {
        WorksFragment works = HomeUi.page(open(WorksFragment.class, null));
        boolean[] stopped = {false};
        AudioPlayer.getInstance().play(work("w").getPath(), new AudioPlayer.PlayerCallback() {
            public void onStart() {}
            public void onStop() { stopped[0] = true; }
            public void onComplete() {}
        });
        // When signed out, the second tab starts the login screen and the pager stays on page 0.
        works.onSecondTabClick(works.requireView());
        assertEquals(UserLoginActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(0, works.getBinding().viewPager.getCurrentItem());

        HomeUi.signIn("works", false);
        works.onSecondTabClick(works.requireView());
        assertEquals(1, works.getBinding().viewPager.getCurrentItem());
        // The switch stops the player through its onStop callback, which may come later, so the
        // flag is awaited.
        assertNotNull(await(() -> stopped[0]));
    }

    @Test
    public void myWorksShowsTheEmptyViewThenRefreshesOnTheTabEvent() throws Exception {
        MyWorksListFragment page = myWorks();
        assertNotNull(await(() -> HomeUi.withText(page.requireView(), "还没有作品，快去录一段变声吧")));
        work("new");
        // Posting IndexHolder(2) makes the page reload, and the new work replaces the empty text.
        EventBus.getDefault().post(new IndexHolder(2));
        assertNotNull(await(() -> row(page.requireView(), R.id.recyclerView, 0)));
        assertNull(HomeUi.withText(page.requireView(), "还没有作品，快去录一段变声吧"));
    }

    @Test
    public void playAndPauseSwapTheWorksIcon() throws Exception {
        work("p");
        MyWorksListFragment page = myWorks();
        // Polls until the first row is laid out and returns its play icon.
        ImageView icon = await(() -> {
            View row = row(page.requireView(), R.id.recyclerView, 0);
            return row == null ? null : (ImageView) row.findViewById(R.id.item_works_play);
        });
        icon.performClick();
        assertNotNull(await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.item_pause));
        // Moving the main looper 1 s past the 500 ms media duration completes playback, so the
        // icon returns to play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.item_play));
    }

    @Test
    public void renameNeedsANameOfAtMost45AndDeleteRemovesTheWork() throws Exception {
        work("old");
        MyWorksListFragment page = myWorks();
        await(() -> row(page.requireView(), R.id.recyclerView, 0));
        row(page.requireView(), R.id.recyclerView, 0).findViewById(R.id.item_works_menu).performClick();
        // In the row menu, the view with id tv_collect opens the rename dialog.
        await(() -> HomeUi.dialog(page)).requireView().findViewById(R.id.tv_collect).performClick();
        NameInputDialog input = (NameInputDialog) await(() -> HomeUi.dialog(page) instanceof NameInputDialog ? HomeUi.dialog(page) : null);
        EditText name = input.requireView().findViewById(R.id.et_name);
        // An empty name is refused with a toast and the dialog stays open.
        name.setText("");
        input.requireView().findViewById(R.id.tv_comfirm).performClick();
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        // Fifty characters are typed, but the stored name has 45, so the longer input is cut
        // rather than refused.
        name.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
        input.requireView().findViewById(R.id.tv_comfirm).performClick();
        assertNotNull(await(() -> "已修改成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(45, dao().getAll().get(0).getName().length());

        row(page.requireView(), R.id.recyclerView, 0).findViewById(R.id.item_works_menu).performClick();
        // The wait requires the new menu dialog's view and its tv_delet, since the rename dialog
        // may still be the one found.
        await(() -> HomeUi.dialog(page) != null && HomeUi.dialog(page).getView() != null && HomeUi.dialog(page).requireView().findViewById(R.id.tv_delet) != null);
        HomeUi.dialog(page).requireView().findViewById(R.id.tv_delet).performClick();
        assertNotNull(await(() -> "已删除".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(dao().getAll().isEmpty());
    }

    @Test
    public void shareOpensTheWorkAfterTheDelayDialog() throws Exception {
        shadowOf(HomeUi.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        work("s");
        MyWorksListFragment page = myWorks();
        await(() -> row(page.requireView(), R.id.recyclerView, 0));
        row(page.requireView(), R.id.recyclerView, 0).findViewById(R.id.item_works_share).performClick();
        await(() -> HomeUi.dialog(page)).requireView().findViewById(R.id.tv_file).performClick();
        View grid = await(() -> HomeUi.dialog(page) instanceof app.popup.NumberGridDialog ? HomeUi.dialog(page).getView() : null);
        // The third delay entry stores 2000 ms in PrefsStore; after it, an ACTION_VIEW intent
        // opens the work.
        row(grid, R.id.rv_delay, 2).performClick();
        assertEquals(2000, PrefsStore.INSTANCE.getDelayedTime(HomeUi.app()));
        assertEquals(Intent.ACTION_VIEW, await(HomeUi::started).getAction());
    }

    @Test
    public void collectionsListThePackagesAndReloadOnTheCollectEvent() throws Exception {
        // signIn returns the user whose token authorises the collect calls to the test server.
        String token = HomeUi.signIn("love", false).getToken();
        HomeUi.http("POST", "api/app/voice/content/package/collect?id=101", null, token);
        MyLoveListFragment page = HomeUi.page(open(MyLoveListFragment.class, null));
        assertNotNull(await(() -> row(page.requireView(), R.id.recyclerView, 0)));
        row(page.requireView(), R.id.recyclerView, 0).performClick();
        assertEquals(VoiceListFragment.class.getName(), startedPage(started()));

        HomeUi.http("POST", "api/app/voice/content/package/collect?id=102", null, token);
        // The collect event makes the page reload, so the second package collected through the
        // server appears as row 1.
        EventBus.getDefault().post(new UpdataMyCollectDataEvent());
        assertNotNull(await(() -> row(page.requireView(), R.id.recyclerView, 1)));
    }

    @Test
    public void collectedAudiosPlayUncollectAndOpenAsAudio() throws Exception {
        shadowOf(HomeUi.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        String token = HomeUi.signIn("audio", false).getToken();
        HomeUi.http("POST", "api/app/voice/content/v1/collect?id=1001", null, token);
        HomeUi.http("POST", "api/app/voice/content/v1/collect?id=2002", null, token);
        MyLoveAudioListFragment page = HomeUi.page(open(MyLoveAudioListFragment.class, null));
        assertNotNull(await(() -> row(page.requireView(), R.id.recyclerView, 1)));

        // The first row's URL gets media info so that the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(page.getListAdapter().getCurrentList().get(0).getUrl()), new ShadowMediaPlayer.MediaInfo(500, 0));
        row(page.requireView(), R.id.recyclerView, 0).findViewById(R.id.iv_play_voice).performClick();
        assertNotNull(await(() -> page.getListAdapter().getCurrentList().get(0).isPlayFlag()));

        row(page.requireView(), R.id.recyclerView, 0).findViewById(R.id.iv_audio_download).performClick();
        await(() -> HomeUi.dialog(page)).requireView().findViewById(R.id.tv_file).performClick();
        View grid = await(() -> HomeUi.dialog(page) instanceof app.popup.NumberGridDialog ? HomeUi.dialog(page).getView() : null);
        row(grid, R.id.rv_delay, 0).performClick();
        Intent open = await(HomeUi::started);
        assertEquals("audio/*", open.getType());

        row(page.requireView(), R.id.recyclerView, 0).findViewById(R.id.iv_collect_voice).performClick();
        assertNotNull(await(() -> page.getListAdapter().getCurrentList().size() == 1));
        // The server's collect list no longer holds id 2002, which shows that row 0 was that
        // audio.
        assertTrue(!HomeUi.http("GET", "api/app/voice/content/v1/collect?page=1&size=30", null, token).contains("\"id\":2002"));
    }
}
