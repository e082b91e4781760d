package app.statusbar

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View

/**
 * The app's status-bar helper: a transparent bar drawn over the content, its text colour, and its
 * height.
 */
object StatusBarUtils {
    @Suppress("DEPRECATION")
    fun setStatusBarTransparent(activity: Activity) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Dark text and icons, for a light background.
     */
    @Suppress("DEPRECATION")
    fun setLightStatusBar(activity: Activity) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
