/* Stand-in for the Huawei Audio Editor Kit internal class
 * com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsDownLoadEvent:
 * the request for a material's download URL. */
package com.huawei.hms.audioeditor.sdk.materials.network.request;

public class MaterialsDownLoadEvent {
    private String materialsId;
    private String materialType;

    public void setMaterialsId(String materialsId) { this.materialsId = materialsId; }

    public void setMaterialType(String materialType) { this.materialType = materialType; }
}
