package app.collect

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the system page where the user lets this app draw over other apps. The result comes back to
 * the activity's onActivityResult with REQUEST_CODE (HomeTabActivity checks the permission there).
 */
object FloatWindowLauncher {

    const val REQUEST_CODE = 5004

    @JvmStatic
    fun launch(activity: Activity) {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        activity.startActivityForResult(intent, REQUEST_CODE)
    }
}
