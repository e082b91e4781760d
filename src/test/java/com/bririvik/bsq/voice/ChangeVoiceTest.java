/*
 * Exercises the voice-changer page from end to end in Robolectric: recording, picking a voice or a
 * scene in its two grids, saving a work to the works database and playing it from the works list.
 * Each changed file is cached in the fragment's resultCache map, which the tests read by
 * reflection along with changeVoiceOption. They also watch the engine's background thread by its
 * name. EngineHold plants a Timber tree that blocks one engine pass at its first progress message,
 * so a test can tap while a change is still running and then release it.
 */
package com.bririvik.bsq.voice;

import static com.bririvik.bsq.home.HomeUi.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.base2.FragmentContainerActivity;
import app.collect.AudioPlayer;
import app.collect.AudioRecorder;
import app.collect.RecordingStorage;
import app.member.MemberFragment;
import app.popup.AudioRecordDialog;
import app.popup.MessageDialog;
import app.prefs.UserPrefs;
import app.works.MyWorksListFragment;
import changevoice.AudioChangeVoiceFragment;
import com.ahzy.common.data.bean.User;
import com.bririvik.bsq.AppTestBase;
import com.bririvik.bsq.R;
import com.bririvik.bsq.db.VoiceContDataBase;
import com.bririvik.bsq.db.entity.VoiceContEntity;
import com.bririvik.bsq.home.HomeUi;
import com.bririvik.bsq.module.main.HomeTabActivity;
import com.huawei.hms.audioeditor.sdk.ChangeVoiceOption;
import index.IndexHolder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import timber.log.Timber;

/** J19: change the voice of a recording, save it as a work and play it in the works tab. */
public class ChangeVoiceTest extends AppTestBase {

