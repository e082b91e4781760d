package app.wechat

import android.content.Context
import app.thirdparty.WeChatApi
import app.wechat.login.WechatUtil
import com.ahzy.common.data.bean.WxPayBean
import com.ahzy.common.data.bean.WxTokenBean
import com.ahzy.common.data.bean.WxUserInfoBean

/**
 * The WeChat login and pay plugin that CommonLib.registerWeChatPlugin takes: WechatUtil behind the
 * WeChatApi shape.
 */
class WeChatLoginPayPlugin : WeChatApi {

    override fun loginWx(callback: (Boolean, Pair<WxTokenBean, WxUserInfoBean>?, Int?, Throwable?) -> Unit) {
        WechatUtil.login(
            success = { tokenAndUser, _ -> callback(true, tokenAndUser, null, null) },
            failed = { code, throwable -> callback(false, null, code, throwable) }
        )
    }

    override fun pay(bean: WxPayBean, callback: (Boolean, Int?, Throwable?) -> Unit) {
        WechatUtil.pay(bean, callback)
    }

    /** CommonLib registers with the app id and the app secret, which WechatUtil needs for the token. */
    override fun registerApp(context: Context, appId: String?, universalLink: String?) {
        WechatUtil.register(context, appId.orEmpty(), universalLink.orEmpty())
    }
}
