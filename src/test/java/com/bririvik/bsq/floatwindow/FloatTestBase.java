package com.bririvik.bsq.floatwindow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bririvik.bsq.AppTestBase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.adapter.FloatRecordController;
import app.collect.AudioPlayer;
import app.collect.FloatWindowManager;

/**
 * Shows the float window over a fresh activity (as the home page's switch does) and hides it after
 * the test; helpers drive its touch handle, its recorder and the main looper.
 */
public abstract class FloatTestBase extends AppTestBase {
    static final String ACTION_GENERATE = "com.shem.vcs.app.view.action_generate_audio";
    static final String ACTION_COMPLETE = "com.shem.vcs.app.view.action_generate_complate";

    protected Activity activity;
    protected FloatRecordController window;
    /** Every MediaPlayer the app made during the test. */
    protected final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void showWindow() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatWindowManager.getInstance().show(activity);
        window = FloatWindowManager.getInstance().getController();
        idle();
    }

    @After
    public void hideWindow() {
        AudioPlayer.getInstance().stop();
        FloatWindowManager.getInstance().hide();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper and waits for worker threads (timer, voice engine) until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(done.getAsBoolean());
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags the handle to the left half and holds it past the 100 ms tap limit, then lets it dock. */
    void dockLeft() throws InterruptedException {
        touch(window.dragHandle, MotionEvent.ACTION_DOWN, 10, 10);
        touch(window.dragHandle, MotionEvent.ACTION_MOVE, 40, 200);
        Thread.sleep(150);
        touch(window.dragHandle, MotionEvent.ACTION_UP, 40, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Records a second on the microphone with the window's buttons on the dock side. */
    String record() throws InterruptedException {
        (window.isRightDock ? window.recordLabelRight : window.recordLabelLeft).performClick();
        Thread.sleep(1000);
        (window.isRightDock ? window.timeLabelRight : window.timeLabelLeft).performClick();
        idle();
        return window.recordFilePath;
    }

    /** One second of a 440 Hz tone, 16-bit mono PCM at 8 kHz. */
    static void writeWav(String path) throws IOException {
        int n = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + 2 * n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(2 * n);
        for (int i = 0; i < n; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / 8000.0)));
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(b.array());
        }
    }
}
