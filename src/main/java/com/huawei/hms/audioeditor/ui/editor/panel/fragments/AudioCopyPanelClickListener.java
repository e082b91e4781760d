/*
 * Click handler for the audio copy panel: it swaps two icons on the fragment and then switches the
 * panel to tab 2.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.ui.R;

class AudioCopyPanelClickListener implements View.OnClickListener {
    public final AudioCopyPanelFragment fragment;

    public AudioCopyPanelClickListener(AudioCopyPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The icons are updated before selectTab runs, and getContext must be non-null here
        // because both drawables are loaded through its resources.
        AudioCopyPanelFragment.getChosenIcon(fragment).setImageDrawable(fragment.getContext().getResources().getDrawable(R.drawable.icon_chosen));
        AudioCopyPanelFragment.getChoseIcon(fragment).setImageDrawable(fragment.getContext().getResources().getDrawable(R.drawable.icon_chose));
        AudioCopyPanelFragment.selectTab(fragment, 2);
    }
}
