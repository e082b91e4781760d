package app.mine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseTabViewModel
import app.update2.RemoteConfig
import com.ahzy.common.data.bean.User
import common.CommonLib
import common.IParamsProvider

/**
 * The Mine page's state: the signed-in user (null when nobody is), whether the server offers a
 * newer version, the audit mode (the promotion switch, which hides the membership card) and the
 * version name.
 */
class MineViewModel(app: Application) : BaseTabViewModel(app) {

    val user = MutableLiveData<User>()

    @get:JvmName("getIsNeedUpdate")
    val isNeedUpdate = MutableLiveData(false)

    val appAuditStatus = MutableLiveData(false)

    val version: String? = app.packageManager.getPackageInfo(app.packageName, 0).versionName

    /** The stored user at once, then the server's copy of it, and the update info. */
    fun refresh() {
        user.value = CommonLib.getUser(app)
        appAuditStatus.value = RemoteConfig.isPromotionEnabled()
        execute {
            CommonLib.getCurrentUser()
        }.onSuccess {
            user.value = it
        }
        execute {
            val params = app as IParamsProvider
            CommonLib.fetchUpdateInfo(app, params)
            (CommonLib.updateInfo?.versionCode ?: 0) > params.getVersionCode()
        }.onSuccess {
            isNeedUpdate.value = it
        }
    }
}
