/* Stand-in for the Huawei Audio Editor UI kit class com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil:
 * formats a duration in milliseconds as mm:ss (H:mm:ss from one hour) in the default locale's digits. */
package com.huawei.hms.audioeditor.ui.common.utils;

import java.util.Locale;

public final class DateTimeUtil {
    private DateTimeUtil() {}

    public static String formatLocalTime(long millis) {
        long s = Math.max(0, millis) / 1000;
        return s >= 3600 ? String.format(Locale.getDefault(), "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.getDefault(), "%02d:%02d", s / 60, s % 60);
    }
}
