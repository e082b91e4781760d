package com.bririvik.bsq.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import app.collect.RecordingStorage;
import app.popup.AudioRecordDialog;
import com.bririvik.bsq.AppTestBase;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J21: the recorder dialog, its 2 s minimum and 60 s limit. */
public class RecordTest extends AppTestBase {
    private AudioRecordDialog dialog;
    private final List<Object[]> saved = new ArrayList<>();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void openRecorder() {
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

    /** Starts recording with the dialog's clock held, so the test gives the seconds. */
    private void record() {
        tap(dialog.recordButton);
        dialog.timer.cancel();
        idle();
        dialog.elapsedMillis = 0;
    }

    private void seconds(int n) {
        for (int i = 0; i < n; i++) {
            dialog.tickTask.run();
            idle();
        }
    }

    /** Under Robolectric MediaRecorder writes nothing: the test puts down the file it would have. */
    private void recorderOutput() throws Exception {
        Files.write(new File(dialog.audioPath).toPath(), new byte[]{1, 2, 3});
    }

    @Test
    public void recordPauseSaveHandsOverPathAndLength() throws Exception {
        record();
        seconds(3);
        assertEquals("00:03", dialog.timeView.getText().toString());
        assertEquals(View.GONE, dialog.controlsPanel.getVisibility());
        tap(dialog.recordButton); // pause
        assertEquals(View.VISIBLE, dialog.controlsPanel.getVisibility());
        recorderOutput();
        tap(dialog.saveButton);
        assertEquals(1, saved.size());
        String path = (String) saved.get(0)[0];
        assertTrue(path.startsWith(RecordingStorage.getAudioDir(dialog.getContext())));
        assertTrue(path.endsWith(".mp3"));
        assertEquals(3000L, saved.get(0)[1]);
    }

    @Test
    public void underTwoSecondsIsRefusedAndSixtyStops() throws Exception {
        record();
        seconds(1);
        tap(dialog.recordButton); // pause
        recorderOutput();
        tap(dialog.saveButton);
        assertEquals("录制时间太短了~", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.isEmpty());

        tap(dialog.recordButton); // resume
        dialog.timer.cancel();
        idle();
        dialog.elapsedMillis = 1000;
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
        record();
        seconds(3);
        tap(dialog.recordButton); // pause
        recorderOutput();
        tap(dialog.resetButton);
        assertEquals("00:00", dialog.timeView.getText().toString());
        tap(dialog.saveButton);
        assertEquals("录制文件不存在，请重新录制~", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.isEmpty());
        record(); // a new recording, not the old one resumed
        seconds(2);
        tap(dialog.recordButton);
        recorderOutput();
        tap(dialog.saveButton);
        assertEquals(2000L, saved.get(0)[1]);
    }
}
