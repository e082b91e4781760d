package com.bririvik.bsq.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import app.base2.FragmentContainerActivity;
import app.collect.RecordingStorage;
import app.popup.AudioRecordDialog;
import app.popup.OptionPairDialog;
import changevoice.AudioChangeVoiceFragment;
import com.bririvik.bsq.AppTestBase;
import com.bririvik.bsq.R;
import com.bririvik.bsq.home.HomeUi;
import com.bririvik.bsq.module.main.HomeTabActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J22 and J21: the record choice, the recorder dialog, its 2 s minimum and 60 s limit. */
public class RecordTest extends AppTestBase {
    private AudioRecordDialog dialog;
    private final List<Object[]> saved = new ArrayList<>();

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The recorder alone, as the home screen opens it. */
    private void openRecorder() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog = AudioRecordDialog.newInstance();
        dialog.show(host.getSupportFragmentManager(), "record");
        dialog.setCallback((path, millis) -> saved.add(new Object[]{path, millis}));
        idle();
    }

    private void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * Lets the dialog's own timer tick n times, then stops it: the n-th tick cancels the timer on the timer's
     * thread once it has posted, so no later tick can run. The latch opens after that post.
     */
    static CountDownLatch tickOnly(AudioRecordDialog dialog, int n) {
        CountDownLatch posted = new CountDownLatch(1);
        dialog.handler = new Handler(Looper.getMainLooper()) {
            private int ticks;

            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                boolean queued = super.sendMessageAtTime(msg, uptimeMillis);
                if (++ticks == n) {
                    dialog.timer.cancel();
                    posted.countDown();
                }
                return queued;
            }
        };
        return posted;
    }

    /** Starts (or resumes) recording with the dialog's clock held at the given time, so the test gives the seconds. */
    private void record(long heldAt) throws InterruptedException {
        CountDownLatch held = tickOnly(dialog, 1);
        tap(dialog.recordButton);
        assertTrue("the timer ticked", held.await(10, TimeUnit.SECONDS));
        idle();
        dialog.elapsedMillis = heldAt;
    }

    private void seconds(int n) {
        for (int i = 0; i < n; i++) {
            dialog.tickTask.run();
            idle();
        }
    }

    /**
     * Home → 变声 → 录音变声: records on the microphone with the dialog's own clock until it shows 00:03 (two
     * seconds and more; its timer stops there), then pauses.
     */
    static AudioRecordDialog recordOnHome(HomeTabActivity home) throws InterruptedException {
        ((ViewGroup) home.findViewById(R.id.tab_group_layout)).getChildAt(1).performClick();
        idle();
        OptionPairDialog choice = (OptionPairDialog) home.getSupportFragmentManager().findFragmentByTag(OptionPairDialog.class.getName());
        choice.firstOption.performClick(); // btn_ok: record
        idle();
        AudioRecordDialog dialog = (AudioRecordDialog) home.getSupportFragmentManager().findFragmentByTag(AudioRecordDialog.class.getName());
        tickOnly(dialog, 3);
        dialog.recordButton.performClick();
        idle();
        assertEquals(View.GONE, dialog.controlsPanel.getVisibility());
        HomeUi.await(() -> "00:03".contentEquals(dialog.timeView.getText()));
        dialog.recordButton.performClick(); // pause
        idle();
        return dialog;
    }

    static HomeTabActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(HomeTabActivity.Companion.getPERMISSIONS());
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        idle();
        return home;
    }

    /** The home tab's record choice records; saving opens the voice changer with the recording, which may ask to record again. */
    @Test
    public void homeRecordChoiceRecordsAndHandsTheFileToTheVoiceChanger() throws Exception {
        HomeTabActivity home = home();
        dialog = recordOnHome(home);
        assertEquals(View.VISIBLE, dialog.controlsPanel.getVisibility());
        String path = dialog.audioPath;
        tap(dialog.saveButton);

        ShadowActivity.IntentForResult next = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(2000, next.requestCode);
        assertEquals(AudioChangeVoiceFragment.class.getName(), next.intent.getStringExtra(FragmentContainerActivity.EXTRA_FRAGMENT));
        assertEquals(path, next.intent.getStringExtra("intent_record_audio_path"));
        assertTrue(path.startsWith(RecordingStorage.getAudioDir(home)) && path.endsWith(".mp3"));
        assertEquals(3000L, next.intent.getLongExtra("intent_record_audio_time", 0));
        long heard = (new File(path).length() - 44) / 32; // milliseconds of 16-bit samples at 16 kHz
        assertTrue("about two seconds of sound: " + heard, heard > 1900 && heard < 4000);
        assertNull(home.getSupportFragmentManager().findFragmentByTag(AudioRecordDialog.class.getName()));

        shadowOf(home).receiveResult(next.intent, Activity.RESULT_OK, null); // "record again"
        idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(AudioRecordDialog.class.getName()));
    }

    @Test
    public void underTwoSecondsIsRefusedAndSixtyStops() throws Exception {
        openRecorder();
        record(0);
        seconds(1);
        tap(dialog.recordButton); // pause
        tap(dialog.saveButton);
        assertEquals("录制时间太短了~", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.isEmpty());

        record(1000); // resume
        seconds(58);
        assertEquals("00:59", dialog.timeView.getText().toString());
        assertEquals(View.GONE, dialog.controlsPanel.getVisibility());
        seconds(1); // the 60th second stops the recording
        assertNull(dialog.timer);
        assertEquals(View.VISIBLE, dialog.controlsPanel.getVisibility());
        tap(dialog.saveButton);
        assertEquals(60000L, saved.get(0)[1]);
    }

    @Test
    public void resetDiscardsTheRecording() throws Exception {
        openRecorder();
        record(0);
        seconds(3);
        tap(dialog.recordButton); // pause
        tap(dialog.resetButton);
        assertEquals("00:00", dialog.timeView.getText().toString());
        tap(dialog.saveButton);
        assertEquals("录制文件不存在，请重新录制~", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.isEmpty());
        record(0); // a new recording, not the old one resumed
        seconds(2);
        tap(dialog.recordButton);
        tap(dialog.saveButton);
        assertEquals(2000L, saved.get(0)[1]);
    }
}
