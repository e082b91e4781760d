package ad

import android.app.Application
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

/**
 * The one place ad events go: the ad screens report to [getTracker], which hands each event to
 * every listener added once the ad SDK is set up.
 */
object AdTrackerRegistry {
    private val listeners = mutableListOf<AdTracker>()
    private var initialized = false

    private val dispatcher = object : AdTracker {
        override fun onAdShow(adType: AdTracker.AdType, info: ATAdInfo?) = listeners.forEach { it.onAdShow(adType, info) }
        override fun onAdClick(adType: AdTracker.AdType, info: ATAdInfo?) = listeners.forEach { it.onAdClick(adType, info) }
        override fun onAdClose(adType: AdTracker.AdType, info: ATAdInfo?) = listeners.forEach { it.onAdClose(adType, info) }
        override fun onAdError(adType: AdTracker.AdType, adError: AdError?) = listeners.forEach { it.onAdError(adType, adError) }
        override fun onAdLoad(adType: AdTracker.AdType, info: ATAdInfo?) = listeners.forEach { it.onAdLoad(adType, info) }
        override fun onAdReward(info: ATAdInfo?) = listeners.forEach { it.onAdReward(info) }
        override fun onAdVideoEnd(adType: AdTracker.AdType, info: ATAdInfo?, isPlayOver: Boolean) =
            listeners.forEach { it.onAdVideoEnd(adType, info, isPlayOver) }
        override fun onAdVideoStart(adType: AdTracker.AdType, info: ATAdInfo?) = listeners.forEach { it.onAdVideoStart(adType, info) }
    }

    fun register(app: Application) {
    }

    /**
     * Called after consent, when the ad SDK may start; events before it reach no listener. Each set-up
     * starts a fresh listener set, so a repeated consent flow (every splash launch) does not report
     * each event twice.
     */
    fun init(app: Application, adAppId: String, adConfigKey: String, debug: Boolean, channel: String) {
        initialized = true
        listeners.clear()
    }

    fun addListener(tracker: AdTracker) {
        listeners.add(tracker)
    }

    fun getTracker(): AdTracker? = if (initialized) dispatcher else null
}
