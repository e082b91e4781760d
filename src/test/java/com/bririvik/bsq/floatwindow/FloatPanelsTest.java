/*
 * Exercises the float window's side panels: the collections panel (its audio and package tabs, a
 * package's voice list, no sign-in, a server that goes away), the saved-works panel with its
 * pull-to-refresh, and the voice-change panel's sound and environment picks. Each test starts from
 * the window that FloatTestBase shows, drives clicks and listeners on the main thread and then
 * uses waitFor so that network calls, database reads and engine passes can finish. Collection
 * tests call signInWithCollections first, so that the server holds one collected voice and one
 * package. Voice-change tests read envCache, whose keys carry the picked position (sound_0_env_2,
 * later with _1.0_1.0 added), to see which outputs a pass stored.
 */
package com.bririvik.bsq.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bririvik.bsq.data.bean.VPackageBean;
import com.bririvik.bsq.db.VoiceContDataBase;
import com.bririvik.bsq.db.entity.VoiceContEntity;
import com.bririvik.bsq.home.HomeUi;
import com.bririvik.bsq.voice.ChangeVoiceTest.EngineHold;
import com.bririvik.bsq.widget.MyFloatCollectView;
import com.bririvik.bsq.widget.MyFloatWhineView;
import com.bririvik.bsq.widget.MyFloatWorksView;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import voice.VoiceApi;

public class FloatPanelsTest extends FloatTestBase {

    /** Signs in on the stand-in server, and collects voice 1001 and package 101 through the app's client. */
    private void signInWithCollections() throws Exception {
        // Collections only need a signed-in user, so the VIP flag stays off.
        HomeUi.signIn("float-openid", false);
        VoiceApi voiceApi = KoinJavaComponent.get(VoiceApi.class);
        // runBlocking waits for each suspend call, so both collections exist on the server before
        // any panel asks for them.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> voiceApi.addVoiceCollect(1001, c));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> voiceApi.addPackageCollect(101, c));
    }

