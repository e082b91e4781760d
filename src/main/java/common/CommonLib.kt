/*
 * Acts as a single entry point that ties the app's third-party plugins, signed-in user, payments,
 * update checks and analytics together. Plugins for WeChat, Alipay, QQ and store advertising sit
 * in nullable fields that the register methods fill, and the login and WeChat pay paths check them
 * and report an error code through the callback when they are missing. Services are looked up from
 * Koin on every call: the Application, cast to IParamsProvider or BaseApplication, and MainApi.
 * The user lives in UserPrefs, and update info is fetched once and cached for both update checks.
 * Ad, session and pay events go to gravityEngineTracker with a flush after each one, while other
 * events go to the server or the store advertising plugin.
 */
package common

import ad.AdTracker
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.ahzy.common.data.bean.GoodInfo
import com.ahzy.common.data.bean.LoginChannel
import com.ahzy.common.data.bean.PayChannel
import com.ahzy.common.data.bean.SignMap
import com.ahzy.common.data.bean.UpdateInfo
import com.ahzy.common.data.bean.User
import com.ahzy.common.net.MainApi
import com.anythink.core.api.ATAdInfo
import http.HttpHeaders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.log.Logger
import ahzy.AhzyConfig
import ahzy.BaseApplication
import ahzy.GoodSortComparator
import ahzy.QqLoginCallback
import ahzy.WeChatLoginCallback
import ahzy.WePayCallback
import ahzy.aliPayJob
import org.json.JSONObject
import org.koin.java.KoinJavaComponent
import app.prefs.UserPrefs
import app.thirdparty.AdEventReporter
import app.thirdparty.AliPayClient
import app.thirdparty.QqLoginService
import app.thirdparty.TrackingService
import app.thirdparty.WeChatApi
import app.update2.ChannelUtils
import app.network.RetrofitClient

object CommonLib {
    /**
     * Returns the object itself, so Java callers can reach it through a static getter.
     */
    @JvmStatic
    val instance: CommonLib get() = this

    /**
     * Stays null until registerWeChatPlugin runs; loginWithWeChat and payWithWePay fail through
     * their callbacks while it is null.
     */
    @JvmField
    var wechatPlugin: WeChatApi? = null

    @JvmField
    var aliPayPlugin: AliPayClient? = null

    /**
     * Set by registerQqLoginPlugin; loginWithQq and onActivityResult depend on it.
     */
    @JvmField
    var qqLoginPlugin: QqLoginService? = null

    /**
     * Set only by registerStoreAdvertisingPlugin, after privacy consent; while it is null,
     * sendStoreAdvertisingEvent does nothing.
     */
    @JvmField
    var storeAdPlugin: TrackingService? = null

    /**
     * Cache filled by fetchUpdateInfo; once it is non-null it is never fetched again.
     */
    @JvmField
    var updateInfo: UpdateInfo? = null

    /**
     * Holds the latest job launched by pauseBgSplashAd, so the next pause can cancel it.
     */
    @JvmField
    var splashAdJob: Job? = null

    /**
     * Every report method here uses safe calls on this field, so all of them do nothing while it
     * is null.
     */
    @JvmField
    var gravityEngineTracker: AdEventReporter? = null

    @JvmField
    var config: LibConfig = LibConfig()

    @JvmField
    var appConfig: AhzyConfig = AhzyConfig()

    fun getConfig(): LibConfig = config

    /**
     * A null argument keeps the current config rather than clearing it.
     */
    fun setConfig(newConfig: LibConfig?) {
        config = newConfig ?: config
    }

    fun reportInstall() {
        gravityEngineTracker?.reportInstall()
        gravityEngineTracker?.flush()
    }

    /**
     * Returns true only when the server's version is newer and tips are on. For example, server
     * versionCode 12 against local 10 with tipsStatus true gives true. If the fetch failed, the 0
     * fallback makes the result false.
     */
    suspend fun isNeedTipUpdate(): Boolean {
        val application = KoinJavaComponent.inject<Application>(Application::class.java).value
        val params = application as IParamsProvider
        fetchUpdateInfo(application, params)
        return (updateInfo?.versionCode ?: 0) > params.getVersionCode() && updateInfo?.tipsStatus == true
    }

    fun isLoginPluginRegistered(loginChannel: LoginChannel): Boolean {
        return when (loginChannel) {
            LoginChannel.QQ -> qqLoginPlugin != null
            LoginChannel.WECHAT -> wechatPlugin != null
        }
    }

    /**
     * The server call comes first; if it throws, the local user, the header and the session-end
     * report are all left as they were.
     */
    suspend fun logout() {
        KoinJavaComponent.inject<MainApi>(MainApi::class.java).value.logout()
        UserPrefs.clearUser(KoinJavaComponent.inject<Application>(Application::class.java).value)
        HttpHeaders.getHeader()["Authorization"] = null
        reportSessionEnd()
    }

