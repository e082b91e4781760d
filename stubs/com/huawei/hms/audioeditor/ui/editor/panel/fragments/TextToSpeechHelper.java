/* Stand-in for the Huawei Audio Editor UI kit's text-to-speech helper
 * (com.huawei.hms.audioeditor.ui.editor.panel.fragments.TextToSpeechHelper), with only its Listener
 * type, which TextToSpeechCallback implements. The kit's speech engine is not part of this build, so
 * the listener declares no callbacks. */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

public class TextToSpeechHelper {
    public interface Listener {
    }
}