    @Test
    public void collectionsPanelListsCollectedAudiosPackagesAndAPackagesVoices() throws Exception {
        signInWithCollections();
        window.collectLabelRight.performClick();
        MyFloatCollectView panel = window.collectViewRight;
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The audio list loads asynchronously, so the test waits up to 200 rounds of 25 ms for the
        // single collected voice.
        waitFor(() -> panel.audioAdapter.getItemCount() == 1);
        assertEquals(1001, panel.audioAdapter.getItem(0).getId());

        panel.voiceTab.performClick();
        // Switching tabs swaps the recycler's adapter. Checking both the adapter and its count
        // makes sure the package list is the one on screen and has loaded.
        waitFor(() -> panel.audioRecycler.getAdapter() == panel.voiceAdapter && panel.voiceAdapter.getItemCount() == 1);
        VPackageBean pkg = panel.voiceAdapter.getItem(0);
        assertEquals(101, pkg.getId());

        // Under Robolectric a RecyclerView has no child views until it is measured and laid out.
        // Without these two calls, findViewHolderForAdapterPosition(0) returns null.
        panel.audioRecycler.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        panel.audioRecycler.layout(0, 0, 320, 400);
        panel.audioRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, panel.detailContainer.getVisibility());
        // The package's voices load after the row click. The count label then shows the same
        // number as the list, which is 3 here.
        waitFor(() -> panel.voiceListAdapter.getItemCount() == 3);
        assertEquals("（3个内容）", panel.countText.getText().toString());
    }

    /** On a device an exception that reaches the main thread's handler ends the app. */
    @Test
    public void collectionsPanelOutlivesAServerThatCannotBeReached() throws Exception {
        signInWithCollections();
        window.collectLabelRight.performClick();
        MyFloatCollectView panel = window.collectViewRight;
        waitFor(() -> panel.audioAdapter.getItemCount() == 1);
        panel.voiceTab.performClick();
        waitFor(() -> panel.voiceAdapter.getItemCount() == 1);
        // Any exception that reaches the main thread is stored in crashes instead of failing the
        // test at once. The old handler is restored in the finally block.
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        // From here on every request the panel makes fails, because nothing answers at the
        // server's address.
        server.stop();
        try {
            panel.audioRecycler.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            panel.audioRecycler.layout(0, 0, 320, 400);
            // The row click and both tab switches run while the server is down, so each load they
            // start can only fail.
            panel.audioRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
            panel.voiceTab.performClick();
            panel.audioTab.performClick();
            idle(); // the requests go out
            // The sleep gives the failing requests on worker threads time to return. The second
            // idle runs whatever they posted back to the main thread.
            Thread.sleep(1000);
            idle();
        } finally {
            main.setUncaughtExceptionHandler(handler);
            // The server is started again and its address is stored where the app and HomeUi.http
            // read it, so later tests reach it.
            System.setProperty("bsq.server.url", server.start());
        }
        // Comparing with List.of() shows the whole list of exceptions if any were caught.
        assertEquals(List.of(), crashes);
    }

    @Test
    public void collectionsPanelAsksNothingWhenNoOneIsSignedIn() throws Exception {
        window.collectLabelRight.performClick();
        // With no one signed in nothing is loaded, so after a short wait and an idle the audio
        // list is still empty.
        Thread.sleep(100);
        idle();
        assertEquals(0, window.collectViewRight.audioAdapter.getItemCount());
    }

    @Test
    public void worksPanelListsSavedWorksAndPullingRefreshesThem() throws Exception {
        VoiceContEntity first = new VoiceContEntity(null, "one", "/works/one.wav", "2026-01-01 10:00:00", 0, new ObservableBoolean(false));
        VoiceContDataBase.Companion.getInstance().getVoiceContDao().insert(first);
        // The count is checked right after construction, so the panel has read the one saved work
        // by the time its constructor returns.
        MyFloatWorksView panel = new MyFloatWorksView(activity, null);
        assertEquals(1, panel.worksAdapter.getItemCount());

        VoiceContEntity second = new VoiceContEntity(null, "two", "/works/two.wav", "2026-01-01 11:00:00", 0, new ObservableBoolean(false));
        VoiceContDataBase.Companion.getInstance().getVoiceContDao().insert(second);
        // SwipeRefreshLayout has no public getter for its listener, so the private mListener field
        // is read by reflection and fired as a pull would fire it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(panel.refreshLayout)).onRefresh();
        idle();
        assertEquals(1, panel.worksAdapter.getItemCount()); // the list reloads after 1.5 s
        // The wait allows up to 5 s (200 × 25 ms), which covers the reload delay.
        waitFor(() -> panel.worksAdapter.getItemCount() == 2);
        // Once the reload is done, the spinner must be cleared as well.
        assertFalse(panel.refreshLayout.isRefreshing());
    }

    @Test
    public void anEnvironmentWithTheOriginalVoiceAppliesThatScene() throws Exception {
        MyFloatWhineView panel = new MyFloatWhineView(activity, null);
        String input = new File(activity.getCacheDir(), "tone.wav").getPath();
        // writeWav makes a known 440 Hz tone, so the output can be compared with a fixed input.
        writeWav(input);
        panel.setRecordFilePath(input);
        panel.envTab.performClick();
        // The environment tab is active, so the pick at position 2 is stored under the key
        // sound_0_env_2.
        panel.soundItemListener.a(panel.effectAdapter, null, 2);
        waitFor(() -> panel.envCache.containsKey("sound_0_env_2"));
        byte[] in = Files.readAllBytes(new File(input).toPath());
        byte[] out = Files.readAllBytes(new File(panel.envCache.get("sound_0_env_2")).toPath());
        // Only the samples are compared: the first 44 bytes are the WAV header, and headers can
        // match even when the scene has changed the audio.
        assertFalse(Arrays.equals(Arrays.copyOfRange(in, 44, in.length), Arrays.copyOfRange(out, 44, out.length)));
    }

    @Test
    public void afterAResetPicksGoToTheSoundListAgain() {
        MyFloatWhineView panel = new MyFloatWhineView(activity, null);
        panel.envTab.performClick();
        // resetState runs after the environment tab was chosen, so the next pick shows whether
        // that tab choice survives a reset.
        panel.resetState();
        panel.soundItemListener.a(panel.effectAdapter, null, 3);
        assertEquals(3, panel.selectedSound);
        assertEquals(0, panel.selectedEnv);
        // assertNotEquals with TRUE passes whether the flag is false or null; environment item 3
        // must simply not be marked.
        assertNotEquals(Boolean.TRUE, panel.envList.get(3).getSelected());
    }

    @Test
    public void aPickWhileAPassRunsKeepsEachResultUnderItsOwnPick() throws Exception {
        record();
        // The change panel opens from the left label, and the test then reads it as
        // whineViewRight.
        window.changeLabelLeft.performClick();
        MyFloatWhineView panel = window.whineViewRight;
        panel.envTab.performClick();
        panel.soundItemListener.a(panel.effectAdapter, null, 2);
        // EngineHold.idle() ensures that no pass is still running, so the cache snapshot taken
        // next is complete.
        waitFor(() -> EngineHold.idle() && panel.envCache.containsKey("sound_0_env_2_1.0_1.0"));
        // The snapshot is copied so that later passes cannot change what is compared at the end.
        Map<String, String> made = new HashMap<>(panel.envCache);
        // EngineHold(0) holds the first engine pass of the next pick.
        EngineHold hold = new EngineHold(0);
        try {
            panel.soundItemListener.a(panel.effectAdapter, null, 1); // its scene pass is held
            hold.awaitHeld();
            panel.soundItemListener.a(panel.effectAdapter, null, 2); // made before: played as it is
        } finally {
            hold.release();
        }
        // Releasing the hold lets pick 1 finish. Every entry stored before it must still point at
        // the same file.
        waitFor(() -> EngineHold.idle() && panel.envCache.containsKey("sound_0_env_1_1.0_1.0"));
        made.forEach((key, path) -> assertEquals(path, panel.envCache.get(key)));

        // EngineHold(1) lets the scene pass run and holds the pass after it.
        hold = new EngineHold(1);
        try {
            panel.soundItemListener.a(panel.effectAdapter, null, 3); // its scene is made, its tempo pass held
            hold.awaitHeld();
            Thread.sleep(2);
            panel.soundItemListener.a(panel.effectAdapter, null, 4); // a new pass: the held one is dropped
        } finally {
            hold.release();
        }
        // Pick 4 finishes normally, while the held pass for pick 3 stores nothing.
        waitFor(() -> EngineHold.idle() && panel.envCache.containsKey("sound_0_env_4_1.0_1.0"));
        panel.soundItemListener.a(panel.effectAdapter, null, 3);
        assertEquals(5, panel.generateMode); // the tempo/pitch pass on the made scene
        // Picking 3 again starts from its stored scene and runs only the tempo/pitch pass, which
        // finally stores the pick-3 key.
        waitFor(() -> EngineHold.idle() && panel.envCache.containsKey("sound_0_env_3_1.0_1.0"));
    }
}
