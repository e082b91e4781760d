/* Stand-in for com.github.gzuliyujiang.oaid.DeviceID of the Android_CN_OAID library (not on Maven
 * Central). No phone maker's OAID service is present here: OAID is not supported, the cached OAID is
 * empty and an asked-for OAID ends in onOAIDGetError. */
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {
    private DeviceID() {}

    public static boolean supportedOAID(Context context) { return false; }

    public static String getOAID() { return ""; }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}
