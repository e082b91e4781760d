/*
 * Keeps the user, the agreement flag, one-shot first-use flags and update-tip throttling in the
 * app's private SharedPreferences file. The user is stored as Moshi JSON under one key and
 * mirrored in an in-memory cache. saveUser and clearUser change the cache and the stored value
 * together, and getUser fills the cache on its first read.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.inject.LazyInject
import com.squareup.moshi.Moshi
import com.ahzy.common.data.bean.User
import java.util.Calendar
import java.util.Locale

object UserPrefs {

    private var cachedUser: User? = null


    fun clearUser(context: Context) {
        cachedUser = null
        // commit writes synchronously, unlike the apply used by the flag setters.
        getPreferences(context).edit().remove("sp_user").commit()
    }

    fun saveUser(context: Context, user: User) {
        cachedUser = user
        val jsonString = LazyInject.injectLazy<Moshi>(Moshi::class.java).value
            .adapter(User::class.java).toJson(user)
        getPreferences(context).edit().putString("sp_user", jsonString).commit()
    }

    fun getUser(context: Context): User? {
        // When nothing is stored, the cache stays null and the preferences are read again on the
        // next call.
        if (cachedUser == null) {
            val userStr : String? = getPreferences(context).getString("sp_user", null)
            cachedUser = userStr?.run {
                LazyInject.injectLazy<Moshi>(Moshi::class.java).value
                    .adapter(User::class.java)
                    .fromJson(this);
            }
        }
        return cachedUser
    }

    fun isAgreed(context: Context): Boolean {
        return getPreferences(context).getBoolean("sp_is_agreement", false)
    }

    fun setAgreed(context: Context) {
        getPreferences(context).edit().putBoolean("sp_is_agreement", true).apply()
    }

    /**
     * Returns true only on the first call after install or a data clear, and stores false so later
     * calls return false.
     */
    fun consumeFirstLogin(context: Context): Boolean {
        var value = getPreferences(context).getBoolean("sp_is_first_login", true)
        if (value) {
            getPreferences(context).edit().putBoolean("sp_is_first_login", false).apply()
        }
        return value
    }

    /**
     * Same one-shot pattern as consumeFirstLogin, with its own key.
     */
    fun consumeFirstLaunch(context: Context): Boolean {
        var value = getPreferences(context).getBoolean("sp_is_first_launch", true)
        if (value) {
            getPreferences(context).edit().putBoolean("sp_is_first_launch", false).apply()
        }
        return value
    }



    /**
     * With tipTimesEveryday = 2, the first two calls return true, raise the count to 1 and then 2,
     * and save the current time each time. The third call returns false until more than 24 hours
     * have passed since the last saved time, when the count resets to 0 and it returns true. With
     * a limit of 0 or less, only the time check applies, and the default last time of 0 makes the
     * first call return true.
     */
    fun shouldShowUpdateTip(context: Context, tipTimesEveryday: Int): Boolean {
        val preferences = getPreferences(context)
        val editor = preferences.edit()
        val tipTimes = preferences.getInt("sp_update_dialog_tip_times", 0)
        val lastTipTime = preferences.getLong("sp_update_dialog_tip_last_time", 0)

        if (tipTimes < tipTimesEveryday) {
            editor.putInt("sp_update_dialog_tip_times", tipTimes + 1).apply()
            editor.putLong("sp_update_dialog_tip_last_time", Calendar.getInstance(Locale.CHINA).timeInMillis)
            editor.apply()
            return true
        }
        if (Calendar.getInstance(Locale.CHINA).timeInMillis - lastTipTime > 24 * 60 * 60 * 1000) {
            editor.putInt("sp_update_dialog_tip_times", 0)
            editor.putLong("sp_update_dialog_tip_last_time", Calendar.getInstance(Locale.CHINA).timeInMillis)
            editor.apply()
            return true
        }
        return false
    }

    /**
     * One file named after the package and opened in private mode; every key in this object is
     * stored in it.
     */
    fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(
            context.packageName,
            Context.MODE_PRIVATE
        )
    }
}
