/*
 * Reads values from the application's manifest meta-data: CHANNEL falls back to "official", and
 * UMENG_CHANNEL falls back to CHANNEL. The agreement pages are HTML files bundled in the app's
 * assets.
 */
package app.update2

import android.content.Context
import android.content.pm.PackageManager

/**
 * The build's distribution channel, from the manifest's meta-data, and the app's agreement pages.
 */
object ChannelUtils {
    private fun metaData(context: Context, key: String): String? {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // A missing bundle or key gives null, and toString turns numeric meta-data into text.
        return info.metaData?.get(key)?.toString()
    }

    fun getChannel(context: Context): String = metaData(context, "CHANNEL") ?: "official"

    fun getUmengChannel(context: Context): String = metaData(context, "UMENG_CHANNEL") ?: getChannel(context)

    fun getUserAgreementUrl(context: Context): String = "file:///android_asset/user_agreement.html"

    fun getPrivacyPolicyUrl(context: Context): String = "file:///android_asset/privacy_policy.html"
}
