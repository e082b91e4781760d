package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.common.recorder.RecorderListener;
import com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil;

/**
 * Voice recorder call back
 *
 */
class RecorderCallback implements RecorderListener {
    public final AudioRecorderPanelFragment fragment;

    public RecorderCallback(AudioRecorderPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecordProgress(int volDb, float recDuration) {
        // Called with the current volume and the recorded duration
        SmartLog.d("AudioRecorderPanelFragment", "play volDb--->" + volDb);
        if (null != fragment.getActivity()) {
            fragment.getActivity().runOnUiThread(() -> {
                // The duration is cut to a long before formatting, so 12.9 is shown as 12.
                String timeText = DateTimeUtil.formatLocalTime((long) recDuration);
                AudioRecorderPanelFragment.getTimeLabel(fragment).setText(timeText);
                AudioRecorderPanelFragment.getVolumeView(fragment).setVolume(volDb);
            });
        }
    }

    @Override
    public void onRecordStop() {
        // Called when the record stops
        AudioRecorderPanelFragment.setRecordingActive(fragment, false);
        // update the UI on the main thread
        if (null != fragment.getActivity()) {
            fragment.getActivity().runOnUiThread(this::updateRecordTime);
        }
    }

    private void updateRecordTime() {
        // The final label uses the stored record time, not the last progress duration.
        String timeText = DateTimeUtil.formatLocalTime(AudioRecorderPanelFragment.getRecordTime(fragment));
        // update time label on top of the recording panel, it tells you how much time you have recorded
        AudioRecorderPanelFragment.getTimeLabel(fragment).setText(timeText);
        AudioRecorderPanelFragment.setElapsedTime(fragment, AudioRecorderPanelFragment.getElapsedTime(fragment));
    }
}
