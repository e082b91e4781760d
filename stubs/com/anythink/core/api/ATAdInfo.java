/* Stand-in for the TopOn (AnyThink) SDK class com.anythink.core.api.ATAdInfo: a plain holder of the
 * facts about a shown ad that the app reports (network firm, placement, ad source, eCPM). The stand-in
 * ad classes make one for their plain ad (PlainAds.info). */
package com.anythink.core.api;

public class ATAdInfo {
    private final int networkFirmId;
    private final String topOnPlacementId;
    private final String adsourceId;
    private final double ecpm;

    public ATAdInfo(int networkFirmId, String topOnPlacementId, String adsourceId, double ecpm) {
        this.networkFirmId = networkFirmId;
        this.topOnPlacementId = topOnPlacementId;
        this.adsourceId = adsourceId;
        this.ecpm = ecpm;
    }

    public int getNetworkFirmId() { return networkFirmId; }

    public String getTopOnPlacementId() { return topOnPlacementId; }

    public String getAdsourceId() { return adsourceId; }

    public double getEcpm() { return ecpm; }

    @Override
    public String toString() {
        return "ATAdInfo{networkFirmId=" + networkFirmId + ", placement=" + topOnPlacementId
                + ", adsource=" + adsourceId + ", ecpm=" + ecpm + "}";
    }
}
