/*
 * Gives every ATSplashAdListener callback an empty default body, so an implementation overrides
 * only the events it needs, as SplashActivity does for dismiss, timeout and no-ad.
 */
package app.splash

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener

interface SplashListener : ATSplashAdListener {

    /**
     * 广告点击
     */
    override fun onAdClick(adInfo: ATAdInfo?) {
    }

    /**
     * 广告关闭
     */
    override fun onAdDismiss(adInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
    }

    /**
     * 广告超时
     */
    override fun onAdLoadTimeout() {
    }

    /**
     * 广告加载完成
     */
    override fun onAdLoaded(isTimeout: Boolean) {
    }

    /**
     * 广告开始展示
     */
    override fun onAdShow(adInfo: ATAdInfo?) {
    }

    /**
     * 广告加载失败
     */
    override fun onNoAdError(adError: AdError?) {
    }

}
