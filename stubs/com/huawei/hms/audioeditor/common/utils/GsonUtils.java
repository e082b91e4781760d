/* Stand-in for the Huawei Audio Editor Kit internal class com.huawei.hms.audioeditor.common.utils.GsonUtils:
 * parses a JSON string (or any object, through its JSON tree) into a class; null when it cannot. */
package com.huawei.hms.audioeditor.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {}

    public static <T> T fromJson(Object json, Class<T> type) {
        try {
            return json instanceof String ? GSON.fromJson((String) json, type) : GSON.fromJson(GSON.toJsonTree(json), type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
