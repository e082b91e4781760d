package common

import ahzy.checkAppUpdateJob
import android.app.Activity
import android.app.Application
import com.ahzy.common.data.bean.UpdateInfo
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

/**
 * Shows the update dialog when the rules of [checkAppUpdateJob] call for it, and tells whether it
 * did. With no activity to show it in, nothing shows.
 */
fun showUpdateDialog(
    app: Application,
    info: UpdateInfo,
    activity: Activity?,
    alwaysShow: Boolean,
    continuation: CancellableContinuation<Boolean>
) {
    MainScope().launch {
        continuation.resume(activity != null && checkAppUpdateJob(app, alwaysShow, activity))
    }
}
