/* Stand-in for the Huawei Audio Editor Kit internal interface
 * com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener: result of a materials
 * cloud call (the stand-in kit only ever reports onError). */
package com.huawei.hms.audioeditor.sdk.materials.network;

public interface CloudCallBackListener {
    void onFinish(Object response);

    void onUpdate(Object response);

    void onError(Exception error);
}
