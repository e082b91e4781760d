/* Stand-in for the Huawei Audio Editor Kit internal class com.huawei.hms.audioeditor.common.network.NetworkUtil:
 * whether the device has a connected network (false when it cannot tell). */
package com.huawei.hms.audioeditor.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;

public final class NetworkUtil {
    private NetworkUtil() {}

    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected() {
        Context context = AppContext.getContext();
        try {
            ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (RuntimeException e) {
            return false;
        }
    }
}
