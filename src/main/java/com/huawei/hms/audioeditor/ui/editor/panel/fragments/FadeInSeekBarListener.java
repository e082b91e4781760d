/*
 * Seek bar listener that turns fade-in progress into seconds and milliseconds stored on the panel
 * fragment, then refreshes the seconds label.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.widget.SeekBar;

import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;

class FadeInSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioFadeInOutPanelFragment fragment;

    public FadeInSeekBarListener(AudioFadeInOutPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress counts tenths of a second, so progress 25 gives 2.5 s and then 2500 ms; this
        // also runs for programmatic changes, since fromUser is not checked.
        AudioFadeInOutPanelFragment.setFadeInSeconds(fragment, (float) (progress / 10.0));
        // This value is derived from the seconds just stored, so it must follow that update.
        AudioFadeInOutPanelFragment.setFadeInMillis(fragment, (int) (AudioFadeInOutPanelFragment.getFadeInSeconds(fragment) * 1000));
        // Sets the displayed fade-in time label, its unit is "s"
        AudioFadeInOutPanelFragment.getFadeInLabel(fragment).setText(DigitalLocal.format(AudioFadeInOutPanelFragment.getFadeInSeconds(fragment)) + "s");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
