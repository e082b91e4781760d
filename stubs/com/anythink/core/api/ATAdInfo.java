/* Stand-in for the TopOn (AnyThink) SDK class com.anythink.core.api.ATAdInfo: a plain holder of the
 * facts about a shown ad that the app reports (network firm, placement, ad source, eCPM).
 * Ads are not served here, so nothing creates one: the app only ever receives null. */
package com.anythink.core.api;

public class ATAdInfo {
    private int networkFirmId;
    private String topOnPlacementId = "";
    private String adsourceId = "";
    private double ecpm;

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
