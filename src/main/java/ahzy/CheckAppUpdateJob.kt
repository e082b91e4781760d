/*
 * Decides whether to show an update dialog and returns true if one was shown. It compares the
 * version code, read by casting the application to IAhzyParamsProvider, with getUpdateInfo(),
 * which must be non-null here or the !! throws. A manual check shows a non-forced dialog whenever
 * a newer version exists. An automatic check shows a forced dialog first when it applies, and
 * otherwise a recommended one.
 */
package ahzy

import android.app.Activity
import android.app.Application
import app.prefs.UserPrefs
import app.update.UpdateDialog

/**
 * 检查应用更新的协程任务
 */
suspend fun checkAppUpdateJob(
	application: Application,
	isManual: Boolean,
	activity: Activity
): Boolean {
	var shown = false

	// 检查版本号
	val curVersion = (application as IAhzyParamsProvider).getVersionCode()
	// Only a strictly greater remote version code leads to a dialog; an equal version returns
	// false.
	if (getUpdateInfo()!!.versionCode > curVersion) {
		// 手动检查时，不论是否强制更新直接显示提示框
		if (isManual) {
			UpdateDialog(
				context = activity,
				content = getUpdateInfo()!!.content,
				versionCode = getUpdateInfo()!!.versionCode,
				forceUpdate = false,
				useDownloadUrl = getUpdateInfo()!!.installPackageSwitch,
				downloadUrl = getUpdateInfo()!!.url
			).show()
			shown = true

			// 自动检查时，按优先级处理
		} else {
			// 强制更新条件检查
			val isForceUpdate = getUpdateInfo()!!.forceStatus &&
					curVersion >= (getUpdateInfo()!!.lowerLimit ?: 0) &&
					curVersion <= (getUpdateInfo()!!.upperLimit ?: Int.MAX_VALUE)

			// Forcing needs forceStatus and curVersion within lowerLimit..upperLimit inclusive,
			// where a missing bound means 0 or Int.MAX_VALUE; for example, limits 100..200 force
			// versions 100 through 200.
			if (isForceUpdate) {
				UpdateDialog(
					context = activity,
					content = getUpdateInfo()!!.content,
					versionCode = getUpdateInfo()!!.versionCode,
					forceUpdate = true,
					useDownloadUrl = getUpdateInfo()!!.installPackageSwitch,
					downloadUrl = getUpdateInfo()!!.url
				).show()
				shown = true

				// 推荐更新条件检查
			} else if (
				getUpdateInfo()!!.recommendStatus &&
				UserPrefs.shouldShowUpdateTip(
					activity, getUpdateInfo()!!.remindCount
				)
			) {
				// The recommended dialog appears only when recommendStatus is on and
				// UserPrefs.shouldShowUpdateTip approves it for remindCount.
				UpdateDialog(
					context = activity,
					content = getUpdateInfo()!!.content,
					versionCode = getUpdateInfo()!!.versionCode,
					forceUpdate = false,
					useDownloadUrl = getUpdateInfo()!!.installPackageSwitch,
					downloadUrl = getUpdateInfo()!!.url
				).show()
				shown = true
			}
		}
	}
	return shown
}
