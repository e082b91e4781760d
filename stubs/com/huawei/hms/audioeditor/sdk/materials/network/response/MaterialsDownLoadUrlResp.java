/* Stand-in for the Huawei Audio Editor Kit internal class
 * com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp: the cloud's
 * answer with a material's download URL. The stand-in kit has no cloud, so none is ever made. */
package com.huawei.hms.audioeditor.sdk.materials.network.response;

public class MaterialsDownLoadUrlResp {
}
