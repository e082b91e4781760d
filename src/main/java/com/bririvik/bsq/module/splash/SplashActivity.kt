/*
 * Splash screen built on BaseSplashActivity with its own layout and app key. When it moves on, it
 * opens HomeTabActivity only if isLoginNeeded returns false, and it finishes itself in both cases.
 * onCreate makes the status bar translucent with light mode.
 */
package com.bririvik.bsq.module.splash

import android.os.Bundle
import com.bririvik.bsq.R
import com.bririvik.bsq.module.main.HomeTabActivity
import splash.BaseSplashActivity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class SplashActivity : BaseSplashActivity() {

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun getAppKey(): String = "YOUR_APP_KEY"

    override fun navigateToHome() {
        if (!isLoginNeeded()) {
            HomeTabActivity.launch(this)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
    }

}
