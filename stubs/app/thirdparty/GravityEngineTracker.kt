/* Stand-in for the GravityEngine ad-reporting service behind app.thirdparty.AdEventReporter
 * (CommonLib.gravityEngineTracker). No service is reached: every call but flush() is kept in [events],
 * in call order, as its name followed by its arguments. */
package app.thirdparty

import java.util.Collections

class GravityEngineTracker : AdEventReporter {
    val events: MutableList<List<Any?>> = Collections.synchronizedList(mutableListOf())

    override fun initAd() {
        events += listOf("initAd")
    }

    override fun clearAd() {
        events += listOf("clearAd")
    }

    override fun releaseAd() {
        events += listOf("releaseAd")
    }

    override fun flush() {
    }

    override fun reportAdEvent(
        adUnionType: String,
        adPlacementId: String,
        adSourceId: String,
        adnType: AdEventReporter.AdnType,
        adType: AdEventReporter.AdType,
        adEvent: AdEventReporter.AdEvent,
        ecpm: Float?,
        duration: Int?,
        isPlayOver: Boolean?,
    ) {
        events += listOf("reportAdEvent", adUnionType, adPlacementId, adSourceId, adnType, adType, adEvent, ecpm, duration, isPlayOver)
    }

    override fun reportAdError(errorCode: Int, errorMsg: String, adPlacementId: String, adSourceId: String) {
        events += listOf("reportAdError", errorCode, errorMsg, adPlacementId, adSourceId)
    }
}
