/*
 * Sets up the app's process: onCreate always runs initComponents, which registers the foreground
 * tracker and ad tracker registry, pre-initialises Umeng and excludes ad-SDK screens from AutoSize
 * scaling. afterAgreePolicy runs the rest of the setup whenever it is called: it sets the auth
 * header, starts statistics, Umeng and the ad SDK, then fetches ad options off the main thread and
 * calls back on the main thread. The lifecycle tracker shares inBackground, backgroundTime and
 * adSwitchEnabled with the rest of the class, and uses them to reopen the home screen after a long
 * enough absence. Ad listener callbacks feed a stored show counter that triggers a single report
 * when it matches a remote threshold.
 */
package ahzy

import home.HomeActivity
import android.app.Activity
import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentActivity
import app.base.ForegroundTracker
import app.helper.getInt
import app.helper.putAndApply
import app.prefs.UserPrefs
import app.stats.StatisticsConfig
import app.stats.StatisticsHelper
import app.stats.StatisticsLib
import app.thirdparty.AdEventReporter
import app.update2.ChannelUtils
import app.update2.RemoteConfig
import app.util2.DeviceIdUtil
import com.ahzy.common.R
import com.ahzy.common.databinding.AhzyDialogResponseExceptionBinding
import com.ahzy.common.net.MainApi
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.bytedance.msdk.api.activity.TTDelegateActivity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.ss.android.downloadlib.activity.JumpKllkActivity
import com.ss.android.downloadlib.addownload.compliance.AppDetailInfoActivity
import com.ss.android.downloadlib.addownload.compliance.AppPrivacyPolicyActivity
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity
import com.ss.android.socialbase.appdownloader.view.JumpUnknownSourceActivity
import com.umeng.commonsdk.UMConfigure
import dialog.bindDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import http.HttpHeaders
import me.jessyan.autosize.AutoSizeConfig
import network.events.ResponseExceptionEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import app.log.Logger
import entity.StatisticsEntity
import ad.AdTracker
import ad.AdTrackerRegistry

/**
 * app 基类, 封装好一切
 */
abstract class BaseApplication : app.base.BaseApplication(), IAhzyParamsProvider {

    /**
     * 服务器 main api, 懒加载
     */
    val mainApi: MainApi by lazy {
        // The Koin lookup runs on the first read of mainApi, and the outer lazy caches it. The
        // inner lazy is unsynchronised, so any locking comes only from the outer lazy.
        inject<MainApi>(mode = LazyThreadSafetyMode.NONE).value
    }

    /**
     * 当前 Activity 拦截器
     */
    private val lifecycleCallbacks = object : ForegroundTracker() {
        // Marks the app as backgrounded and stamps the time. onBecameForeground uses both values
        // to measure how long the user was away.
        override fun onBecameBackground(activity: Activity) {
            // 若进入后台
            inBackground = true
            backgroundTime = System.currentTimeMillis()
        }

        // Only acts when a background period was recorded first. The flag is cleared at the end
        // whatever branch runs, so one return to the foreground can start the home screen at most
        // once.
        override fun onBecameForeground(activity: Activity) {
            // 若从后台返回前台
            if (inBackground) {
                // Needs both the remote switch and adSwitchEnabled, which pauseAdShow and
                // resumeAdShow toggle. Within this class, that flag is read only here.
                if (RemoteConfig.isEnabled("bg_splash_ad") && adSwitchEnabled) {
                    val duration = System.currentTimeMillis() - backgroundTime
                    // The threshold is in seconds. For example, bg_splash_ad = 5 gives 5000 ms, so
                    // a 7 s absence (7000 > 5000) reopens home. If getInt returns null the
                    // threshold is 0, and any positive absence passes.
                    val bgThreshold = RemoteConfig.getInt("bg_splash_ad") ?: 0
                    if (duration > bgThreshold * 1000) {
                        val topActivity = getTopActivity()
                        // Compares class names, so home is not started again when it is already on
                        // top.
                        if (topActivity?.javaClass?.name != getHomeActivityClass().name) {
                            // 启动 HomeActivity
                            HomeActivity.start(activity, getHomeActivityClass())
                            // Plays splash_enter on the activity that just came to the front.
                            // Passing 0 as the exit animation means no exit animation.
                            activity.overridePendingTransition(R.anim.splash_enter, 0)
                        }
                    }
                }
            }
            // 解除 flag
            inBackground = false
        }
    }

