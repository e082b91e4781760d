/*
 * Runnable that resets the recorder panel's volume view when run, for code that accepts a
 * Runnable.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

class RecorderResetRunnable implements Runnable {
    public final AudioRecorderPanelFragment fragment;

    public RecorderResetRunnable(AudioRecorderPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AudioRecorderPanelFragment.getVolumeView(fragment).reset();
    }
}
