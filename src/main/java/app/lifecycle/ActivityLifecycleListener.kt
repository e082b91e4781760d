/*
 * Gives no-op bodies for every required Application.ActivityLifecycleCallbacks method, so
 * subclasses override only the callbacks they need. Each method is open and empty. A subclass gets
 * nothing from this class unless it overrides a method and registers itself with the Application.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Being open and non-abstract, it can also be registered as is, and then every callback does
 * nothing.
 */
open class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {
    /** 获取[android.app.Activity.onCreate]调用 */
    open override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    /** 获取[android.app.Activity.onStart()]调用 */
    open override fun onActivityStarted(activity: Activity) {}

    /** 获取[android.app.Activity.onResume]调用 */
    open override fun onActivityResumed(activity: Activity) {}

    /** 获取[android.app.Activity.onPause]调用 */
    open override fun onActivityPaused(activity: Activity) {}

    /** 获取[android.app.Activity.onStop]调用 */
    open override fun onActivityStopped(activity: Activity) {}

    /** 获取[android.app.Activity.onDestroy]调用 */
    open override fun onActivityDestroyed(activity: Activity) {}

    /** 获取[android.app.Activity.onSaveInstanceState]调用 */
    open override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
