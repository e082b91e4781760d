/* Stand-in for the Huawei Audio Editor UI kit's text-to-speech panel host fragment
 * (com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment), with only the
 * static accessor its listener TextLengthWatcher calls: the "n/500" counter label. */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class AudioTextToSpeechPanelFragment extends Fragment {
    protected TextView countLabel;

    static TextView getCountLabel(AudioTextToSpeechPanelFragment fragment) {
        return fragment.countLabel;
    }
}
