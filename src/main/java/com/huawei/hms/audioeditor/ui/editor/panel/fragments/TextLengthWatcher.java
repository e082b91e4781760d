/*
 * Text watcher for the text-to-speech input that keeps a character count label in step with the
 * text.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class TextLengthWatcher implements TextWatcher {
    public final AudioTextToSpeechPanelFragment fragment;

    public TextLengthWatcher(AudioTextToSpeechPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text, for example after the field is cleared, returns at once.
        if (s.toString().length() == 0) {
            return;
        }
        String regex = "[\\u4e00-\\u9fa5.\uff0c\u3002\uff1b\uff1a\uff01\uff1f\u3001\u201c\u201d \"?!,:;(\u2026{2})(.{6})]+";
        String text = s.toString();
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void afterTextChanged(Editable s) {
        // This runs after each edit, and the label shows the length against a fixed 500, both
        // formatted by DigitalLocal; for example, 12 characters give 12/500.
        AudioTextToSpeechPanelFragment.getCountLabel(fragment).setText(DigitalLocal.format(s.toString().length()) + "/" + DigitalLocal.format(500));
    }
}
