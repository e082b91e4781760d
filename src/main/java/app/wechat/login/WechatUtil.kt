/*
 * Signs a user in with WeChat and starts WeChat payments through the Tencent OpenSDK, keeping all
 * state in one shared singleton. `register` must run first: it creates the SDK handle and a
 * receiver that re-registers the app id. `login` and `pay` store the caller's callbacks and send a
 * request to WeChat. The result returns through an activity that calls `handleActivityIntent`,
 * which hands the intent to the SDK and reaches `onResp`. For login, `onResp` checks the state
 * token, then `getAccessToken` swaps the code for a token and `getUserInfo` fetches the profile
 * before the success callback fires.
 */
package app.wechat.login

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import advertising.MapTypeToken
import app.update2.HttpRequest
import com.ahzy.common.data.bean.WxPayBean
import com.ahzy.common.data.bean.WxTokenBean
import com.ahzy.common.data.bean.WxUserInfoBean
import com.squareup.moshi.Moshi
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.HttpService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.java.KoinJavaComponent
import app.log.Logger
import java.security.SecureRandom

object WechatUtil : IWXAPIEventHandler {
    /**
     * Stays null until `register` runs. Every use is a safe call, so before registration nothing
     * is sent and `isWxInstalled` reports false.
     */
    private var wxApi: IWXAPI? = null
    private lateinit var appid: String
    private lateinit var secret: String
    /**
     * The three callbacks keep only the most recent `login` or `pay` caller. A second call
     * overwrites them, and they are never cleared after they fire.
     */
    private var successCallback: ((Pair<WxTokenBean, WxUserInfoBean>, String) -> Unit)? = null
    private var failureCallback: ((Int, Throwable) -> Unit)? = null
    private var payCallback: ((Boolean, Int?, Throwable?) -> Unit)? = null
    /**
     * Holds the state of the one pending login. `onResp` nulls it on the first auth response, so a
     * repeated response fails the state check.
     */
    private var authState: String? = null
    private val stateRandom = SecureRandom()

    /**
     * Makes 16 random bytes and turns each into two lowercase hex digits, giving a 32-character
     * string. A negative byte such as -1 formats as "ff", because the formatter treats it as
     * unsigned.
     */
    private fun newAuthState(): String {
        val bytes = ByteArray(16)
        stateRandom.nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }

    /**
     * Lets the SDK route the incoming intent to `onReq` or `onResp` on this object, then finishes
     * the activity whatever the outcome.
     */
    fun handleActivityIntent(act: Activity) {
        wxApi?.handleIntent(act.intent, this)
        act.finish()
    }

