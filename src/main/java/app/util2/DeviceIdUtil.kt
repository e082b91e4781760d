package app.util2

import android.content.Context
import java.util.UUID

/**
 * A random id made on first use and kept in the app's preferences, so it stays the same until the
 * app's data is cleared.
 */
object DeviceIdUtil {
    fun getDeviceId(context: Context): String {
        val prefs = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        return prefs.getString("sp_device_id", null)
            ?: UUID.randomUUID().toString().replace("-", "").also { prefs.edit().putString("sp_device_id", it).apply() }
    }
}
