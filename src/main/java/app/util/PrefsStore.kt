/*
 * Reads and writes a few scalar settings in the app's private SharedPreferences file, which is
 * named after the package. While a key is unset, its getter returns 0, 0L or false.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences

object PrefsStore {

    fun getPreferences(context: Context): SharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    fun getMemberCountdownTime(context: Context) = getPreferences(context).getLong("sp_member_countdown_time", 0L)

    /**
     * apply() updates memory at once and writes to disk in the background, so a failed disk write
     * is not reported to the caller.
     */
    fun setMemberCountdownTime(context: Context, countdownTime: Long) =

        getPreferences(context).edit().putLong("sp_member_countdown_time", countdownTime).apply()

    fun getDelayedTime(context: Context) = getPreferences(context).getInt("sp_delayed_time", 0)

    fun setDelayedTime(context: Context, delayedTime: Int) =

        getPreferences(context).edit().putInt("sp_delayed_time", delayedTime).apply()

    fun isWindowFloatFlag(context: Context) = getPreferences(context).getBoolean("sp_window_float_flag", false)

    fun setWindowFloatFlag(context: Context, flag: Boolean) =

        getPreferences(context).edit().putBoolean("sp_window_float_flag", flag).apply()

    fun isWindowFloatStatus(context: Context) = getPreferences(context).getBoolean("sp_window_float_status", false)

    fun setWindowFloatStatus(context: Context, status: Boolean) =

        getPreferences(context).edit().putBoolean("sp_window_float_status", status).apply()

}
