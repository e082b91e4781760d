/*
 * An open interstitial event listener whose callbacks do nothing; InterstitialAdManager takes one
 * and passes each ad event on to it.
 */
package app.ads

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoEventListener

/**
 * Holds empty versions of all six event callbacks, so a subclass overrides only the ones it needs.
 */
open class InterstitialAdListener : ATInterstitialAutoEventListener() {
    override fun onInterstitialAdClicked(adInfo: ATAdInfo?) {}

    override fun onInterstitialAdShow(adInfo: ATAdInfo?) {}

    override fun onInterstitialAdClose(adInfo: ATAdInfo?) {}

    override fun onInterstitialAdVideoStart(adInfo: ATAdInfo?) {}

    override fun onInterstitialAdVideoEnd(adInfo: ATAdInfo?) {}

    override fun onInterstitialAdVideoError(adError: AdError?) {}
}
