/* Stand-in for the Huawei Audio Editor UI kit's copy panel host fragment
 * (com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioCopyPanelFragment), with only the static
 * accessors its listener AudioCopyPanelClickListener calls. The kit's layout is not part of this build:
 * the two tab icons are whatever views the panel was given. */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public class AudioCopyPanelFragment extends Fragment {
    protected ImageView chosenIcon;
    protected ImageView choseIcon;
    protected int selectedTab;

    static ImageView getChosenIcon(AudioCopyPanelFragment fragment) {
        return fragment.chosenIcon;
    }

    static ImageView getChoseIcon(AudioCopyPanelFragment fragment) {
        return fragment.choseIcon;
    }

    static void selectTab(AudioCopyPanelFragment fragment, int tab) {
        fragment.selectedTab = tab;
    }
}
