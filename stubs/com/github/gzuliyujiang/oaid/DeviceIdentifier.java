/* Stand-in for com.github.gzuliyujiang.oaid.DeviceIdentifier of the Android_CN_OAID library (not on
 * Maven Central). The device here has no IMEI an app may read, so getIMEI() is empty. */
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;

public final class DeviceIdentifier {
    private DeviceIdentifier() {}

    /** The library reads the OAID ahead here; the stand-in has none to read. */
    public static void register(Application application) {
    }

    public static String getIMEI(Context context) { return ""; }
}
