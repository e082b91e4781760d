/*
 * Package-internal functions that forward to members of common.CommonLib. Code in this package
 * uses them to reach update info, the channel lookup, the pay plugin, error and pay reporting, the
 * user query and the background splash ad.
 */
package ahzy

import android.content.Context
import common.CommonLib

// The jobs in this package reach the lib object's members through these.

internal fun getUpdateInfo() = CommonLib.updateInfo

internal fun getUmengChannel2(context: Context) = CommonLib.getUmengChannel(context)

internal fun getAliPayPlugin() = CommonLib.aliPayPlugin

internal fun reportError(action: String, error: Throwable?) = CommonLib.reportError(action, error)

/**
 * Suspending, as is queryUserInfo, so it must be called from a coroutine.
 */
internal suspend fun reportApiPay() = CommonLib.reportApiPay()

internal fun reportPayOrder(payAmount: Int, orderId: String, payReason: String, payMethod: String) =
    CommonLib.reportPayOrder(payAmount, orderId, payReason, payMethod)

internal suspend fun queryUserInfo(context: Context) = CommonLib.queryUserInfo(context)

internal fun resumeBgSplashAd() = CommonLib.resumeBgSplashAd()
