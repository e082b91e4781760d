/* Stand-in for the Huawei Audio Editor Kit internal class
 * com.huawei.hms.audioeditor.common.network.http.ability.util.network.NetworkStartup: network state
 * and the listener type for its changes (the stand-in kit does not watch the network). */
package com.huawei.hms.audioeditor.common.network.http.ability.util.network;

import com.huawei.hms.audioeditor.common.network.NetworkUtil;

public final class NetworkStartup {
    public interface INetworkChangeListener {
        void onNetworkChange();
    }

    private NetworkStartup() {}

    public static boolean isNetworkConn() { return NetworkUtil.isNetworkConnected(); }
}
