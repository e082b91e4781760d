/* Stand-in for the Huawei Audio Editor Kit internal class
 * com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent: one downloadable material
 * (e.g. a sound effect) with its download status. */
package com.huawei.hms.audioeditor.sdk.materials.bean;

public class MaterialsCutContent {
    private String contentId;
    private long materialDuration;
    private String downloadUrl;
    private int status;

    public String getContentId() { return contentId; }

    public long getMaterialDuration() { return materialDuration; }

    public String getDownloadUrl() { return downloadUrl; }

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }
}
