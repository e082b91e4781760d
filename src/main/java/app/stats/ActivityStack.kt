/*
 * Tracks live activities by adding each one on creation and removing it on destruction, so
 * finishAll can finish every activity still open. registerCallbacks has to run on the Application
 * before activities start; any created earlier are not tracked.
 */
package app.stats

import android.app.Activity
import android.app.Application
import android.os.Bundle

object ActivityStack {

    private val activities: MutableSet<Activity> = mutableSetOf()

    /**
     * finish() only requests closing, and removal happens later in onActivityDestroyed, so the set
     * is not changed during this loop.
     */
    fun finishAll() {
        activities.forEach {
            it.finish()
        }
    }

    /*** 注册回调 */
    fun registerCallbacks(context: Application) {
        context.registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                    activities.add(activity)
                }

                override fun onActivityDestroyed(activity: Activity) {
                    activities.remove(activity)
                }

                override fun onActivityPaused(activity: Activity) {
                }

                override fun onActivityResumed(activity: Activity) {
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }

                override fun onActivityStarted(activity: Activity) {
                }

                override fun onActivityStopped(activity: Activity) {
                }

            }
        )
    }
}
