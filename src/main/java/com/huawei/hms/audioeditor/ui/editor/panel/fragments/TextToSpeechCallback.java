/*
 * Listener for TextToSpeechHelper bound to the text-to-speech panel fragment, overriding no
 * methods.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

class TextToSpeechCallback implements TextToSpeechHelper.Listener {
    public final AudioTextToSpeechPanelFragment fragment;

    public TextToSpeechCallback(AudioTextToSpeechPanelFragment fragment) {
        this.fragment = fragment;
    }
}
