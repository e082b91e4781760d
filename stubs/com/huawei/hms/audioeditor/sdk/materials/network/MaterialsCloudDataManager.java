/* Stand-in for the Huawei Audio Editor Kit internal class
 * com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCloudDataManager: the materials cloud.
 * The stand-in kit has no cloud, so a download-URL request reports onError; with setUI(true) the
 * answer is posted to the main Looper, otherwise it comes on a worker thread. */
package com.huawei.hms.audioeditor.sdk.materials.network;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsDownLoadEvent;

public final class MaterialsCloudDataManager {
    private static volatile boolean ui;

    private MaterialsCloudDataManager() {}

    public static void setUI(boolean isUi) { ui = isUi; }

    public static void getDownLoadUrlById(MaterialsDownLoadEvent event, CloudCallBackListener listener) {
        Runnable answer = () -> listener.onError(new Exception("materials cloud is not available in this build"));
        if (ui) new Handler(Looper.getMainLooper()).post(answer);
        else new Thread(answer, "HAE-materials").start();
    }
}
