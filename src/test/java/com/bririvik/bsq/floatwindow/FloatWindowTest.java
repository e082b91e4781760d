/*
 * Drives the float window controller that FloatTestBase shows over a plain activity: the
 * launcher's overlay request, repeated show and hide, docking by drag, tapping the handle,
 * recording, playback and voice change. Playback checks rely on the base class collecting every
 * ShadowMediaPlayer the app creates. Each path has to be registered with addMediaInfo first, or
 * Robolectric's player cannot prepare it. The generate and complete broadcasts, sent with the base
 * class's action strings, switch the play button between its changing and ready states.
 */
package com.bririvik.bsq.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.bririvik.bsq.MyApplication;
import com.bririvik.bsq.module.main.TemplateActivity;
import com.bririvik.bsq.widget.MyFloatWhineView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.collect.FloatWindowLauncher;
import app.collect.FloatWindowManager;
import util.FloatWindowState;

public class FloatWindowTest extends FloatTestBase {

    @Test
    public void overlayPermissionIsAskedForAndTheSwitchShowsAndHidesTheWindow() {
        // The launcher must start the overlay settings screen for result, with request code 5004.
        FloatWindowLauncher.launch(activity);
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
        assertEquals(5004, asked.requestCode);

        // The window that the base class showed must be attached.
        assertTrue(window.rootView.isAttachedToWindow());
        assertTrue(FloatWindowState.getInstance().isShown());
        FloatWindowManager.getInstance().show(activity); // already on screen: no second window
        FloatWindowManager.getInstance().hide();
        idle();
        assertFalse(window.rootView.isAttachedToWindow());
        assertFalse(FloatWindowState.getInstance().isShown());
        FloatWindowManager.getInstance().hide(); // already hidden: nothing to remove
    }

    @Test
    public void draggingDocksTheWindowToTheNearestEdge() throws Exception {
        dockLeft();
        assertEquals(0, window.layoutParams.x);
        // The drag goes from (10,10) to (40,200). The window keeps the touch offset, so y ends at
        // 200 − 10 = 190, and x = 40 lies in the left half, so the window snaps to x = 0.
        assertEquals(200 - 10, window.layoutParams.y);
        assertFalse(window.isRightDock);
        assertEquals(View.VISIBLE, window.idleSectionLeft.getVisibility());
    }

    @Test
    public void tappingTheHandleOpensAndClosesTheMenu() {
        // Down and up with no pause stay under the 100 ms tap limit, so they count as a tap and
        // not a drag.
        touch(window.dragHandle, MotionEvent.ACTION_DOWN, 10, 10);
        touch(window.dragHandle, MotionEvent.ACTION_UP, 10, 10);
        idle();
        assertEquals(View.VISIBLE, window.menuPanelRight.getVisibility());
        touch(window.dragHandle, MotionEvent.ACTION_DOWN, 10, 10);
        touch(window.dragHandle, MotionEvent.ACTION_UP, 10, 10);
        idle();
        assertEquals(View.GONE, window.menuPanelRight.getVisibility());
        // Tapping never moves the window, so it stays on its default right dock.
        assertTrue(window.isRightDock);
    }

    @Test
    public void recordingOpensTheTemplatePageAndStoppingClosesIt() throws Exception {
        window.recordLabelRight.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TemplateActivity.class.getName(), opened.getComponent().getClassName());
        // The recording page is started from the window's context with FLAG_ACTIVITY_NEW_TASK set.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The page is built from the same intent, so the test can check later that stopping the
        // recording finishes it.
        Activity page = Robolectric.buildActivity(TemplateActivity.class, opened).setup().get();
        assertEquals(View.VISIBLE, window.recordSectionRight.getVisibility());
        // The timer label has to reach one second before the stop.
        waitFor(() -> "00:01".contentEquals(window.timeLabelRight.getText()));

        // Tapping the time label stops the recording: the label hides and the play button shows.
        window.timeLabelRight.performClick();
        idle();
        assertTrue(page.isFinishing());
        assertEquals(View.GONE, window.timeLabelRight.getVisibility());
        assertEquals(View.VISIBLE, window.playLabelRight.getVisibility());
        // The recording is stored as an .mp3 file.
        assertTrue(window.recordFilePath.endsWith(".mp3"));
        // the audio-focus replay plays this recording
        assertEquals(window.recordFilePath, MyApplication.appHolder.getRecordPath());
    }

    @Test
    public void playPlaysTheRecordingExceptWhileAVoiceIsBeingChanged() throws Exception {
        String path = record();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        window.playLabelRight.performClick();
        idle();
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(path), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        // The generate broadcast marks the window as busy. While it is busy, play only shows a
        // toast and creates no player.
        activity.sendBroadcast(new Intent(ACTION_GENERATE));
        idle();
        int made = players.size();
        window.playLabelRight.performClick();
        assertEquals("变声中...", ShadowToast.getTextOfLatestToast());
        assertEquals(made, players.size());
    }

    @Test
    public void voiceChangePanelMakesTheChangedVoiceThatPlayNowPlays() throws Exception {
        String path = record();
        window.changeLabelLeft.performClick();
        MyFloatWhineView panel = window.whineViewRight;
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.soundItemListener.a(panel.effectAdapter, null, 1);
        // The wait ends once the window has taken a new path and generating is false, so the file
        // below is the finished output.
        waitFor(() -> !path.equals(window.recordFilePath) && !window.generating);
        // Longer than 44 bytes means the file holds samples after its WAV header.
        assertTrue(new File(window.recordFilePath).length() > 44);
        assertEquals("播放", window.playLabelRight.getText().toString());
        assertEquals(window.recordFilePath, MyApplication.appHolder.getRecordPath());
        // The new output needs its own media info before it can be played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(window.recordFilePath), new ShadowMediaPlayer.MediaInfo(1000, 0));
        window.playLabelRight.performClick();
        idle();
        assertEquals(DataSource.toDataSource(window.recordFilePath), players.get(players.size() - 1).getDataSource());
    }

    @Test
    public void dockedLeftTheChangingStateShowsOnTheLeftPlayButton() throws Exception {
        dockLeft();
        record();
        assertEquals(View.VISIBLE, window.playLabelLeft.getVisibility());
        activity.sendBroadcast(new Intent(ACTION_GENERATE));
        idle();
        // Docked left, the generate broadcast relabels the left play button.
        assertEquals("变声中", window.playLabelLeft.getText().toString());
        // The complete broadcast passes the finished file under the extra named path.
        activity.sendBroadcast(new Intent(ACTION_COMPLETE).putExtra("path", "/done.wav"));
        idle();
        assertEquals("播放", window.playLabelLeft.getText().toString());
        // Index 1 of getCompoundDrawables is the top drawable. It is checked to be set again once
        // the change has finished.
        assertNotNull(window.playLabelLeft.getCompoundDrawables()[1]);
        // The right-hand button does not show the changing state while the window is docked left.
        assertNotEquals("变声中", window.playLabelRight.getText().toString());
    }
}
