/*
 * Turns a QQ sign-in result into a backend login. With QQ data, it posts a LoginReq in a MainScope
 * coroutine, saves the returned user with its token, sets that token as the Authorization header,
 * reports analytics and then hands the user to the wrapped callback. Otherwise it reports the QQ
 * error and forwards it.
 */
package ahzy

import android.app.Application
import com.ahzy.common.data.bean.LoginReq
import com.ahzy.common.data.bean.QqLoginInfoBean
import com.ahzy.common.data.bean.User
import com.ahzy.common.net.MainApi
import des.DesUtil
import app.util2.DeviceIdUtil
import http.HttpHeaders
import app.inject.LazyInject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.log.Logger
import app.prefs.UserPrefs

internal class QqLoginCallback(
    private val callback: (Boolean, User?, Int?, String?) -> Unit,
    private val app: Application
) : (Boolean, QqLoginInfoBean?, Int?, Throwable?) -> Unit {

    override fun invoke(success: Boolean, qqLoginInfo: QqLoginInfoBean?, errCode: Int?, throwable: Throwable?) {
        if (success && qqLoginInfo != null) {
            // The caller's callback runs later from this coroutine, after invoke has already
            // returned.
            MainScope().launch {
                //请求后端服务器，获取用户实例数据和token
                try {
                    val mainApi by LazyInject.injectLazy(MainApi::class.java)
                    // Any exception before the success callback lands in the catch block with code
                    // 10000, and that includes a failed IAhzyParamsProvider cast.
                    val resp = mainApi.login(
                        LoginReq(
                            access_token = qqLoginInfo.access_token,
                            channel = AhzyLib.instance.getUmengChannel(app),
                            device_id = DeviceIdUtil.getDeviceId(app),
                            openid = qqLoginInfo.openid,
                            packet_sha = DesUtil.desEncrypt((app as IAhzyParamsProvider).packetSha),
                            plat = "QQ",
                            unionid = qqLoginInfo.unionid,
                            version_code = (app as IAhzyParamsProvider).versionCode,
                            nickname = qqLoginInfo.nickname.orEmpty(),
                            avatar_uri = qqLoginInfo.figureurl_qq.orEmpty(),
                            app_id = qqLoginInfo.appId
                        )
                    )
                    val user = resp.user
                    // The token is set before saving so that the stored user and the header carry
                    // the same token.
                    user.token = resp.token
                    UserPrefs.saveUser(app, user)

                    HttpHeaders.instance.put("Authorization", user.token)

                    // Registration is reported only when consumeFirstLogin returns true, while
                    // session start is reported on every successful login.
                    if (UserPrefs.consumeFirstLogin(app)) {
                        AhzyLib.instance.reportRegister("QQ")
                    }
                    AhzyLib.instance.reportSessionStart()
                    callback(true, user, null, null)
                } catch (e: Exception) {
                    Logger.logInfo("login fail: ${e.message}")
                    AhzyLib.instance.reportError("qq_login", e)
                    callback(false, null, 10000, e.message)
                }
            }
        } else {
            // This branch covers both a QQ failure and a success that arrived without info, and
            // throwable may be null here.
            AhzyLib.instance.reportError("qq_login", throwable)
            callback(false, null, errCode, throwable?.message)
        }
    }
}
