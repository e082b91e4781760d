/*
 * Checks how RecordFocusController handles a transient loss of audio focus. It sets the music
 * stream to volume 10, and after the delay stored with PrefsStore.setDelayedTime it starts a new
 * player on the last recording. The looper clock is moved forward in two steps, so that a player
 * started too early or too late fails the test.
 */
package com.bririvik.bsq.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.collect.RecordFocusController;
import app.util.PrefsStore;

public class RecordFocusTest extends FloatTestBase {

    @Test
    public void aMomentaryFocusLossReplaysTheLastRecordingAfterTheStoredDelay() throws Exception {
        String path = record();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // A delay of 3000 ms means the replay must fall between the two clock steps below.
        PrefsStore.INSTANCE.setDelayedTime(activity, 3000);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int made = players.size();

        // A new controller is enough, because the delay and the recording path are read from
        // shared app state.
        new RecordFocusController().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // After 2500 ms of the 3000 ms delay, no player may exist yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(made, players.size());
        // After 3500 ms in total, exactly one new player exists and has started on the recording.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(made + 1, players.size());
        ShadowMediaPlayer player = players.get(made);
        assertEquals(DataSource.toDataSource(path), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }
}
