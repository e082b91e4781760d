/* Stand-in for the TopOn (AnyThink) SDK interface com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener:
 * load results of the auto-loading reward video. The stand-in ATRewardVideoAutoAd always fills, so it
 * only reports onRewardVideoAutoLoaded. */
package com.anythink.rewardvideo.api;

import com.anythink.core.api.AdError;

public interface ATRewardVideoAutoLoadListener {
    void onRewardVideoAutoLoaded(String placementId);

    void onRewardVideoAutoLoadFail(String placementId, AdError adError);
}
