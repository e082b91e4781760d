/* Stand-in for the Huawei Audio Editor Kit internal class
 * com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationCreateTaskEvent:
 * the request to create a separation task.
 * Only the fields its converter reads are here; the stand-in kit sends no cloud requests. */
package com.huawei.hms.audioeditor.sdk.materials.network.request;

public class SeparationCreateTaskEvent {
    private String fileId;

    public String getFileId() { return fileId; }
}
