/* Stand-in for the Huawei Audio Editor Kit internal class
 * com.huawei.hms.audioeditor.sdk.materials.network.request.CancelSeparationEvent:
 * the request to cancel an audio-source separation task.
 * Only the fields its converter reads are here; the stand-in kit sends no cloud requests. */
package com.huawei.hms.audioeditor.sdk.materials.network.request;

public class CancelSeparationEvent {
    private String taskId;

    public String getTaskId() { return taskId; }
}
