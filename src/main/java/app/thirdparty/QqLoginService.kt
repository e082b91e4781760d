/*
 * Declares QQ login: registerApp takes an app id, loginQq answers through a four-part callback,
 * and onActivityResult receives activity results.
 */
package app.thirdparty

import android.app.Activity
import android.content.Intent

import com.ahzy.common.data.bean.QqLoginInfoBean

interface QqLoginService {
    fun loginQq(activity: Activity, callback: (Boolean, QqLoginInfoBean?, Int?, Throwable?) -> Unit)


    fun registerApp(appId: String)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
