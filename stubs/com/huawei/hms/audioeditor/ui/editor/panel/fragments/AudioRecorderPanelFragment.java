/* Stand-in for the Huawei Audio Editor UI kit's recorder panel host fragment
 * (com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioRecorderPanelFragment), with only the
 * static accessors its listeners RecorderCallback, RecorderResetRunnable and RecorderSwitchListener
 * call. The kit's volume meter and recorder are not part of this build: VolumeView and Recorder below
 * stand in for them and do nothing with the values they are given. */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.content.Context;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class AudioRecorderPanelFragment extends Fragment {
    /** Stand-in for the kit's recording volume meter. */
    public static class VolumeView extends View {
        public VolumeView(Context context) {
            super(context);
        }

        public void setVolume(int volumeDb) {
            invalidate();
        }

        public void reset() {
            setVolume(0);
        }
    }

    /** Stand-in for the kit's recorder: takes whether recording is enabled. */
    public static class Recorder {
        public void setRecordingEnabled(boolean enabled) {
        }
    }

    protected TextView timeLabel;
    protected long recordTime;
    protected long elapsedTime;
    protected VolumeView volumeView;
    protected Recorder recorder;
    protected Switch recordSwitch;
    protected boolean recordEnabled;

    static TextView getTimeLabel(AudioRecorderPanelFragment fragment) {
        return fragment.timeLabel;
    }

    static long getRecordTime(AudioRecorderPanelFragment fragment) {
        return fragment.recordTime;
    }

    static long getElapsedTime(AudioRecorderPanelFragment fragment) {
        return fragment.elapsedTime;
    }

    static void setElapsedTime(AudioRecorderPanelFragment fragment, long elapsedTime) {
        fragment.elapsedTime = elapsedTime;
    }

    static VolumeView getVolumeView(AudioRecorderPanelFragment fragment) {
        return fragment.volumeView;
    }

    static void setRecordingActive(AudioRecorderPanelFragment fragment, boolean active) {
    }

    static Recorder getRecorder(AudioRecorderPanelFragment fragment) {
        return fragment.recorder;
    }

    static Switch getRecordSwitch(AudioRecorderPanelFragment fragment) {
        return fragment.recordSwitch;
    }

    static void setRecordEnabled(AudioRecorderPanelFragment fragment, boolean enabled) {
        fragment.recordEnabled = enabled;
    }

    static boolean isRecordEnabled(AudioRecorderPanelFragment fragment) {
        return fragment.recordEnabled;
    }
}
