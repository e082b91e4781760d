/* Stand-in for the Huawei Audio Editor Kit internal class
 * com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationAudioEvent:
 * the request to upload an audio file for source separation.
 * Only the fields its converter reads are here; the stand-in kit sends no cloud requests. */
package com.huawei.hms.audioeditor.sdk.materials.network.request;

public class SeparationAudioEvent {
    private String sha256;
    private long resourceSize;
    private String fileType;

    public String getSha256() { return sha256; }

    public long getResourceSize() { return resourceSize; }

    public String getFileType() { return fileType; }
}
