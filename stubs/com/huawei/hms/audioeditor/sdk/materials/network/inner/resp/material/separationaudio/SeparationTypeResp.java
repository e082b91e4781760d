/* Stand-in for the Huawei Audio Editor Kit internal class
 * com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio.SeparationTypeResp:
 * a separation cloud answer, the Gson target of its converter (no fields are read by the app).
 * The stand-in kit sends no requests, so only the converters' empty fallbacks are made. */
package com.huawei.hms.audioeditor.sdk.materials.network.inner.resp.material.separationaudio;

public class SeparationTypeResp {
}
