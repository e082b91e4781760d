/*
 * Loads and shows reward-video ads through the AnyThink auto-load API, showing at once when a
 * placement already has an ad cached and otherwise waiting for the load callback. The first loadAd
 * call initializes the SDK with its placement and a single load listener, and later calls register
 * only new placements. Each loadAd records its placement and listener in fields that the shared
 * load callback reads, and sets pendingShow, which that callback consumes. Playback events go
 * through one adEventListener, which forwards each event to the optional adapter and then to the
 * current tracker.
 */
package ads.rewardvideo

import android.app.Activity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import app.log.Logger
import ad.AdTracker
import ad.AdTrackerRegistry
import page.PageState
import page.PageStateProvider

class RewardVideoAutoLoader(
    private val mActivity: Activity,
    private val mPageStateProvider: PageStateProvider,
    private val mATRewardVideoAutoEventListener: RewardVideoEventAdapter?,
) {
    /**
     * Every placement handed to the SDK; while it is empty, init has not run yet, and loadAd uses
     * that to choose between init and addPlacementId.
     */
    private val placementIds = mutableSetOf<String>()

    /**
     * Set by each loadAd to whether its ad was not yet ready; the next success callback shows an
     * ad only while this is true and the page is in the foreground, then clears it.
     */
    private var pendingShow = false

    /**
     * The placement and listener of the latest loadAd call, which the load callbacks serve.
     */
    private var requestedPlacementId = ""
    private var requestedListener: ATRewardVideoAutoLoadListener? = null

    /**
     * One listener is reused for every show; each event goes to the constructor's adapter first,
     * if it is not null, then to the registered tracker, which is skipped when getTracker returns
     * null.
     */
    private val adEventListener = object : ATRewardVideoAutoEventListener() {

        override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
            // 广告开始播放
            mATRewardVideoAutoEventListener?.onRewardedVideoAdPlayStart(adInfo)
            AdTrackerRegistry.getTracker()?.onAdVideoStart(AdTracker.AdType.REWARD, adInfo)
        }

        override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {
            // 广告播放结束
            mATRewardVideoAutoEventListener?.onRewardedVideoAdPlayEnd(adInfo)
            AdTrackerRegistry.getTracker()?.onAdVideoEnd(AdTracker.AdType.REWARD, adInfo, true)
        }

        override fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: ATAdInfo?) {
            // 广告播放错误
            mATRewardVideoAutoEventListener?.onRewardedVideoAdPlayFailed(adError, adInfo)
            // A playback failure is reported to the tracker as a video end with false, where a
            // normal end passes true.
            AdTrackerRegistry.getTracker()?.onAdVideoEnd(AdTracker.AdType.REWARD, adInfo, false)
        }

        override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
            // 广告关闭
            mATRewardVideoAutoEventListener?.onRewardedVideoAdClosed(adInfo)
            AdTrackerRegistry.getTracker()?.onAdClose(AdTracker.AdType.REWARD, adInfo)
        }

        override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
            // 广告点击
            mATRewardVideoAutoEventListener?.onRewardedVideoAdPlayClicked(adInfo)
            AdTrackerRegistry.getTracker()?.onAdClick(AdTracker.AdType.REWARD, adInfo)
        }

        override fun onReward(adInfo: ATAdInfo?) {
            // 广告播放激励
            mATRewardVideoAutoEventListener?.onReward(adInfo)
            AdTrackerRegistry.getTracker()?.onAdReward(adInfo)

        }
    }

    /**
     * Example: a first call with "A" and nothing cached initializes the SDK with [A] and sets
     * pendingShow, so the later load callback shows A. A second call with "B" already ready adds
     * B, reports "cache" to the listener and shows B at once.
     */
    fun loadAd(placementId: String, listener: ATRewardVideoAutoLoadListener?) {
        requestedPlacementId = placementId
        requestedListener = listener
        if (placementIds.isEmpty()) {
            placementIds += placementId
            // This load listener is created once; it serves the placement and listener of the
            // latest loadAd call.
            ATRewardVideoAutoAd.init(mActivity, arrayOf(placementId), object : ATRewardVideoAutoLoadListener {
                override fun onRewardVideoAutoLoaded(loadedPlacementId: String?) {
                    Logger.debug("onRewardVideoAutoLoaded, placement: $loadedPlacementId")
                    // 广告请求成功, 是否需要在此等待显示?
                    // 广告显示
                    if (pendingShow && mPageStateProvider.getPageState() == PageState.FOREGROUND) {
                        // Shows requestedPlacementId from the latest loadAd, which may differ from
                        // the loadedPlacementId that this callback reports.
                        ATRewardVideoAutoAd.show(mActivity, requestedPlacementId, adEventListener)
                    }
                    // Cleared even when the page is not in the foreground, so a load that finishes
                    // off-screen drops the pending show instead of showing later.
                    pendingShow = false
                    requestedListener?.onRewardVideoAutoLoaded(loadedPlacementId)
                    // track loaded
                    AdTrackerRegistry.getTracker()?.let { tracker ->
                        val adStatusInfo = ATRewardVideoAutoAd.checkAdStatus(loadedPlacementId)
                        // A null ad status gives a null top ad info, which is still passed to the
                        // tracker.
                        val topAdInfo = adStatusInfo?.getATTopAdInfo()
                        tracker.onAdLoad(AdTracker.AdType.REWARD, topAdInfo)
                    }
                }

                override fun onRewardVideoAutoLoadFail(failedPlacementId: String?, adError: AdError?) {
                    // A failure leaves pendingShow as it is, so a later successful load can still
                    // show the ad.
                    Logger.debug("onRewardVideoAutoLoadFail, placement: $failedPlacementId, adError: ${adError?.fullErrorInfo}")
                    // 广告请求失败，请按照具体错误信息检查问题
                    requestedListener?.onRewardVideoAutoLoadFail(failedPlacementId, adError)
                    // track loadFailed
                    AdTrackerRegistry.getTracker()?.onAdError(AdTracker.AdType.REWARD, adError)
                }
            })
        }
        if (!placementIds.contains(placementId)) {
            placementIds += placementId
            // 添加其它广位ID
            ATRewardVideoAutoAd.addPlacementId(placementId)
        }
        // Overwrites any earlier pending request, so only the latest call's placement is shown
        // when a load completes.
        pendingShow = !ATRewardVideoAutoAd.isAdReady(placementId)
        if (!pendingShow) {
            listener?.onRewardVideoAutoLoaded("cache")
            // 广告显示
            ATRewardVideoAutoAd.show(mActivity, placementId, adEventListener)
        }
    }
}
