/* Stand-in for the Umeng analytics SDK class com.umeng.commonsdk.UMConfigure. Nothing is sent
 * anywhere: it only records that it was pre-initialised and initialised, and the log switch. */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile boolean preInitialised;
    private static volatile boolean initialised;
    private static volatile boolean logEnabled;

    private UMConfigure() {}

    public static void setLogEnabled(boolean enabled) { logEnabled = enabled; }

    public static void preInit(Context context, String appKey, String channel) { preInitialised = true; }

    public static void init(Context context, int deviceType, String pushSecret) { initialised = true; }
}
