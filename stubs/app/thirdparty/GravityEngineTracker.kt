/* Stand-in for the GravityEngine ad-reporting service behind app.thirdparty.AdEventReporter
 * (CommonLib.gravityEngineTracker). No service is reached: every call but flush() is kept in [events],
 * in call order, as its name followed by its arguments. */
package app.thirdparty

import java.util.Collections

class GravityEngineTracker : AdEventReporter {
    val events: MutableList<List<Any?>> = Collections.synchronizedList(mutableListOf())

    override fun reportInstall() {
        events += listOf("reportInstall")
    }

    override fun reportSessionStart() {
        events += listOf("reportSessionStart")
    }

    override fun reportSessionEnd() {
        events += listOf("reportSessionEnd")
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

    override fun reportPayOrder(payAmount: Int, orderId: String, payReason: String, payMethod: String) {
        events += listOf("reportPayOrder", payAmount, orderId, payReason, payMethod)
    }
}
