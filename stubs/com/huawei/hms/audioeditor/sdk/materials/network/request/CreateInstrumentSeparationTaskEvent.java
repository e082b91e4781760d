/* Stand-in for the Huawei Audio Editor Kit internal class
 * com.huawei.hms.audioeditor.sdk.materials.network.request.CreateInstrumentSeparationTaskEvent:
 * the request to create an instrument separation task.
 * Only the fields its converter reads are here; the stand-in kit sends no cloud requests. */
package com.huawei.hms.audioeditor.sdk.materials.network.request;

public class CreateInstrumentSeparationTaskEvent {
    private String fileId;
    private String instrument;

    public String getFileId() { return fileId; }

    public String getInstrument() { return instrument; }
}
