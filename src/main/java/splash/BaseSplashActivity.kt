package splash

import ahzy.BaseApplication
import app.login.UserAgreementDialog
import app.prefs.UserPrefs
import com.anythink.splashad.api.ATSplashSkipInfo
import home.HomeActivity

/**
 * The app's entry screen. Until the user agrees to the terms, only the consent dialog shows;
 * after consent the application's start-up work runs, then the splash ad, then [navigateToHome].
 */
abstract class BaseSplashActivity : HomeActivity() {

    abstract fun getAppKey(): String

    abstract fun navigateToHome()

    open fun isLoginNeeded(): Boolean = false

    override fun getPlacementId(): String = "YOUR_SPLASH_PLACEMENT_ID"

    override fun getSkipInfo(): ATSplashSkipInfo? = null

    override fun onSplashFinished() = navigateToHome()

    override fun initSplashAd() {
        if (UserPrefs.isAgreed(this)) {
            startAfterAgreement()
        } else {
            UserAgreementDialog().show(this, onRefuseAction = { finish() }, onAgreeAction = {
                UserPrefs.setAgreed(this)
                startAfterAgreement()
            })
        }
    }

    /**
     * The application's start-up work runs once a process; a later splash (the one shown on return
     * from the background) goes straight to the ad.
     */
    private fun startAfterAgreement() {
        if (startUpDone) {
            super.initSplashAd()
            return
        }
        startUpDone = true
        (application as BaseApplication).afterAgreePolicy { if (!isFinishing) super.initSplashAd() }
    }

    companion object {
        private var startUpDone = false
    }
}
