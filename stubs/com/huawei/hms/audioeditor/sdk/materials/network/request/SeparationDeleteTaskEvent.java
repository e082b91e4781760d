/* Stand-in for the Huawei Audio Editor Kit internal class
 * com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationDeleteTaskEvent:
 * the request to delete a separation task.
 * Only the fields its converter reads are here; the stand-in kit sends no cloud requests. */
package com.huawei.hms.audioeditor.sdk.materials.network.request;

public class SeparationDeleteTaskEvent {
    private String taskId;

    public String getTaskId() { return taskId; }
}
