/* Stand-in for the Huawei Audio Editor Kit internal class
 * com.huawei.hms.audioeditor.sdk.materials.network.request.SeparationInstrumentTypeEvent:
 * the query of the instrument types separation supports.
 * Only the fields its converter reads are here; the stand-in kit sends no cloud requests. */
package com.huawei.hms.audioeditor.sdk.materials.network.request;

public class SeparationInstrumentTypeEvent {
    private String type;

    public String getType() { return type; }
}
