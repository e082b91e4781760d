/* Stand-in for the Huawei Audio Editor Kit internal class com.huawei.hms.audioeditor.common.utils.HwJsonObject:
 * a JSON object builder (an org.json.JSONObject whose put does not throw). */
package com.huawei.hms.audioeditor.common.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class HwJsonObject {
    private final JSONObject json = new JSONObject();

    public void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // Only a non-finite number is refused; it is left out.
        }
    }

    @Override
    public String toString() { return json.toString(); }
}
