// Stand-in for the QQ sign-in plugin (over the Tencent QQ SDK, which is not on Maven Central).
package com.ahzy.qqlogin

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.thirdparty.QqLoginService
import com.ahzy.common.data.bean.QqLoginInfoBean
import java.util.UUID

/**
 * No QQ app answers here: a sign-in answers with this device's plain QQ account (an openid kept on
 * the device, the nickname "QQ用户", no avatar), or with the account a test has set ([answer]).
 */
class QqLoginPlugin : QqLoginService {

    /** The app id, which CommonLib.registerQqLoginPlugin hands over through registerApp */
    var appId: String? = null
        private set

    override fun loginQq(activity: Activity, callback: (Boolean, QqLoginInfoBean?, Int?, Throwable?) -> Unit) {
        val account = answer ?: deviceAccount(activity)
        callback(true, account.copy(appId = appId), null, null)
    }

    private fun deviceAccount(activity: Activity): QqLoginInfoBean {
        val prefs = activity.getSharedPreferences("qq_login_stand_in", Context.MODE_PRIVATE)
        val openid = prefs.getString("openid", null)
            ?: UUID.randomUUID().toString().replace("-", "").also { prefs.edit().putString("openid", it).apply() }
        return QqLoginInfoBean(UUID.randomUUID().toString(), openid, null, "QQ用户", null, null)
    }

    override fun registerApp(appId: String) {
        this.appId = appId
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    companion object {
        /** For tests only: the account the next sign-ins answer with */
        @JvmStatic
        var answer: QqLoginInfoBean? = null
    }
}
