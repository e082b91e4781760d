package com.bririvik.bsq

import advertising.StoreAdvertisingPlugin
import ahzy.BaseApplication
import app.alipay.AliPayHandler
import app.wechat.WeChatLoginPayPlugin
import com.ahzy.qqlogin.QqLoginPlugin
import common.CommonLib
import android.content.Context
import android.content.pm.ApplicationInfo
import app.thirdparty.GravityEngineTracker
import com.bririvik.bsq.module.splash.SplashActivity
import home.HomeActivity
import koin.wrapper.koinApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class MyApplication : BaseApplication() {

    /**
     * What the float window and the audio-focus replay share: the context and the last recording.
     */
    class AppHolder {
        lateinit var context: Context
        var recordPath: String? = null
    }

    override fun initComponents() {
        appHolder.context = this
        startKoin(koinApplication {
            androidContext(this@MyApplication)
            modules(networkModule, shellModule, homeModule, voiceModule, memberModule)
        })
        registerPlugins()
        super.initComponents()
    }

    /** The sign-in and pay plugins; the WeChat and QQ ids and the WeChat secret are not in the code. */
    private fun registerPlugins() {
        CommonLib.registerWeChatPlugin(WeChatLoginPayPlugin(), "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
        CommonLib.registerQqLoginPlugin(QqLoginPlugin(), "YOUR_QQ_APP_ID")
        CommonLib.registerAliPayPlugin(AliPayHandler())
    }

    /**
     * The ad-event reporter and the store-attribution plugin may start only after consent, and before
     * the start-up reports (activation on first launch) that go through them.
     */
    override fun afterAgreePolicy(adOptionLoadedCallback: () -> Unit) {
        CommonLib.gravityEngineTracker = GravityEngineTracker()
        CommonLib.registerStoreAdvertisingPlugin(StoreAdvertisingPlugin())
        super.afterAgreePolicy(adOptionLoadedCallback)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getHomeActivityClass(): Class<HomeActivity> = SplashActivity::class.java as Class<HomeActivity>

    override fun getAppKey(): String = "YOUR_APP_KEY"

    override fun getAppId(): String = packageName

    @Suppress("DEPRECATION")
    override fun getVersionCode(): Int = packageManager.getPackageInfo(packageName, 0).versionCode

    override fun getPacketSha(): String = ""

    override fun isDebug(): Boolean = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    override fun getAdAppId(): String = "YOUR_AD_APP_ID"

    override fun getAdConfigKey(): String = "YOUR_AD_APP_KEY"

    companion object {
        @JvmField
        val appHolder = AppHolder()
    }
}
