/* Stand-in for the TopOn (AnyThink) SDK class com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener:
 * events of a playing reward video. Every method is a no-op by default. The stand-in ATRewardVideoAutoAd
 * plays its plain ad through and is not clicked: play start, reward, play end, closed. */
package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public abstract class ATRewardVideoAutoEventListener {
    public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {}

    public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {}

    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {}

    public void onRewardedVideoAdClosed(ATAdInfo adInfo) {}

    public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {}

    public void onReward(ATAdInfo adInfo) {}
}