    /**
     * Unlike Ui.await, this only idles the main looper without moving its clock. It tries up to
     * 500 times with a 20 ms sleep, about 10 s in all, so engine threads have time to finish. Both
     * false and null count as "not yet".
     */
    static <T> T await(Supplier<T> condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(20);
        }
        return null;
    }

    static void signIn(boolean vip) {
        // Writes the user straight into the preferences with no login request. vip decides whether
        // saving a work passes the membership check.
        UserPrefs.INSTANCE.saveUser(RuntimeEnvironment.getApplication(), new User(7L, "token", "u", null, vip, null, null));
    }

    /** A short recording of the app's recorder, as the voice changer is handed one. */
    private static Bundle recording() throws InterruptedException {
        String path = RecordingStorage.getAudioDir(RuntimeEnvironment.getApplication()) + "short.mp3";
        AudioRecorder.getInstance().setOutputPath(path);
        AudioRecorder.getInstance().start();
        Thread.sleep(200);
        AudioRecorder.getInstance().stop();
        Bundle extras = new Bundle();
        extras.putString("intent_record_audio_path", path);
        // The page gets a fixed time of 1000 ms, not the roughly 200 ms actually recorded.
        extras.putLong("intent_record_audio_time", 1000L);
        return extras;
    }

    public static class Saved {
        /**
         * Collects the index of every IndexHolder event posted while registered, in order of
         * arrival.
         */
        final List<Integer> indexes = new ArrayList<>();

        @Subscribe
        public void on(IndexHolder e) { indexes.add(e.getIndex()); }
    }

    @Test
    public void recordPreviewThenConvertSavesTheChangedWorkThatTheWorksTabPlays() throws Exception {
        signIn(true);
        HomeTabActivity home = RecordTest.home();
        AudioRecordDialog recorder = RecordTest.recordOnHome(home);
        String recording = recorder.audioPath;
        recorder.saveButton.performClick();
        // The save button starts the voice changer for a result, and opening that intent gives the
        // changer page.
        Activity activity = open(shadowOf(home).getNextStartedActivityForResult().intent);
        assertEquals("00:03", ((android.widget.TextView) activity.findViewById(R.id.tv_record_time)).getText().toString());
        // Counted before converting, so the save can be checked as adding exactly one row.
        int before = works().size();
        RecyclerView voices = activity.findViewById(R.id.strak_recycle_view);
        voices.findViewHolderForAdapterPosition(1).itemView.performClick(); // 大叔: voice change, then speed/pitch
        Fragment page = ((FragmentContainerActivity) activity).getFragment();
        // A MessageDialog stays up while the preview runs; its removal marks the preview as
        // finished.
        assertNotNull("preview done", await(() ->
                page.getChildFragmentManager().findFragmentByTag(MessageDialog.class.getName()) == null));
        Saved saved = new Saved();
        // Registered only around the save so that events from other steps aren't counted. The
        // finally block unregisters even when an assertion fails.
        EventBus.getDefault().register(saved);
        try {
            clickText(activity, "保存作品");
            assertNotNull(await(activity::isFinishing));
        } finally {
            EventBus.getDefault().unregister(saved);
        }
        List<VoiceContEntity> works = works();
        assertEquals(before + 1, works.size());
        VoiceContEntity work = works.get(works.size() - 1);
        assertEquals(Integer.valueOf(1), work.getState());
        assertTrue(work.getPath().startsWith(RecordingStorage.getAudioDir(activity)));
        byte[] changed = Files.readAllBytes(Paths.get(work.getPath()));
        // More than 44 bytes means the file holds data beyond the length of a WAV header, the same
        // 44 bytes that pcm() skips.
        assertTrue(changed.length > 44);
        // Compares content hashes, so a save that merely copied the recording fails here.
        assertNotEquals("changed, not the recording", Arrays.hashCode(Files.readAllBytes(Paths.get(recording))), Arrays.hashCode(changed));
        assertEquals(Arrays.asList(2), saved.indexes);

        MyWorksListFragment list = HomeUi.page(open(MyWorksListFragment.class, null));
        // Polls until row 0 of the works list exists and has its play button.
        ImageView play = await(() -> {
            android.view.View row = HomeUi.row(list.requireView(), R.id.recyclerView, 0);
            return row == null ? null : (ImageView) row.findViewById(R.id.item_works_play);
        });
        // ShadowMediaPlayer needs media info for a data source before it can prepare it: here a
        // 1000 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(work.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        play.performClick();
        // The play icon switching to item_pause is the sign that playback started.
        assertNotNull("the works tab plays it", await(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.mipmap.item_pause));
        // Stops the shared player singleton so that playback doesn't carry into other tests.
        AudioPlayer.getInstance().stop();
    }

    @Test
    public void convertNeedsLoginThenMembership() throws Exception {
        // Relies on starting signed out: the first save must stop at login, then a non-vip user
        // must stop at membership, and neither adds a work.
        int before = works().size();
        Activity activity = open(AudioChangeVoiceFragment.class, recording());
        clickText(activity, "保存作品");
        assertEquals("请先登录~", ShadowToast.getTextOfLatestToast());
        assertEquals("com.bririvik.bsq.module.login.UserLoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        signIn(false);
        clickText(activity, "保存作品");
        assertEquals("请开通会员~", ShadowToast.getTextOfLatestToast());
        Intent member = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberFragment.class.getName(), member.getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT));
        // The -1 default would reveal a missing extra, which keeps it distinct from the expected
        // 0.
        assertEquals(0, member.getIntExtra("intent_look_member_type", -1));
        assertEquals(before, works().size());
    }

    @Test
    public void recordAgainReturnsOk() throws Exception {
        Activity activity = open(AudioChangeVoiceFragment.class, recording());
        clickText(activity, "重新录音");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aBackgroundTapAppliesThatSceneWithTheChosenVoice() throws Exception {
        Bundle extras = recording();
        Activity activity = open(AudioChangeVoiceFragment.class, extras);
        Fragment page = ((FragmentContainerActivity) activity).getFragment();
        Map<String, String> results = results(page);
        clickText(activity, "场景");
        tap(activity, R.id.bgs_recycle_view, 2); // 广播 on the original voice
        // The key starts with voice 0 and scene 2. The engine thread must also be gone, so that
        // its result handling has finished.
        assertNotNull(await(() -> EngineHold.idle() && results.containsKey("sound_0_env_2_1.0_1.0")));
        // Header bytes are skipped on both sides so that only samples are compared; the scene must
        // change them.
        assertFalse(Arrays.equals(pcm(extras.getString("intent_record_audio_path")), pcm(results.get("sound_0_env_2"))));

        clickText(activity, "变声");
        tap(activity, R.id.strak_recycle_view, 2); // 萝莉
        // After the voice tap, the cache gains a key for voice 2 with scene 2, so the scene chosen
        // earlier is kept.
        assertNotNull(await(() -> EngineHold.idle() && HomeUi.dialog(page) == null && results.containsKey("sound_2_env_2_1.0_1.0")));
        clickText(activity, "场景");
        tap(activity, R.id.bgs_recycle_view, 1);
        // Tapping another scene keeps the chosen voice in the option used for the change.
        assertEquals(ChangeVoiceOption.VoiceType.CUTE, ((ChangeVoiceOption) field(page, "changeVoiceOption")).getVoiceType());
        assertNotNull(await(() -> EngineHold.idle() && HomeUi.dialog(page) == null && results.containsKey("sound_2_env_1_1.0_1.0")));
    }

    @Test
    public void aTapWhileAChangeRunsLeavesTheResultsOfOtherSelections() throws Exception {
        Activity activity = open(AudioChangeVoiceFragment.class, recording());
        Map<String, String> results = results(((FragmentContainerActivity) activity).getFragment());
        clickText(activity, "场景");
        tap(activity, R.id.bgs_recycle_view, 2);
        assertNotNull(await(() -> EngineHold.idle() && results.containsKey("sound_0_env_2_1.0_1.0")));
        Map<String, String> made = new HashMap<>(results);
        // skip 0 holds the first pass from here on, which is the one started by the scene tap
        // below.
        EngineHold hold = new EngineHold(0);
        try {
            tap(activity, R.id.bgs_recycle_view, 1); // its scene step is held
            hold.awaitHeld();
            // Scene 2 is already cached, so this tap is made while the held pass is still blocked.
            tap(activity, R.id.bgs_recycle_view, 2); // made before: played as it is
        } finally {
            // Released in finally, so a failing tap can't leave the engine thread blocked for up
            // to 30 s.
            hold.release();
        }
        // release() has joined the held pass, yet the map equals the snapshot: its scene 1 result
        // is not cached once another scene was tapped.
        assertEquals(made, results);
    }

    @Test
    public void aFailedChangeClosesItsDialogAndSaysSo() throws Exception {
        Bundle gone = new Bundle();
        // No file exists at this path, which makes the change fail.
        gone.putString("intent_record_audio_path", RecordingStorage.getAudioDir(RuntimeEnvironment.getApplication()) + "gone.mp3");
        Activity activity = open(AudioChangeVoiceFragment.class, gone);
        Fragment page = ((FragmentContainerActivity) activity).getFragment();
        tap(activity, R.id.strak_recycle_view, 1);
        assertNotNull(await(() -> HomeUi.dialog(page) == null && "变声失败".equals(ShadowToast.getTextOfLatestToast())));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> results(Fragment page) throws Exception {
        return (Map<String, String>) field(page, "resultCache");
    }

    /**
     * getDeclaredField looks only at the runtime class, so a field declared in a superclass throws
     * NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static void tap(Activity activity, int grid, int position) {
        HomeUi.row(activity.getWindow().getDecorView(), grid, position).performClick();
    }

    private static byte[] pcm(String wav) throws Exception {
        byte[] b = Files.readAllBytes(Paths.get(wav));
        // Drops the first 44 bytes, the size of a canonical WAV header. A file shorter than 44
        // bytes makes copyOfRange throw.
        return Arrays.copyOfRange(b, 44, b.length);
    }

    /**
     * Holds one pass of the voice engine at its start, as a slow engine keeps a change running: the
     * stand-in reports progress 0 through the app's logger first, on the pass's own thread.
     */
    public static class EngineHold extends Timber.Tree {
        /**
         * Counts every progress-0 message, held or not, to pick which pass to hold.
         */
        private final AtomicInteger passes = new AtomicInteger();
        /**
         * held tells the test that the pass is blocked; go lets the pass continue.
         */
        private final CountDownLatch held = new CountDownLatch(1), go = new CountDownLatch(1);
        private final int skip;
        /**
         * Written on the pass's thread and read by release() on the test thread, hence volatile.
         */
        private volatile Thread thread;

        /** Lets skip passes through and holds the next. */
        public EngineHold(int skip) {
            this.skip = skip;
            Timber.plant(this);
        }

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // getAndIncrement counts each match once. With skip 0, the first progress-0 pass gets
            // 0 and is held, while any later one gets 1, 2 and so on and runs on.
            if (!message.endsWith("onProgress：0") || passes.getAndIncrement() != skip) return;
            thread = Thread.currentThread();
            held.countDown();
            try {
                // Bounded at 30 s, so a test that never releases can't keep the pass blocked
                // indefinitely.
                go.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that the InterruptedException cleared.
                Thread.currentThread().interrupt();
            }
        }

        /** No pass runs, the handling of its result included. */
        public static boolean idle() {
            // True when no live thread is named HAE-file-effect.
            return Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("HAE-file-effect"));
        }

        public void awaitHeld() throws InterruptedException {
            assertTrue("a pass started", held.await(10, TimeUnit.SECONDS));
        }

        /** Lets the held pass go on and waits until its thread, the handling of its result included, ends. */
        public void release() throws InterruptedException {
            // Uprooted before go opens, so the released pass's logs no longer reach this tree.
            Timber.uproot(this);
            go.countDown();
            // thread stays null when no pass was held, and the join is bounded at 10 s.
            if (thread != null) thread.join(10_000);
        }
    }

    static List<VoiceContEntity> works() {
        // Reads every saved work row through the DAO on the calling thread.
        return VoiceContDataBase.Companion.getInstance().getVoiceContDao().getAll();
    }

    /** Clicks the page's button showing the text. */
    static void clickText(Activity activity, String text) {
        List<android.view.View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the label, ignoring case, so the
        // assertion below requires the label to be unique in the window.
        activity.getWindow().getDecorView().findViewsWithText((ArrayList<android.view.View>) found, text,
                android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
        // Runs what the click posted to the main looper before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
