/* Stand-in for the Huawei Audio Editor Kit logger com.huawei.hms.audioeditor.sdk.util.SmartLog:
 * writes to android.util.Log (a null message is logged as "null" instead of throwing). */
package com.huawei.hms.audioeditor.sdk.util;

import android.util.Log;

public final class SmartLog {
    private SmartLog() {}

    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }

    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
}
