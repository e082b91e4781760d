/* Stand-in for the Huawei Audio Editor Kit internal class com.huawei.hms.audioeditor.common.grs.GrsUtils,
 * which looks up the kit's cloud host. The stand-in kit has no cloud service, so there is no host. */
package com.huawei.hms.audioeditor.common.grs;

import android.content.Context;

public final class GrsUtils {
    private GrsUtils() {}

    public static String getBusinessUrl(Context context) { return ""; }
}
