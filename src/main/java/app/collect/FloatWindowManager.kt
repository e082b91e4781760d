package app.collect

import android.app.Activity
import app.adapter.FloatRecordController
import util.FloatWindowState

/**
 * Shows and hides the one float window of the app. The window (FloatRecordController) is built on
 * the first show and kept for its activity; FloatWindowState tells whether it is on screen, so a
 * second show or hide does nothing.
 */
class FloatWindowManager private constructor() {

    /** The window last built; null before the first show. */
    var controller: FloatRecordController? = null
        private set

    /** Needs the overlay permission, which the home page's float switch obtains first. */
    fun show(activity: Activity?) {
        if (activity == null || FloatWindowState.getInstance().isShown) return
        val current = controller
        val window = if (current != null && current.activity === activity) current else FloatRecordController(activity)
        controller = window
        window.showWindow()
    }

    fun hide() {
        if (!FloatWindowState.getInstance().isShown) return
        controller?.hideWindow()
    }

    companion object {
        @JvmStatic
        val instance: FloatWindowManager by lazy { FloatWindowManager() }
    }
}
