package app.thirdparty

import android.app.Application

/**
 * 用于抹平第三方埋点组件的差异。
 *
 */
interface TrackingService {
    fun init(application: Application,channel: String)

    /**
     * Suspends while reporting; extra may be null.
     */
    suspend fun trackEvent(type: String, extra: Map<String, Any>?)
}
