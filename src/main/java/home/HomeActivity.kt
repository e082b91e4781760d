package home

import android.app.Activity
import android.content.Intent

/**
 * The activity the application brings back when the user returns from the background: the
 * splash-ad screen, which shows an ad again before it leads on.
 */
abstract class HomeActivity : app.splash.SplashActivity() {
    companion object {
        fun start(activity: Activity, cls: Class<out Activity>) {
            activity.startActivity(Intent(activity, cls))
        }
    }
}
