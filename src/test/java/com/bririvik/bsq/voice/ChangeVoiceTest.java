package com.bririvik.bsq.voice;

import static com.bririvik.bsq.home.HomeUi.open;
import static org.junit.Assert.assertEquals;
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
import index.IndexHolder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** J19: change the voice of a recording, save it as a work and play it in the works tab. */
public class ChangeVoiceTest extends AppTestBase {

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
        UserPrefs.INSTANCE.saveUser(RuntimeEnvironment.getApplication(), new User(7L, "token", "u", null, vip, null, null));
    }

    /** A short recording of the app's recorder, as the voice changer is handed one. */
    private static Bundle recording() {
        String path = RecordingStorage.getAudioDir(RuntimeEnvironment.getApplication()) + "short.mp3";
        AudioRecorder.getInstance().setOutputPath(path);
        AudioRecorder.getInstance().start();
        AudioRecorder.getInstance().stop();
        Bundle extras = new Bundle();
        extras.putString("intent_record_audio_path", path);
        extras.putLong("intent_record_audio_time", 1000L);
        return extras;
    }

    public static class Saved {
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
        Activity activity = open(shadowOf(home).getNextStartedActivityForResult().intent);
        assertEquals("00:03", ((android.widget.TextView) activity.findViewById(R.id.tv_record_time)).getText().toString());
        int before = works().size();
        RecyclerView voices = activity.findViewById(R.id.strak_recycle_view);
        voices.findViewHolderForAdapterPosition(1).itemView.performClick(); // 大叔: voice change, then speed/pitch
        Fragment page = ((FragmentContainerActivity) activity).getFragment();
        assertNotNull("preview done", await(() ->
                page.getChildFragmentManager().findFragmentByTag(MessageDialog.class.getName()) == null));
        Saved saved = new Saved();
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
        assertTrue(changed.length > 44);
        assertNotEquals("changed, not the recording", Arrays.hashCode(Files.readAllBytes(Paths.get(recording))), Arrays.hashCode(changed));
        assertEquals(Arrays.asList(2), saved.indexes);

        MyWorksListFragment list = HomeUi.page(open(MyWorksListFragment.class, null));
        ImageView play = await(() -> {
            android.view.View row = HomeUi.row(list.requireView(), R.id.recyclerView, 0);
            return row == null ? null : (ImageView) row.findViewById(R.id.item_works_play);
        });
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(work.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        play.performClick();
        assertNotNull("the works tab plays it", await(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.mipmap.item_pause));
        AudioPlayer.getInstance().stop();
    }

    @Test
    public void convertNeedsLoginThenMembership() throws Exception {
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

    static List<VoiceContEntity> works() {
        return VoiceContDataBase.Companion.getInstance().getVoiceContDao().getAll();
    }

    /** Clicks the page's button showing the text. */
    static void clickText(Activity activity, String text) {
        List<android.view.View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText((ArrayList<android.view.View>) found, text,
                android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
