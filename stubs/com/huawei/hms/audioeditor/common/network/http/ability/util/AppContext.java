/* Stand-in for the Huawei Audio Editor Kit internal class
 * com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext: the application context,
 * taken from the running process (android.app.ActivityThread.currentApplication()). */
package com.huawei.hms.audioeditor.common.network.http.ability.util;

import android.content.Context;

public final class AppContext {
    private AppContext() {}

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
