/*
 * Shows a splash ad in the inflated layout and calls onSplashFinished when it ends. onCreate
 * builds a SplashAdController from the overridable hooks and calls showAd on the splashAdContainer
 * view. Dismiss and timeout callbacks finish the splash, and a no-ad error does too unless a
 * timeout came first. The activity is also the controller's PageStateProvider, tracking pause and
 * resume.
 */
package app.splash

import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import com.ahzy.topon.R
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashSkipInfo
import page.PageState
import page.PageStateProvider

abstract class SplashActivity : FragmentActivity(), PageStateProvider {

    private var splashAdController: SplashAdController? = null
    /**
     * Stops a no-ad error that arrives after a timeout from calling onSplashFinished a second
     * time.
     */
    private var timedOut = false
    /**
     * Read by the controller when an ad loads: in the background it reports a dismiss instead of
     * showing the ad.
     */
    private var pageState: PageState = PageState.FOREGROUND

    @LayoutRes
    protected open fun getLayoutId(): Int = R.layout.activity_splash

    protected open fun getDefaultConfig() = ""

    protected abstract fun getPlacementId(): String

    protected abstract fun getSkipInfo(): ATSplashSkipInfo?

    protected open fun getTimeout() = 5000

    /**
     * When true, the controller starts one more load right after this ad is shown or fails.
     */
    protected open fun shouldLoadNext() = false

    protected abstract fun onSplashFinished()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before initSplashAd, which looks up splashAdContainer in this layout.
        setContentView(getLayoutId())

        initSplashAd()
    }

    override fun onDestroy() {
        splashAdController?.clearListeners()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        pageState = PageState.BACKGROUND
    }

    override fun onResume() {
        super.onResume()

        pageState = PageState.FOREGROUND
    }

    /**
     * 注意初始化顺序
     */
    protected open fun initSplashAd() {
        splashAdController = SplashAdController(
            mActivity = this,
            mPageStateProvider = this,
            mDefaultConfig = getDefaultConfig(),
            mPlacementId = getPlacementId(),
            mTimeout = getTimeout(),
            splashListener = object : SplashListener {
                override fun onAdDismiss(adInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
                    super.onAdDismiss(adInfo, extraInfo)
                    onSplashFinished()
                }

                override fun onAdLoadTimeout() {
                    super.onAdLoadTimeout()
                    timedOut = true
                    onSplashFinished()
                }

                override fun onNoAdError(adError: AdError?) {
                    super.onNoAdError(adError)
                    if (!timedOut) {
                        onSplashFinished()
                    }
                }
            },
            mSkipInfo = getSkipInfo(),
        )

        // If the layout from getLayoutId has no splashAdContainer ViewGroup, this assertion
        // throws.
        splashAdController!!.showAd(findViewById<ViewGroup>(R.id.splashAdContainer)!!, shouldLoadNext())
    }

    override fun getPageState(): PageState = pageState
}
