package com.bririvik.bsq.module.splash

import android.os.Bundle
import com.bririvik.bsq.R
import com.bririvik.bsq.module.main.HomeTabActivity
import splash.BaseSplashActivity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper as StatusBarUtils

class SplashActivity : BaseSplashActivity() {

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun getAppKey(): String = "YOUR_APP_KEY"

    /**
     * Home opens only when no login is needed. The splash finishes either way, so back never
     * returns to it.
     */
    override fun navigateToHome() {
        if (!isLoginNeeded()) {
            HomeTabActivity.launch(this)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.translucent(this)
        StatusBarUtils.setStatusBarLightMode(this)
    }

}
