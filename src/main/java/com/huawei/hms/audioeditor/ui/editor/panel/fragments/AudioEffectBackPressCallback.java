/*
 * Back-press handler for the audio effect fragment that sends navigation to the audio edit menu
 * destination through the fragment's NavController.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.activity.OnBackPressedCallback;

import com.huawei.hms.audioeditor.ui.R;

class AudioEffectBackPressCallback extends OnBackPressedCallback {
    public final AudioEffectFragment fragment;

    public AudioEffectBackPressCallback(AudioEffectFragment fragment, boolean enabled) {
        // While enabled is false, the dispatcher skips this callback.
        super(enabled);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        // Go back to the audio edit menu when back is pressed
        AudioEffectFragment.getNavController(fragment).navigate(R.id.audioEditMenuFragment);
    }
}
