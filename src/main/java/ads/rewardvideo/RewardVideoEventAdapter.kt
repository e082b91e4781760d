/*
 * Supplies empty bodies for every playback callback; RewardVideoAutoLoader takes an instance or
 * null and calls the matching method before reporting the event to the tracker.
 */
package ads.rewardvideo

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener

/**
 * 广告播放进度事件监听实现,方便子类只需选择性的覆盖对应方法即可.
 */
open class RewardVideoEventAdapter : ATRewardVideoAutoEventListener() {
    override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
        // 广告开始播放

    }

    override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {
        // 广告播放结束

    }

    /**
     * The loader calls this instead of onRewardedVideoAdPlayEnd when playback fails.
     */
    override fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: ATAdInfo?) {
        // 广告播放错误

    }

    override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
        // 广告关闭

    }

    override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
        // 广告点击

    }

    override fun onReward(adInfo: ATAdInfo?) {
        // 广告播放激励

    }
}