    /**
     * 是否进入后台
     */
    private var inBackground = false

    /**
     * 进入后台时的时间
     */
    private var backgroundTime = 0L

    /**
     * 是否可显示广告
     */
    private var adSwitchEnabled = true

    /**
     * 累计广告展示次数, 达到远程配置的阈值时上报
     */
    private fun addAdShowCount() {
        // This preference key holds the running count across launches. It is read, incremented by
        // one and written back on each counted show.
        val adShowCountKey = "sp_ad_show_count"
        val adShowCount = getInt(adShowCountKey, 0) + 1
        // The remote threshold arrives as a string and is parsed to an int before comparing. The
        // report fires only when the new count equals the threshold exactly, so once the count
        // passes it, no further report is made.
        RemoteConfig.getString("ad_count_upload_threshold")
            ?.let { it.toIntOrNull() }?.let { threshold ->
                if (threshold == adShowCount) {
                    // Runs the report in a coroutine so the ad callback returns straight away. The
                    // count is written only after reportAdUpgrade returns without throwing. If the
                    // report fails, the stored count stays the same, the next show reaches the
                    // threshold value again and the report is retried.
                    GlobalScope.launch {
                        try {
                            AhzyLib.reportAdUpgrade()
                            this@BaseApplication.putAndApply(adShowCountKey, adShowCount)
                        } catch (e: Exception) {
                            Logger.info("afterAgreePolicy storeAdvertisingUserAdUpUpload error: ${e.message}")
                        }
                    }
                } else {
                    // Below or above the threshold, the new count is simply stored. For example,
                    // with a stored 1 and threshold "3", this writes 2.
                    this@BaseApplication.putAndApply(adShowCountKey, adShowCount)
                }
            }
    }

    /**
     * 在用户同意协议后执行, 进行一系列初始化操作
     * @param adOptionLoadedCallback 远程配置加载完成后的回调
     */
    @CallSuper
    open fun afterAgreePolicy(adOptionLoadedCallback: () -> Unit) {
        // 设置 Authorization Header
        UserPrefs.getUser(this)?.let { user ->
            HttpHeaders.getHeaders().put("Authorization", user.token)
        }
        // 初始化统计
        initStatistics()
        // 初始化跟踪
        initUmeng()
        // 获取 umeng 渠道
        val umengChannel = AhzyLib.getUmengChannel(this)
        // 初始化广告 SDK
        initAdSdk(umengChannel)
        // The callback comes after the try/catch, so the caller is called back even if the fetch,
        // the user load or the reports throw.
        GlobalScope.launch {
            try {
                // 拉取 AdOption
                val result = mainApi.getAdOption(
                    getAppKey(), getVersionCode(), umengChannel,
                    DeviceIdUtil.getDeviceId(this@BaseApplication), System.currentTimeMillis()
                )
                // The fetched options are saved before the upload_log check further down, so that
                // check runs after this save.
                RemoteConfig.saveAdOptionInfo(result)
                // 初始化 user
                AhzyLib.getCurrentUser()
                // 是否首次启动
                if (UserPrefs.consumeFirstLaunch(this@BaseApplication)) {
                    // Activation and install are reported only when consumeFirstLaunch returns
                    // true.
                    AhzyLib.reportActivation()
                    AhzyLib.reportInstall()
                }
                // 上传缓存日志
                if (RemoteConfig.isEnabled("upload_log")) {
                    StatisticsLib.startGapUpload()
                }
            } catch (e: Exception) {
                // 捕获异常
                Logger.error(e)
            }
            // Switches to the main thread because the callback may touch UI.
            withContext(Dispatchers.Main) {
                // 回调
                adOptionLoadedCallback()
            }
        }
    }

