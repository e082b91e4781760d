// Stand-in for the QQ sign-in plugin (over the Tencent QQ SDK, which is not on Maven Central).
package com.ahzy.qqlogin

import android.app.Activity
import android.content.Intent
import app.thirdparty.QqLoginService
import com.ahzy.common.data.bean.QqLoginInfoBean

/**
 * No QQ app answers here: a sign-in fails as where QQ is not installed (10002), unless a test has
 * set the account QQ answers with ([answer]).
 */
class QqLoginPlugin : QqLoginService {

    /** The app id, which CommonLib.registerQqLoginPlugin hands over through onQqAuthError */
    var appId: String? = null
        private set

    override fun loginQq(activity: Activity, callback: (Boolean, QqLoginInfoBean?, Int?, Throwable?) -> Unit) {
        val account = answer
        if (account == null) {
            callback(false, null, 10002, Throwable("qq is not install"))
        } else {
            callback(true, account.copy(appId = appId), null, null)
        }
    }

    override fun onQqAuthError(msg: String) {
        appId = msg
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    companion object {
        /** For tests only: the account the next sign-ins answer with */
        @JvmStatic
        var answer: QqLoginInfoBean? = null
    }
}
