/*
 * Loads and shows interstitial ads through the AnyThink auto-load API for one activity. load
 * records the latest placement and listener, sets up auto-loading once with a shared load listener
 * and registers each new placement. It then either shows a ready ad at once or marks a pending
 * show, which the load callback finishes only if the page is in the foreground. Show-time events
 * go to the optional caller listener and then to the tracker from AdTrackerRegistry. destroy
 * unregisters the placements and empties the set, so the next load initializes again.
 */
package app.ads

import android.app.Activity
import app.log.Logger
import page.PageState
import page.PageStateProvider
import ad.AdTracker
import ad.AdTrackerRegistry
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.interstitial.api.ATInterstitialAutoEventListener
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener

class InterstitialAdManager(private val mActivity: Activity, private val mPageStateProvider: PageStateProvider, private val mATInterstitialAutoEventListener: InterstitialAdListener?) {

    /**
     * Placements registered with the SDK; while it is empty, init has not run since creation or
     * the last destroy.
     */
    private val placementIds = mutableSetOf<String>()
    /**
     * Set when the latest load found no ready ad; the load callback acts on it and clears it.
     */
    private var pendingShow = false
    /**
     * The placement and listener of the latest load call, which the load callbacks serve.
     */
    private var requestedPlacementId = ""
    private var requestedLoadListener: ATInterstitialAutoLoadListener? = null

    /**
     * Passed to every show call; each callback first notifies the caller's listener, then the
     * tracker if one is registered.
     */
    private val eventListener = object : ATInterstitialAutoEventListener() {
        override fun onInterstitialAdClicked(adInfo: ATAdInfo?) {
            mATInterstitialAutoEventListener?.onInterstitialAdClicked(adInfo)
            AdTrackerRegistry.getTracker()?.onAdClick(AdTracker.AdType.INTERSTITIAL, adInfo)
        }

        override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
            mATInterstitialAutoEventListener?.onInterstitialAdShow(adInfo)
            AdTrackerRegistry.getTracker()?.onAdShow(AdTracker.AdType.INTERSTITIAL, adInfo)
        }

        override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
            mATInterstitialAutoEventListener?.onInterstitialAdClose(adInfo)
            AdTrackerRegistry.getTracker()?.onAdClose(AdTracker.AdType.INTERSTITIAL, adInfo)
        }

        override fun onInterstitialAdVideoStart(adInfo: ATAdInfo?) {
            mATInterstitialAutoEventListener?.onInterstitialAdVideoStart(adInfo)
            AdTrackerRegistry.getTracker()?.onAdVideoStart(AdTracker.AdType.INTERSTITIAL, adInfo)
        }

        override fun onInterstitialAdVideoEnd(adInfo: ATAdInfo?) {
            mATInterstitialAutoEventListener?.onInterstitialAdVideoEnd(adInfo)
            AdTrackerRegistry.getTracker()?.onAdVideoEnd(AdTracker.AdType.INTERSTITIAL, adInfo, true)
        }

        override fun onInterstitialAdVideoError(adError: AdError?) {
            mATInterstitialAutoEventListener?.onInterstitialAdVideoError(adError)
            AdTrackerRegistry.getTracker()?.onAdError(AdTracker.AdType.INTERSTITIAL, adError)
        }
    }

    /**
     * Trace for a first call load("A") with nothing cached: the set is empty, so A is added and
     * init runs. The contains check then skips addPlacementId, isAdReady is false, pendingShow
     * becomes true, and the ad is shown later from onInterstitialAutoLoaded if the page is in the
     * foreground.
     */
    fun load(placementId: String, csjImageWidth: Int? = null, loadListener : ATInterstitialAutoLoadListener? = null) {
        if (csjImageWidth != null) {
            // Stored for this placement under key_width before any loading starts.
            ATInterstitialAutoAd.setLocalExtra(placementId, mapOf("key_width" to csjImageWidth))
        }
        requestedPlacementId = placementId
        requestedLoadListener = loadListener
        // Only the first call builds this load listener; it serves the placement and loadListener
        // of the latest call.
        if (placementIds.isEmpty()) {
            placementIds.add(placementId)
            // Init gets only this first placement; later placements join through addPlacementId.
            ATInterstitialAutoAd.init(mActivity, arrayOf(placementId), object : ATInterstitialAutoLoadListener() {
                override fun onInterstitialAutoLoaded(placement: String?) {
                    Logger.debug("onInterstitialAutoLoaded, placement: $placement")

                    // Show the ad that was requested before it had finished loading
                    if (pendingShow && mPageStateProvider.pageState == PageState.FOREGROUND) {
                        // Shows the placement of the latest load call, which need not be the
                        // placement reported by this callback.
                        ATInterstitialAutoAd.show(mActivity, requestedPlacementId, eventListener)
                    }
                    // Cleared even when nothing was shown, so an ad that loads while the page is
                    // not in the foreground is not shown by a later callback either.
                    pendingShow = false
                    requestedLoadListener?.onInterstitialAutoLoaded(placement)

                    // checkAdStatus may return null, in which case the tracker gets null ad info.
                    AdTrackerRegistry.getTracker()?.onAdLoad(AdTracker.AdType.INTERSTITIAL, ATInterstitialAutoAd.checkAdStatus(placement)?.getATTopAdInfo())
                }

                override fun onInterstitialAutoLoadFail(placement: String?, adError: AdError?) {
                    Logger.debug("onInterstitialAutoLoadFail, placement: $placement, adError: ${adError?.fullErrorInfo}")
                    requestedLoadListener?.onInterstitialAutoLoadFail(placement, adError)

                    AdTrackerRegistry.getTracker()?.onAdError(AdTracker.AdType.INTERSTITIAL, adError)
                }
            })
        }
        // On the first call this is false, because the init block has already added the placement.
        if (!placementIds.contains(placementId)) {
            placementIds.add(placementId)
            ATInterstitialAutoAd.addPlacementId(placementId)
        }
        // Only the latest call decides this flag; a second load made before loading finishes
        // overwrites it.
        pendingShow = !ATInterstitialAutoAd.isAdReady(placementId)
        if (!pendingShow) {
            // Reports success with the literal "cache" instead of a placement id, before the show
            // starts.
            loadListener?.onInterstitialAutoLoaded("cache")
            ATInterstitialAutoAd.show(mActivity, placementId, eventListener)
        }
    }

    /**
     * Clearing the set makes the next load call ATInterstitialAutoAd.init again.
     */
    fun destroy() {
        placementIds.forEach { ATInterstitialAutoAd.removePlacementId(it) }
        placementIds.clear()
    }
}
