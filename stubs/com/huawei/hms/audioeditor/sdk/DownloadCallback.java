/* Stand-in for the Huawei Audio Editor Kit interface com.huawei.hms.audioeditor.sdk.DownloadCallback:
 * progress of a model download. The stand-in kit downloads nothing. */
package com.huawei.hms.audioeditor.sdk;

public interface DownloadCallback {
    void onDownloadStart();

    void onDownloadProgress(int progress);

    void onDownloadSuccess();

    void onError(String errorCode, String errorMessage);
}
