/*
 * Reacts to the recording switch by restyling its text and passing the new state to the fragment
 * and, when one exists, to its recorder.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.widget.CompoundButton;

import com.huawei.hms.audioeditor.ui.R;

class RecorderSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AudioRecorderPanelFragment fragment;

    public RecorderSwitchListener(AudioRecorderPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A checked switch uses style s_true and an unchecked one uses s_false.
        if (isChecked) {
            AudioRecorderPanelFragment.getRecordSwitch(fragment).setSwitchTextAppearance(fragment.getContext(), R.style.s_true);
        } else {
            AudioRecorderPanelFragment.getRecordSwitch(fragment).setSwitchTextAppearance(fragment.getContext(), R.style.s_false);
        }
        // The flag is stored first and then read back for the recorder; with no recorder yet, only
        // the stored flag changes.
        AudioRecorderPanelFragment.setRecordEnabled(fragment, isChecked);

        if (AudioRecorderPanelFragment.getRecorder(fragment) != null) {
            AudioRecorderPanelFragment.getRecorder(fragment).setRecordingEnabled(AudioRecorderPanelFragment.isRecordEnabled(fragment));
        }
    }
}
