/*
 * Controls one ATSplashAd: the constructor creates it with an internal listener and enters the ad
 * scenario, and showAd then either shows a ready ad or starts a load. Each SDK callback is logged
 * and forwarded to the optional SplashListener. When AdTrackerRegistry has a tracker, it also
 * receives clicks, shows, closes, filled loads and errors. The loading and needLoadNext flags let
 * one follow-up ad be preloaded without being shown.
 */
package app.splash

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.ViewGroup
import android.view.WindowManager
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.anythink.splashad.api.ATSplashSkipInfo
import app.log.Logger
import page.PageState
import page.PageStateProvider
import ad.AdTracker
import ad.AdTrackerRegistry

/**
 * 控制开屏广告的加载与展示
 *
 * @param mActivity    Activity
 * @param mPlacementId 广告位 ID
 * @param mScenarioId  广告场景 ID
 * @param mTimeout     超时时间
 */
class SplashAdController(
    private val mActivity: Activity,
    private val mPageStateProvider: PageStateProvider,
    mDefaultConfig: String,
    mPlacementId: String,
    mScenarioId: String? = null,
    mTimeout: Int = 5000,
    splashListener: SplashListener? = null,
    private val mSkipInfo: ATSplashSkipInfo? = null,
) {

    /**
     * Decides on each load whether to show the ad, and forwards events to splashListener and the
     * tracker.
     */
    private val listener = object : ATSplashAdListener {
        override fun onAdClick(adInfo: ATAdInfo?) {
            Logger.d("onAdClick, adInfo: $adInfo")
            splashListener?.onAdClick(adInfo)
            AdTrackerRegistry.getTracker()?.onAdClick(AdTracker.AdType.SPLASH, adInfo)
        }

        override fun onAdDismiss(adInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
            Logger.d("onAdDismiss, adInfo: $adInfo, extraInfo: $extraInfo")
            splashListener?.onAdDismiss(adInfo, extraInfo)
            AdTrackerRegistry.getTracker()?.onAdClose(AdTracker.AdType.SPLASH, adInfo)
        }

        override fun onAdLoadTimeout() {
            Logger.d("onAdLoadTimeout")
            splashListener?.onAdLoadTimeout()
        }

        override fun onAdLoaded(isTimeout: Boolean) {
            Logger.d("onAdLoaded, isTimeout: $isTimeout")

            // A load that finishes after the timeout is not shown, not forwarded and not followed
            // by loadNextAd.
            if (isTimeout) return

            when (mPageStateProvider.getPageState()) {
                PageState.FOREGROUND -> {

                    // loading is set by init and showAd and cleared by loadNextAd, so a preloaded
                    // ad stays ready rather than being shown. For example, after showAd(c, true)
                    // the first load shows the ad and starts a preload, and the second load finds
                    // loading false.
                    if (splashAd.isAdReady && loading) {
                        mSkipInfo?.let {
                            splashAd.show(mActivity, adContainer, mSkipInfo)
                        } ?: splashAd.show(mActivity, adContainer)
                    }

                    splashListener?.onAdLoaded(false)
                }
                else -> {
                    // 页面不在前台，无广告展示
                    splashListener?.onAdDismiss(null, null)
                }
            }
            loadNextAd()
        }

        override fun onAdShow(adInfo: ATAdInfo?) {
            Logger.d("onAdShow, adInfo: $adInfo")
            splashListener?.onAdShow(adInfo)
            AdTrackerRegistry.getTracker()?.onAdShow(AdTracker.AdType.SPLASH, adInfo)
        }

        override fun onNoAdError(adError: AdError?) {
            Logger.d("onNoAdError, adError: ${adError?.fullErrorInfo}")
            // The preload starts before the listener is told of the failure.
            loadNextAd()
            splashListener?.onNoAdError(adError)
            AdTrackerRegistry.getTracker()?.onAdError(AdTracker.AdType.SPLASH, adError)
        }
    }

    /**
     * Every load and show in this class goes through this one instance.
     */
    private val splashAd: ATSplashAd = ATSplashAd(mActivity, mPlacementId, listener, mTimeout, mDefaultConfig)
    private var adContainer: ViewGroup? = null
    /**
     * Set by showAd and cleared by loadNextAd, so each showAd call yields at most one follow-up
     * load.
     */
    private var needLoadNext = false
    private var loading = false

    init {
        splashAd.setAdSourceStatusListener(AdSourceStatusListener())
        ATSplashAd.entryAdScenario(mPlacementId, mScenarioId)

        // Marks the first load as one to be shown when it arrives.
        loading = true
    }

    /**
     * Called after a show, after any load result that is not a timeout, and after a failure.
     */
    private fun loadNextAd() {
        if (needLoadNext) {
            needLoadNext = false
            loading = false
            splashAd.loadAd()
        }
    }

    /**
     * 清除所有回调
     */
    fun clearListeners() {
        splashAd.setAdListener(null)
        splashAd.setAdDownloadListener(null)
        splashAd.setAdSourceStatusListener(null)
    }

    /**
     * 展示开屏广告
     *
     * @param adContainer 广告显示容器
     * @param needLoadNext 是否需要开启自动加载下一次广告
     * @param width 广告宽度，默认屏幕宽度
     * @param height 广告高度，默认屏幕真实高度
     */
    fun showAd(
        adContainer: ViewGroup,
        needLoadNext: Boolean = false,
        width: Int? = null,
        height: Int? = null
    ) {
        // Kept so onAdLoaded can later show into the same container.
        this.adContainer = adContainer
        splashAd.setLocalExtra(
            mapOf(
                "key_width" to (width ?: mActivity.resources.displayMetrics.widthPixels),
                "key_height" to (height ?: run {
                    // getRealSize includes the system bars, so a 1080x2400 display gives
                    // key_height 2400 even if the window is shorter.
                    val windowManager = mActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val point = Point()
                    windowManager.defaultDisplay.getRealSize(point)
                    point.y
                })
            )
        )
        this.needLoadNext = needLoadNext

        // An ad that is already loaded, such as a preload, is shown at once and may trigger the
        // follow-up load.
        if (splashAd.isAdReady) {
            mSkipInfo?.let {
                splashAd.show(mActivity, adContainer, mSkipInfo)
            } ?: splashAd.show(mActivity, adContainer)

            loadNextAd()
        } else {
            // Showing then happens in onAdLoaded.
            splashAd.loadAd()
            loading = true
        }
    }

    /**
     * Only a filled load from an ad source reaches the tracker; the other source callbacks do
     * nothing.
     */
    class AdSourceStatusListener : ATAdSourceStatusListener {
        override fun onAdSourceAttempt(adInfo: ATAdInfo?) {
        }

        override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo?) {
        }

        override fun onAdSourceBiddingFail(adInfo: ATAdInfo?, adError: AdError?) {
        }

        override fun onAdSourceBiddingFilled(adInfo: ATAdInfo?) {
        }

        override fun onAdSourceLoadFail(adInfo: ATAdInfo?, adError: AdError?) {
        }

        override fun onAdSourceLoadFilled(adInfo: ATAdInfo?) {
            AdTrackerRegistry.getTracker()?.onAdLoad(AdTracker.AdType.SPLASH, adInfo)
        }

    }

}
