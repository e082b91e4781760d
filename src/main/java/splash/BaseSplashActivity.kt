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
            UserAgreementDialog().show(this, onRefreshAction = { finish() }, onAgreeAction = {
                UserPrefs.setAgreed(this)
                startAfterAgreement()
            })
        }
    }

    private fun startAfterAgreement() {
        (application as BaseApplication).afterAgreePolicy { if (!isFinishing) super.initSplashAd() }
    }
}
