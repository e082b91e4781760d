/* Stand-in for the Huawei Audio Editor UI kit's fade-in/fade-out panel host fragment
 * (com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioFadeInOutPanelFragment), with only the
 * static accessors its listeners FadeInSeekBarListener and FadeOutSeekBarListener call: the fade times
 * in seconds and milliseconds and their labels. */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class AudioFadeInOutPanelFragment extends Fragment {
    protected float fadeInSeconds;
    protected int fadeInMillis;
    protected TextView fadeInLabel;
    protected float fadeOutSeconds;
    protected int fadeOutMillis;
    protected TextView fadeOutLabel;

    static void setFadeInSeconds(AudioFadeInOutPanelFragment fragment, float seconds) {
        fragment.fadeInSeconds = seconds;
    }

    static float getFadeInSeconds(AudioFadeInOutPanelFragment fragment) {
        return fragment.fadeInSeconds;
    }

    static void setFadeInMillis(AudioFadeInOutPanelFragment fragment, int millis) {
        fragment.fadeInMillis = millis;
    }

    static TextView getFadeInLabel(AudioFadeInOutPanelFragment fragment) {
        return fragment.fadeInLabel;
    }

    static void setFadeOutSeconds(AudioFadeInOutPanelFragment fragment, float seconds) {
        fragment.fadeOutSeconds = seconds;
    }

    static float getFadeOutSeconds(AudioFadeInOutPanelFragment fragment) {
        return fragment.fadeOutSeconds;
    }

    static void setFadeOutMillis(AudioFadeInOutPanelFragment fragment, int millis) {
        fragment.fadeOutMillis = millis;
    }

    static TextView getFadeOutLabel(AudioFadeInOutPanelFragment fragment) {
        return fragment.fadeOutLabel;
    }
}