    fun pauseBgSplashAd() {
        Logger.log("pauseBgSplashAd")
        splashAdJob?.cancel()
        val application = KoinJavaComponent.inject<Application>(Application::class.java).value as BaseApplication
        application.pauseAdShow()
        // Each call cancels the previous job, so the 30-second wait before the resume starts over.
        splashAdJob = GlobalScope.launch { ahzy.pauseBgSplashAdJob() }
    }

    fun pay(
        activity: Activity,
        payChannel: PayChannel,
        goodId: Long,
        integral: Double,
        callback: (Boolean, Int?, String?) -> Unit
    ) {
        // Any other channel returns without invoking the callback.
        when (payChannel) {
            PayChannel.WEPAY -> payWithWePay(goodId, integral, callback)
            PayChannel.ALIPAY -> payWithAliPay(activity, goodId, integral, callback)
            else -> Unit
        }
    }

    /**
     * Without a stored user, it fails at once with code 10004 and starts no payment.
     */
    fun payWithAliPay(activity: Activity,goodId:Long,integral: Double,callback: (Boolean, Int?, String?) -> Unit) {
        val application = KoinJavaComponent.inject<Application>(Application::class.java).value
        val user =  UserPrefs.getUser(application)
        user?.let {
            pauseBgSplashAd()
            // The Alipay client's success counts once the server confirms the order (aliPayJob),
            // which then reports it.
            MainScope().launch { aliPayJob(application, goodId, it, integral, callback, activity) }
            return
        }
        callback(false, 10004, "please login first!!!")
    }

    fun payWithWePay(goodId:Long,integral: Double,callback: (Boolean, Int?, String?) -> Unit) {
        val application = KoinJavaComponent.inject<Application>(Application::class.java).value
        val currentUser = UserPrefs.getUser(application)
        if (currentUser == null) {
            callback(false, 10004, "please login first!!!")
            return
        }
        // Ad display is paused before the payment flow starts.
        pauseBgSplashAd()
        MainScope().launch {
            val api = KoinJavaComponent.inject<MainApi>(MainApi::class.java).value
            // A failed order request fails the payment with no code and the error's message.
            val orderInfo = try {
                api.getPayOrderWePay(goodId,currentUser.iD)
            } catch (e: Exception) {
                callback(false, null, e.message)
                return@launch
            }
            // The SDK's success counts once the server confirms the order (WePayCallback), which
            // then reports it. No plugin yields false with null code and message.
            wechatPlugin?.pay(orderInfo, WePayCallback(callback, api, SignMap(orderInfo.prepayId.orEmpty()), integral,
                "wxpay_" + currentUser.iD + "_" + goodId, System.currentTimeMillis(), application))
                ?: callback(false, null, null)
        }
    }

    fun loginWithQq(activity: Activity, callback: (Boolean, User?, Int?, String?) -> Unit) {
        val application = KoinJavaComponent.inject<Application>(Application::class.java).value
        // An unregistered QQ plugin fails at once with code 10001.
        qqLoginPlugin?.loginQq(activity, QqLoginCallback(callback, application))
            ?: callback(false, null, 10001, "please register qq plugin first!!!")
    }

    fun loginWithWeChat(callback: (Boolean, User?, Int?, String?) -> Unit) {
        val application = KoinJavaComponent.inject<Application>(Application::class.java).value
        wechatPlugin?.loginWx(WeChatLoginCallback(callback, application))
            ?: callback(false, null, 10001, "please register wechat plugin first!!!")
    }

    suspend fun fetchUpdateInfo(application: Application, params: IParamsProvider) {
        // Only a successful response is cached, so after a failure the next caller retries the
        // request.
        if (updateInfo != null) return
        try {
            updateInfo = KoinJavaComponent.inject<MainApi>(MainApi::class.java).value.queryUpdateInfo(
                params.getAppKey(),
                getUmengChannel(application)
            )
        } catch (e: Exception) {
            Logger.log("isNeedTipUpdate, e: ${e.message}")
        }
    }

    /**
     * The server's user record gets the locally stored token copied onto it before it is saved, so
     * the saved user keeps the token (null if no user was stored). Network errors from the query
     * propagate to the caller.
     */
    suspend fun queryUserInfo(context: Context): User {
        val queriedUser = KoinJavaComponent.inject<MainApi>(MainApi::class.java).value.queryUserInfo()
        val user = getUser(context)
        queriedUser.token = user?.token
        UserPrefs.saveUser(context, queriedUser)
        return queriedUser
    }

    fun registerAliPayPlugin(iAliPayPlugin: AliPayClient) {
        aliPayPlugin = iAliPayPlugin
    }

