/*
 * Turns a WeChat sign-in result, a token bean paired with a user-info bean, into a backend login.
 * It posts a LoginReq in a MainScope coroutine, saves the returned user with its token, sets the
 * Authorization header, reports analytics and passes the user on. Otherwise it reports the WeChat
 * error and forwards it.
 */
package ahzy

import android.app.Application
import com.ahzy.common.data.bean.LoginReq
import com.ahzy.common.data.bean.User
import com.ahzy.common.data.bean.WxTokenBean
import com.ahzy.common.data.bean.WxUserInfoBean
import com.ahzy.common.net.MainApi
import des.DesUtil
import app.util2.DeviceIdUtil
import http.HttpHeaders
import app.inject.LazyInject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.log.Logger
import app.prefs.UserPrefs

internal class WeChatLoginCallback(
    private val callback: (Boolean, User?, Int?, String?) -> Unit,
    private val app: Application
) : (Boolean, Pair<WxTokenBean?, WxUserInfoBean?>?, Int?, Throwable?) -> Unit {
    override fun invoke(success: Boolean, pair: Pair<WxTokenBean?, WxUserInfoBean?>?, errCode: Int?, throwable: Throwable?) {
        val token = pair?.first
        val userInfo = pair?.second

        // Both halves of the pair must be present, so a null pair or either null half takes the
        // failure branch even when success is true.
        if (success && token != null && userInfo != null) {
            MainScope().launch {
                //请求后端服务器，获取用户实例数据和token
                try {
                    val mainApi by LazyInject.injectLazy(MainApi::class.java)
                    // The ids come from the token bean, and the nickname and avatar come from the
                    // user-info bean, with null text sent as empty strings. No app_id is set here,
                    // unlike the QQ path.
                    val resp = mainApi.login(
                        LoginReq(
                            access_token = token.access_token,
                            channel = AhzyLib.instance.getUmengChannel(app),
                            device_id = DeviceIdUtil.getDeviceId(app),
                            openid = token.openid,
                            packet_sha = DesUtil.desEncrypt((app as IAhzyParamsProvider).packetSha),
                            plat = "WECHAT",
                            unionid = token.unionid,
                            version_code = (app as IAhzyParamsProvider).versionCode,
                            nickname = userInfo.nickname.orEmpty(),
                            avatar_uri = userInfo.headimgurl.orEmpty()
                        )
                    )
                    val user = resp.user
                    // The token is copied onto the user before saving so that the stored user and
                    // the header below share one token.
                    user.token = resp.token
                    UserPrefs.saveUser(app, user)

                    HttpHeaders.instance.put("Authorization", user.token)

                    if (UserPrefs.consumeFirstLogin(app)) {
                        AhzyLib.instance.reportRegister("WECHAT")
                    }
                    AhzyLib.instance.reportSessionStart()
                    callback(true, user, null, null)
                } catch (e: Exception) {
                    Logger.logInfo("login fail: ${e.message}")
                    AhzyLib.instance.reportError("wechat_login", e)
                    // Failures after the WeChat step use the fixed code 10000 instead of errCode.
                    callback(false, null, 10000, e.message)
                }
            }
        } else {
            AhzyLib.instance.reportError("wechat_login", throwable)
            callback(false, null, errCode, throwable?.message)
        }
    }
}