    /**
     * 注册微信
     * @param context
     * @param appID 替换为你自己的
     * @param secret 替换为你自己的
     */
    fun register(context: Context, appID: String, secret: String) {
        // `secret` and `appid` are stored here and read later by `getAccessToken`. Until this runs
        // they are lateinit and unset.
        this.secret = secret
        this.appid = appID
        wxApi = WXAPIFactory.createWXAPI(context, appID, true)
        val success = wxApi?.registerApp(appID)
        Logger.d("register app success:$success")
        // WeChat sends this broadcast from its own app, so the receiver is exported (required from Android 14)
        if (Build.VERSION.SDK_INT >= 33) context.applicationContext.registerReceiver(WxAppRegisterReceiver(appID), IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP), Context.RECEIVER_EXPORTED)
        else context.applicationContext.registerReceiver(WxAppRegisterReceiver(appID), IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP))
    }

    /**
     * Re-registers the app id with the SDK each time WeChat sends its refresh broadcast.
     */
    class WxAppRegisterReceiver(private val appId: String) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            wxApi?.registerApp(appId)
        }
    }

    /**
     * 发起登录,获取用户信息
     */
    fun login(success: (Pair<WxTokenBean, WxUserInfoBean>, String) -> Unit, failed: (Int, Throwable) -> Unit) {
        // Fails at once with 10002 when WeChat is absent or `register` has not run. No callbacks
        // are stored in that case.
        if (!isWxInstalled()) {
            failed(10002, Throwable("wx is not install"))
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // The state is saved before sending, so `onResp` can compare it with what WeChat echoes
        // back.
        val state = newAuthState()
        authState = state
        req.state = state
        wxApi?.sendReq(req)
        // The callbacks are assigned only after `sendReq`. Earlier callbacks stay in place until
        // these lines run.
        successCallback = success
        failureCallback = failed
    }

    /**
     * 微信支付
     * @param info 微信支付所需信息
     * @param weChatPayCallback 支付回调
     */
    fun pay(info: WxPayBean, weChatPayCallback: (Boolean, Int?, Throwable?) -> Unit) {
        // Same install check as `login`. Here the failure goes through the pay callback as (false,
        // 10002, error).
        if (!isWxInstalled()) {
            weChatPayCallback.invoke(false, 10002, Throwable("wx is not install"))
            return
        }
        payCallback = weChatPayCallback
        Logger.d("发起微信支付")
        val req = PayReq()
        // Every field is copied unchanged from the prepared `WxPayBean`. This code adds no fields
        // of its own.
        req.appId = info.appId
        req.partnerId = info.partnerId
        req.prepayId = info.prepayId
        req.packageValue = info.packageValue
        req.nonceStr = info.nonceStr
        req.timeStamp = info.timeStamp
        req.sign = info.sign
        wxApi?.sendReq(req)
    }

    override fun onReq(req: BaseReq) {
        Logger.d("req:$req")
    }

    /**
     * Routes only login and payment responses. Any other response type is logged and otherwise
     * ignored.
     */
    override fun onResp(resp: BaseResp) {
        Logger.d("wechat resp errorCode:${resp.errCode} type:${resp.type}")
        when (resp.type) {
            //登录回调
            ConstantsAPI.COMMAND_SENDAUTH -> {
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> (resp as SendAuth.Resp).let { authResp ->
                        val expectedState = authState
                        authState = null
                        // On a missing or different state, the code is not exchanged for a token.
                        // The login fails with 10000 instead.
                        if (expectedState == null || authResp.state != expectedState) {
                            Logger.d("微信登录失败: state mismatch")
                            failureCallback?.invoke(10000, Throwable("state mismatch"))
                        } else {
                            Logger.d("微信登录成功")
                            getAccessToken(authResp.code)
                        }
                    }

                    else -> {
                        Logger.d("微信登录失败:$resp")
                        // A user cancel is reported as 10003. Any other failure passes WeChat's
                        // own errCode through unchanged, so a denied auth (-4) arrives as -4.
                        failureCallback?.invoke(if (resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
                            resp.errCode
                        } else 10003, Throwable("code:" + resp.errCode)//用户主动取消
                        )
                    }
                }
            }
            //支付回调
            ConstantsAPI.COMMAND_PAY_BY_WX -> {
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        payCallback?.invoke(true, null, null)
                    }

                    else -> {
                        // Uses the same code mapping as login: cancel becomes 10003 and other
                        // errors keep WeChat's code. Success passes null for both the code and the
                        // error.
                        payCallback?.invoke(false, if (resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
                            resp.errCode
                        } else 10003, Throwable("code:" + resp.errCode))
                    }
                }
            }
        }
    }

    /**
     * 获取access_token
     */
    private fun getAccessToken(code: String) {
        // Each call starts a new MainScope. Inside `runCatching`, a null body, a JSON parse that
        // yields null (the `!!`) or any thrown error ends in `onFailure` with code 10000.
        MainScope().launch {
            // Sends the registered appid and secret, the fixed grant type and the code from the
            // auth response as request params.
            val request = HttpRequest.Builder.of("https://api.weixin.qq.com/sns/oauth2/access_token?").param("appid", appid).param("secret", secret).param("grant_type", "authorization_code").param("code", code)
            val moshi = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
            kotlin.runCatching {
                ((if (request.method() == HttpRequest.HttpMethod.Get) {
                    KoinJavaComponent.inject<HttpService>(HttpService::class.java).value.get(request.url(), request.params().mapValues { it.value.toString() }, request.headers())
                } else if (!request.isJson()) {
                    KoinJavaComponent.inject<HttpService>(HttpService::class.java).value.postForm(request.url(), request.params().mapValues { it.value.toString() }, request.headers())
                } else {
                    KoinJavaComponent.inject<HttpService>(HttpService::class.java).value.postJson(
                        url = request.url(),
                        body = moshi.adapter<Map<String, Any>>(MapTypeToken().type).toJson(request.params()).toRequestBody("application/json".toMediaTypeOrNull()),
                        headers = request.headers()
                    )
                }).body()?.string() ?: kotlin.run {
                    throw Throwable("response body is null")
                }).let { moshi.adapter(WxTokenBean::class.java).fromJson(it) }!!
            }.onSuccess {
                Logger.d("get access token :$it")
                // Only an `expires_in` of exactly 7200 counts as success. Anything else is treated
                // as an error body, so an errcode of "40029" gives 40029, and a missing or
                // non-numeric errcode gives 10000.
                if (it.expires_in.takeIf { e -> e != null && e == 7200 } != null) {
                    Logger.d("get access token success")
                    getUserInfo(it)
                } else {
                    Logger.d("get access token failed: 错误码:${it.errcode} ${it.errmsg}")
                    Logger.d("https://developers.weixin.qq.com/doc/oplatform/Return_codes/Return_code_descriptions_new.html")
                    // Switches to the main dispatcher so failure callbacks always run on the main
                    // thread.
                    withContext(Dispatchers.Main) {
                        failureCallback?.invoke(it.errcode?.toIntOrNull() ?: 10000, Throwable("err_msg:" + it.errmsg))
                    }
                }
            }.onFailure {
                Logger.d("get access token failed:$it")
                withContext(Dispatchers.Main) {
                    failureCallback?.invoke(10000, it)
                }
            }
        }
    }

    private fun getUserInfo(bean: WxTokenBean) {
        MainScope().launch {
            // A null token or openid is sent as an empty string rather than stopping the request.
            val request = HttpRequest.Builder.of("https://api.weixin.qq.com/sns/userinfo?").param("access_token", bean.access_token ?: "").param("openid", bean.openid ?: "")
            val moshi = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
            kotlin.runCatching {
                ((if (request.method() == HttpRequest.HttpMethod.Get) {
                    KoinJavaComponent.inject<HttpService>(HttpService::class.java).value.get(request.url(), request.params().mapValues { it.value.toString() }, request.headers())
                } else if (!request.isJson()) {
                    KoinJavaComponent.inject<HttpService>(HttpService::class.java).value.postForm(request.url(), request.params().mapValues { it.value.toString() }, request.headers())
                } else {
                    KoinJavaComponent.inject<HttpService>(HttpService::class.java).value.postJson(
                        url = request.url(),
                        body = moshi.adapter<Map<String, Any>>(MapTypeToken().type).toJson(request.params()).toRequestBody("application/json".toMediaTypeOrNull()),
                        headers = request.headers()
                    )
                }).body()?.string() ?: kotlin.run {
                    throw Throwable("response body is null")
                }).let { moshi.adapter(WxUserInfoBean::class.java).fromJson(it) }!!
            }.onSuccess {
                Logger.d("user info:$it")
                withContext(Dispatchers.Main) {
                    // Passes the token and profile as a pair, plus the access token again as a
                    // plain string, with an empty string if it is null.
                    successCallback?.invoke(bean to it, bean.access_token ?: "")
                }
            }.onFailure {
                Logger.d("get user info failed:$it")
                withContext(Dispatchers.Main) {
                    failureCallback?.invoke(10000, it)
                }
            }
        }
    }

    /**
     * False both when WeChat is not installed and when `register` has not run yet.
     */
    fun isWxInstalled(): Boolean {
        return wxApi?.isWXAppInstalled ?: false
    }
}
