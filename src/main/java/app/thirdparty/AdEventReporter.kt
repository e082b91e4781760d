package app.thirdparty

interface AdEventReporter {
    enum class AdnType {
        Csj, Gdt, Ks, Mint, Baidu;
    }

    enum class AdEvent {
        Load, Show, Click, PlayStart, PlayEnd;
    }

    enum class AdType {
        Reward, Banner, Native, Interstitial, Splash;
    }

    fun initAd()
    fun clearAd()
    fun releaseAd()
    fun flush()

    /**
     * ecpm, duration and isPlayOver are nullable so events lacking those values can still be
     * reported.
     */
    fun reportAdEvent(
        adUnionType: String,
        adPlacementId: String,
        adSourceId: String,
        adnType: AdnType,
        adType: AdType,
        adEvent: AdEvent,
        ecpm: Float?,
        duration: Int?,
        isPlayOver: Boolean?,
    )

    /**
     * Errors are reported separately from events, keyed by placement and source ids.
     */
    fun reportAdError(
        errorCode: Int, errorMsg: String, adPlacementId: String, adSourceId: String
    )
}
