/*
 * Two helpers: one starts the system installer on an APK file, the other checks whether a package
 * is present through PackageManager.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.FileProvider
import java.io.File

object AppUtils {
    /**
     * Opens the system installer on a downloaded APK, shared through the app's file provider.
     */
    fun installApk(context: Context, path: String) {
        // The authority must match a FileProvider declared in the manifest, otherwise
        // getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))
        context.startActivity(
            Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }

    fun isAppInstalled(context: Context, packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) return false
        return try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which gives
            // false here.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
