/*
 * Declares WeChat login, payment and app registration; login and pay both answer through callbacks
 * carrying a Boolean, a nullable Int and a nullable Throwable.
 */
package app.thirdparty

import android.content.Context

import com.ahzy.common.data.bean.WxPayBean
import com.ahzy.common.data.bean.WxTokenBean
import com.ahzy.common.data.bean.WxUserInfoBean

interface WeChatApi {
    fun loginWx(callback: (Boolean, Pair<WxTokenBean, WxUserInfoBean>?, Int?, Throwable?) -> Unit)
    fun pay(bean: WxPayBean, callback: (Boolean, Int?, Throwable?) -> Unit)
    fun registerApp(context: Context, appId: String?, universalLink: String?)
}