    /**
     * 初始化必要组件
     */
    @CallSuper
    open fun initComponents() {
        // 必要配置
        if (isDebug()) {
            // Debug logging and EventBus registration happen only in debug builds. As a result,
            // showResponseException receives events only when isDebug is true.
            Logger.plant(Logger.DebugTree())
            EventBus.getDefault().register(this)
        }
        // 注册当前 Activity 拦截器
        registerActivityLifecycleCallbacks(lifecycleCallbacks)
        // 注册追踪器
        AdTrackerRegistry.register(this)
        // 预初始化
        UMConfigure.preInit(this, ChannelUtils.getChannel(this), AhzyLib.getUmengChannel(this))
        // Turns off AutoSize scaling for the listed ad and download SDK activities, and for the
        // app's home activity class.
        AutoSizeConfig.getInstance().externalAdaptManager
            .addCancelAdaptOfActivity(Stub_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_SingleTask_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_SingleTask_Activity_T::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Activity_T::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity::class.java)
            .addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity::class.java)
            .addCancelAdaptOfActivity(AppPrivacyPolicyActivity::class.java)
            .addCancelAdaptOfActivity(AppDetailInfoActivity::class.java)
            .addCancelAdaptOfActivity(TTDelegateActivity::class.java)
            .addCancelAdaptOfActivity(JumpKllkActivity::class.java)
            .addCancelAdaptOfActivity(DownloadTaskDeleteActivity::class.java)
            .addCancelAdaptOfActivity(JumpUnknownSourceActivity::class.java)
            .addCancelAdaptOfActivity(getHomeActivityClass())
    }

    /**
     * Final, so subclasses cannot skip initComponents. They customise setup by overriding
     * initComponents, which is marked CallSuper.
     */
    final override fun onCreate() {
        super.onCreate()
        // 初始化必要组件
        initComponents()
    }

    /**
     * 初始化统计
     */
    open fun initStatistics() {
        // The device-info flag is false, so the library is configured without device info.
        StatisticsLib.init(this, StatisticsConfig(
            isNeedDeviceInfo = false,
            statisticsHelper = object : StatisticsHelper {
                override fun getAppId(): String {
                    // Uses the logged-in user's id when one is stored. Otherwise it falls back to
                    // the device id, so entries always carry an identifier.
                    return AhzyLib.getUser(this@BaseApplication)?.id?.toString()
                        ?: DeviceIdUtil.getDeviceId(this@BaseApplication)
                }

                override fun getVersionCode(): Int {
                    return this@BaseApplication.getVersionCode()
                }

                override suspend fun uploadEntries(statisticsEntityList: List<StatisticsEntity>): Boolean {
                    // Reports success as a Boolean instead of throwing. Any exception from the API
                    // call becomes false and is logged.
                    return try {
                        mainApi.uploadStatistics(
                            statisticsEntityList,
                            this@BaseApplication.getAppKey(),
                            AhzyLib.getUmengChannel(this@BaseApplication)
                        )
                        true
                    } catch (e: Exception) {
                        Logger.info("upload statisticsEntity fail: ${e.message}")
                        false
                    }
                }
            })
        )
        // Stored exceptions are uploaded only when a subclass turns on isStatisticsEnabled; the
        // default is false.
        if (isStatisticsEnabled()) {
            GlobalScope.launch {
                StatisticsLib.uploadAllException()
            }
        }
    }

    /**
     * 初始化广告
     */
    open fun initAdSdk(umengChannel: String) {
        // Must run before addListener below so the registry is set up before listeners are
        // attached.
        AdTrackerRegistry.init(this, getAdAppId(), getAdConfigKey(), isDebug(), umengChannel)
        // 添加广告监听器
        AdTrackerRegistry.addListener(object : AdTracker {
            // Only splash and interstitial shows are counted here. Rewarded ads are counted in
            // onAdVideoStart instead. Every ad type still gets a Show report.
            override fun onAdShow(adType: AdTracker.AdType, info: ATAdInfo?) {
                Logger.info("adShow, adType: $adType, adInfo: $info")
                // 广告显示上报
                if (arrayOf(
                        AdTracker.AdType.SPLASH,
                        AdTracker.AdType.INTERSTITIAL
                    ).contains(adType)
                ) {
                    addAdShowCount()
                }
                // info may be null and is passed through as it is.
                AhzyLib.reportTopOnAd(info, adType, AdEventReporter.AdEvent.Show)
            }

            override fun onAdClick(adType: AdTracker.AdType, info: ATAdInfo?) {
                Logger.info("adClick, adType: $adType, adInfo: $info")
                // 广告点击上报
                AhzyLib.reportTopOnAd(info, adType, AdEventReporter.AdEvent.Click)

            }

            override fun onAdClose(adType: AdTracker.AdType, info: ATAdInfo?) {
                Logger.info("adClose, adType: $adType, adInfo: $info")
            }

            override fun onAdError(adType: AdTracker.AdType, adError: AdError?) {
                Logger.info("adError, adType: $adType, adError: $adError")
            }

            // Each load is reported with the Load event for the same ad type.
            override fun onAdLoad(adType: AdTracker.AdType, info: ATAdInfo?) {
                Logger.info("adLoad, adType: $adType, adInfo: $info")
                // 广告加载上报
                AhzyLib.reportTopOnAd(info, adType, AdEventReporter.AdEvent.Load)
            }

            override fun onAdReward(info: ATAdInfo?) {
                Logger.info("adReward, adInfo: $info")
            }

            // Forwards isPlayOver so the report can tell a finished video from one that stopped
            // early.
            override fun onAdVideoEnd(adType: AdTracker.AdType, info: ATAdInfo?, isPlayOver: Boolean) {
                Logger.info("adVideoEnd, adType: $adType, adInfo: $info, isPlayOver: $isPlayOver")
                // 视频广告结束上报
                AhzyLib.reportTopOnAd(
                    info,
                    adType,
                    AdEventReporter.AdEvent.PlayEnd,
                    0,
                    isPlayOver
                )
            }

            override fun onAdVideoStart(adType: AdTracker.AdType, info: ATAdInfo?) {
                Logger.info("adVideoStart, adType: $adType, adInfo: $info")
                // 视频广告开始统计显示数量
                if (adType == AdTracker.AdType.REWARD) {
                    addAdShowCount()
                    // 视频广告显示上报
                    AhzyLib.reportTopOnAd(
                        info, adType,
                        AdEventReporter.AdEvent.Show
                    )
                }
                // 视频广告开始上报
                AhzyLib.reportTopOnAd(
                    info, adType,
                    AdEventReporter.AdEvent.PlayStart
                )
            }
        })
    }

    /**
     * 初始化 umeng
     */
    open fun initUmeng() {
        // Umeng logging follows the debug setting.
        UMConfigure.setLogEnabled(isDebug())
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "")
    }

    /**
     * 处理服务器网络异常
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showResponseException(responseExceptionEvent: ResponseExceptionEvent) {
        // The dialog needs a FragmentActivity. If there is no tracked activity or it is a plain
        // Activity, the event is dropped without showing anything.
        getTopActivity()?.let { topActivity ->
            (topActivity as? FragmentActivity)?.let { fragmentActivity ->
                bindDialog<AhzyDialogResponseExceptionBinding> {
                    setLayoutId(R.layout.ahzy_dialog_response_exception)
                    setOnBindListener { binding, _ ->
                        binding.msg.text = responseExceptionEvent.msg
                    }
                }.showInActivity(fragmentActivity)
            }
        }
    }

    /**
     * 获取栈顶 Activity
     *
     * @return [Activity]
     */
    fun getTopActivity(): Activity? {
        // Returns whatever the lifecycle tracker last recorded as the current activity, which may
        // be null.
        return lifecycleCallbacks.getCurrentActivity()
    }

    /**
     * 必须设置主页的类
     */
    abstract fun getHomeActivityClass(): Class<HomeActivity>

    /**
     * 是否需要上报统计
     */
    open fun isStatisticsEnabled(): Boolean = false

    /**
     * 关闭广告弹出
     */
    fun pauseAdShow() {
        // Stops the background-return home relaunch until resumeAdShow is called. Nothing else in
        // this class reads the flag.
        adSwitchEnabled = false
    }

    /**
     * 开启广告弹出
     */
    fun resumeAdShow() {
        // Restores the default state, which is enabled.
        adSwitchEnabled = true
    }
}
