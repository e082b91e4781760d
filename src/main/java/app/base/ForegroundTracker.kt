/*
 * Counts started activities to report when the app enters and leaves the foreground. It also
 * remembers the most recently created or resumed activity for getCurrentActivity.
 */
package app.base

import android.app.Activity
import app.lifecycle.ActivityLifecycleListener
import android.os.Bundle

/**
 * Tells when the app goes to the background (no activity started) and comes back, and keeps the
 * activity on top.
 */
abstract class ForegroundTracker : ActivityLifecycleListener() {
    private var started = 0
    private var current: Activity? = null

    abstract fun onBecameBackground(activity: Activity)

    abstract fun onBecameForeground(activity: Activity)

    fun getCurrentActivity(): Activity? = current

    override fun onActivityStarted(activity: Activity) {
        // Only the start that takes the count from 0 to 1 reports the foreground. When moving
        // between activities, the next one starts before the last one stops, so the count stays
        // above 0.
        if (started++ == 0) onBecameForeground(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        if (--started == 0) onBecameBackground(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        current = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Keeps the reference when an older activity, not the current one, is destroyed.
        if (current === activity) current = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        current = activity
    }
}
