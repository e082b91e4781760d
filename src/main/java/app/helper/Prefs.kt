/*
 * Wraps one private SharedPreferences file named after the package: putValue picks the typed put
 * by the value's runtime type and returns the editor uncommitted, and putAndApply saves it
 * asynchronously with apply.
 */
package app.helper

import android.content.Context
import android.content.SharedPreferences

/**
 * Uses a preferences file named after the package, private (MODE_PRIVATE), so only this app can
 * read it.
 */
fun Context.getPrefs(): SharedPreferences {
    return getSharedPreferences(packageName, Context.MODE_PRIVATE)
}

fun Context.getInt(key: String, defValue: Int): Int {
    return getPrefs().getInt(key, defValue)
}

fun Context.putValue(key: String, value: Any): SharedPreferences.Editor {
    val edit = getPrefs().edit()

    // Types not listed here leave the editor unchanged, so nothing is stored for that key.
    when (value) {
        is Int -> edit.putInt(key, value)
        is String -> edit.putString(key, value)
        is Long -> edit.putLong(key, value)
        is Boolean -> edit.putBoolean(key, value)
        is Float -> edit.putFloat(key, value)
        is Set<*> -> edit.putStringSet(key, value as Set<String>)
    }
    return edit
}

fun Context.putAndApply(key: String, value: Any) {
    putValue(key, value).apply()
}
