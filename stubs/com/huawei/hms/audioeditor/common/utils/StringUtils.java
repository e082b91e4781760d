/* Stand-in for the Huawei Audio Editor Kit internal class com.huawei.hms.audioeditor.common.utils.StringUtils. */
package com.huawei.hms.audioeditor.common.utils;

public final class StringUtils {
    private StringUtils() {}

    public static boolean isNotEmpty(String s) { return s != null && !s.isEmpty(); }
}