    fun registerQqLoginPlugin(iQqLoginPlugin: QqLoginService, appId: String) {
        qqLoginPlugin = iQqLoginPlugin
        iQqLoginPlugin.registerApp(appId)
    }

    fun registerStoreAdvertisingPlugin(iStoreAdvertisingPlugin: TrackingService) {
        val application = KoinJavaComponent.inject<Application>(Application::class.java).value
        // Throws unless the privacy policy has been agreed; in that case the plugin is neither
        // stored nor initialised.
        if (!UserPrefs.isAgreed(application)) {
            throw Throwable("please register storeAdvertisingPlugin after privacy policy agreed")
        }
        storeAdPlugin = iStoreAdvertisingPlugin
        iStoreAdvertisingPlugin.init(application, RetrofitClient.serverUrl("https://advertise.example"))
    }

    fun registerWeChatPlugin(iWeChatLoginPayPlugin: WeChatApi, appId: String, appSecret: String) {
        // The plugin is stored before registerApp runs, so the field is set even if registration
        // throws.
        wechatPlugin = iWeChatLoginPayPlugin
        iWeChatLoginPayPlugin.registerApp(KoinJavaComponent.inject<Application>(Application::class.java).value,appId, appSecret)
    }

    fun resumeBgSplashAd() {
        Logger.log("resumeBgSplashAd")
        (KoinJavaComponent.inject<Application>(Application::class.java).value as BaseApplication).resumeAdShow()
    }

    suspend fun sendStoreAdvertisingEvent(action: String, extra: Map<String, Any>? = null) {
        storeAdPlugin?.trackEvent(action, extra)
    }

    /**
     * Any other ad type maps to null, which makes reportTopOnAd drop the event.
     */
    fun mapAdType(topOnAdType: AdTracker.AdType): AdEventReporter.AdType? {
        return when (topOnAdType) {
            AdTracker.AdType.SPLASH -> AdEventReporter.AdType.Splash
            AdTracker.AdType.INTERSTITIAL -> AdEventReporter.AdType.Interstitial
            AdTracker.AdType.REWARD -> AdEventReporter.AdType.Reward
            AdTracker.AdType.BANNER -> AdEventReporter.AdType.Banner
            AdTracker.AdType.NATIVE -> AdEventReporter.AdType.Native
            else -> null
        }
    }

    /**
     * Maps network firm ids to tracker networks; both 15 and 46 map to Csj. Any unlisted id gives
     * null, so the ad event is not reported.
     */
    fun mapNetworkFirm(topOnNetWorkFirmId: Int): AdEventReporter.AdnType? {
        return when (topOnNetWorkFirmId) {
            6 -> AdEventReporter.AdnType.Mint
            8 -> AdEventReporter.AdnType.Gdt
            15, 46 -> AdEventReporter.AdnType.Csj
            22 -> AdEventReporter.AdnType.Baidu
            28 -> AdEventReporter.AdnType.Ks
            else -> null
        }
    }

    suspend fun getCurrentUser(): User? {
        val context = KoinJavaComponent.inject<Application>(Application::class.java).value
        val localUser = UserPrefs.getUser(context)
        // Returns null, with no network call, when no user is stored or the stored user has no
        // token. Otherwise it refreshes the user from the server through queryUserInfo.
        return if (localUser != null && localUser.token != null) {
            queryUserInfo(context)
        } else null
    }

    suspend fun checkAppUpdate(activity: Activity?, alwaysShowDialog: Boolean): Boolean {
        val application = KoinJavaComponent.inject<Application>(Application::class.java).value
        val params = application as IParamsProvider
        fetchUpdateInfo(application, params)
        // Without update info, it returns false and shows no dialog.
        val info = updateInfo ?: return false
        return withContext(Dispatchers.Main) {
            // The coroutine stays suspended on the main thread until showUpdateDialog resumes the
            // continuation with a Boolean.
            suspendCancellableCoroutine<Boolean> { continuation ->
                showUpdateDialog(application, info, activity, alwaysShowDialog, continuation)
            }
        }
    }

    /**
     * Local-only sign-out: unlike logout, it makes no server call and reports no session end.
     */
    fun clearLoginState(context: Context) {
        UserPrefs.clearUser(context)
        HttpHeaders.getHeader()["Authorization"] = null
    }

    suspend fun getGoodList(goodGroupId: String, goodType: String): List<GoodInfo> {
        val api = KoinJavaComponent.inject<MainApi>(MainApi::class.java).value
        // Only goods whose displaySwitch is exactly true are kept; null or false hides them. The
        // rest are ordered by GoodSortComparator.
        val goods = api.getGoodList(goodGroupId, goodType).filter { it.displaySwitch == true }
        return goods.sortedWith(GoodSortComparator())
    }

