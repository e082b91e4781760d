/*
 * Seek bar listener that converts fade-out progress into seconds and milliseconds kept on the
 * panel fragment and updates the seconds label.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.widget.SeekBar;

import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;

class FadeOutSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioFadeInOutPanelFragment fragment;

    public FadeOutSeekBarListener(AudioFadeInOutPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each progress step is a tenth of a second, so progress 7 gives 0.7 s and then 700 ms;
        // changes not made by the user are handled the same way.
        AudioFadeInOutPanelFragment.setFadeOutSeconds(fragment, (float) (progress / 10.0));
        // This reads back the seconds stored on the line above, so the two updates must stay in
        // this order.
        AudioFadeInOutPanelFragment.setFadeOutMillis(fragment, (int) (AudioFadeInOutPanelFragment.getFadeOutSeconds(fragment) * 1000));
        // Sets the fade-out time label to be displayed, the unit is "s"
        AudioFadeInOutPanelFragment.getFadeOutLabel(fragment).setText(DigitalLocal.format(AudioFadeInOutPanelFragment.getFadeOutSeconds(fragment)) + "s");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
