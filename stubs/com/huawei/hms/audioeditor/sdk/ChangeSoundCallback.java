/* Stand-in for the Huawei Audio Editor Kit interface com.huawei.hms.audioeditor.sdk.ChangeSoundCallback:
 * progress and result of a file effect (voice change, scene, tempo/pitch). The stand-in kit calls
 * it on its own worker thread, as the kit does. */
package com.huawei.hms.audioeditor.sdk;

public interface ChangeSoundCallback {
    void onProgress(int progress);

    void onSuccess(String outAudioPath);

    void onFail(int errorCode);

    void onCancel();
}
