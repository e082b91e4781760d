/* Stand-in for the Huawei Audio Editor UI kit interface
 * com.huawei.hms.audioeditor.ui.common.recorder.RecorderListener: recording progress (volume in dB,
 * duration) and stop. */
package com.huawei.hms.audioeditor.ui.common.recorder;

public interface RecorderListener {
    void onRecordProgress(int volumeDb, float durationMs);

    void onRecordStop();
}