    suspend fun getGoodListWithoutToken(goodGroupId: String, goodType: String): List<GoodInfo> {
        val api = KoinJavaComponent.inject<MainApi>(MainApi::class.java).value
        // Same filtering and ordering as getGoodList, but through the API call that sends no
        // token.
        val goods = api.getGoodListWithoutToken(goodGroupId, goodType).filter { it.displaySwitch == true }
        return goods.sortedWith(GoodSortComparator())
    }

    fun reportTopOnAd(
        adInfo: ATAdInfo?,
        adType: AdTracker.AdType,
        adEvent: AdEventReporter.AdEvent,
        duration: Int? = null,
        isPlayOver: Boolean? = null
    ) {
        // Each guard returns silently: no tracker, no ad info, an unmapped network firm or an
        // unmapped ad type. Checking the tracker first skips the mapping work when nothing would
        // be sent.
        if (gravityEngineTracker == null) return
        if (adInfo == null) return
        val adnType = mapNetworkFirm(adInfo.getNetworkFirmId()) ?: return
        val type = mapAdType(adType) ?: return
        sendAdEvent(
            adInfo.getTopOnPlacementId(),
            adInfo.getAdsourceId(),
            adnType,
            type,
            adEvent,
            adInfo.getEcpm().toFloat(),
            duration,
            isPlayOver
        )
    }

    fun sendAdEvent(
        adPlacementId: String,
        adSourceId: String,
        adnType: AdEventReporter.AdnType,
        adType: AdEventReporter.AdType,
        adEvent: AdEventReporter.AdEvent,
        ecpm: Float?,
        duration: Int?,
        isPlayOver: Boolean?
    ) {
        // The log line is written even when no tracker is set; only the report itself depends on
        // the tracker.
        Logger.log(
            "gravityEngineTopOnAd, adPlacementId: $adPlacementId, adSourceId: $adSourceId, adnType: ${adnType.name}, adType: ${adType.name}, adEvent: ${adEvent.name}, ecpm:$ecpm, duration: $duration, isPlayOver: $isPlayOver"
        )
        // Every ad event is tagged with the fixed source label "topon".
        gravityEngineTracker?.reportAdEvent(
            "topon",
            adPlacementId,
            adSourceId,
            adnType,
            adType,
            adEvent,
            ecpm,
            duration,
            isPlayOver
        )
        gravityEngineTracker?.flush()
    }

    fun reportSessionStart() {
        gravityEngineTracker?.reportSessionStart()
        gravityEngineTracker?.flush()
    }

    fun reportSessionEnd() {
        gravityEngineTracker?.reportSessionEnd()
        gravityEngineTracker?.flush()
    }

    /**
     * Like the other tracker reports, this is a no-op without a tracker and flushes right after
     * reporting.
     */
    fun reportPayOrder(payAmount: Int, orderId: String, payReason: String, payMethod: String) {
        gravityEngineTracker?.reportPayOrder(payAmount, orderId, payReason, payMethod)
        gravityEngineTracker?.flush()
    }

    /**
     * These four wrappers send fixed action names to the store advertising plugin; only
     * reportRegister adds extra data, under the login_type key.
     */
    suspend fun reportActivation() {
        sendStoreAdvertisingEvent("ACTIVATION")
    }

    suspend fun reportAdUpgrade() {
        sendStoreAdvertisingEvent("AD_UP")
    }

    suspend fun reportApiPay() {
        sendStoreAdvertisingEvent("API_PAY")
    }

    suspend fun reportRegister(loginType: String) {
        sendStoreAdvertisingEvent("REGISTER", mapOf("login_type" to loginType))
    }

    fun isUserActive(context: Context): Boolean {
        // False when no user is stored or when mStatus is null or false.
        return getUser(context)?.mStatus == true
    }

    fun reportError(action: String, error: Throwable?) {
        // The stack trace goes into the exception field of the extra JSON, and it is sent as a
        // fire-and-forget error event through trackEvent.
        val errorInfo = JSONObject().put("exception", error?.stackTraceToString())
        trackEvent("error", action, null, errorInfo)
    }

    fun trackEvent(name: String, action: String? = null, label: String? = null, extra: JSONObject? = null) {
        // Fire-and-forget: the caller never waits for the request, and any failure is only logged.
        GlobalScope.launch {
            try {
                KoinJavaComponent.inject<MainApi>(MainApi::class.java).value.addStatistics(AddStatisticsRequest(name, action, label, extra))
            } catch (e: Exception) {
                Logger.log("trackEvent, e: ${e.message}")
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Activity results are passed only to the QQ plugin; if it isn't registered, they are
        // dropped.
        qqLoginPlugin?.onActivityResult(requestCode, resultCode, data)
    }

    fun getUmengChannel(context: Context): String = ChannelUtils.getUmengChannel(context)

    fun getUser(context: Context): User? = UserPrefs.getUser(context)
}
