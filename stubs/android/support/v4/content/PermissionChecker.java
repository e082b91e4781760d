/* Stand-in for the old support library's PermissionChecker, which the permission library (grantor) calls: hands on to AndroidX. */
package android.support.v4.content;

import android.content.Context;

public final class PermissionChecker {
    private PermissionChecker() {}

    public static int checkSelfPermission(Context context, String permission) {
        return androidx.core.content.PermissionChecker.checkSelfPermission(context, permission);
    }
}
