/*
 * Declares a listener for ad SDK events, each tagged with the kind of placement that raised it.
 * Every callback has an empty default body, so an implementer overrides only the events it needs.
 * The info and error arguments may be null.
 */
package ad

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

/**
 * Hears every ad event of every placement; each callback does nothing unless overridden.
 */
interface AdTracker {
    enum class AdType { SPLASH, INTERSTITIAL, REWARD, BANNER, NATIVE }

    fun onAdShow(adType: AdType, info: ATAdInfo?) {}

    fun onAdClick(adType: AdType, info: ATAdInfo?) {}

    fun onAdClose(adType: AdType, info: ATAdInfo?) {}

    fun onAdError(adType: AdType, adError: AdError?) {}

    fun onAdLoad(adType: AdType, info: ATAdInfo?) {}

    fun onAdReward(info: ATAdInfo?) {}

    fun onAdVideoEnd(adType: AdType, info: ATAdInfo?, isPlayOver: Boolean) {}

    fun onAdVideoStart(adType: AdType, info: ATAdInfo?) {}
}
