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

    fun reportInstall()
    fun reportSessionStart()
    fun reportSessionEnd()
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
     * A paid order: the amount in hundredths, the order id, the reason and the pay method.
     */
    fun reportPayOrder(
        payAmount: Int, orderId: String, payReason: String, payMethod: String
    )
}
