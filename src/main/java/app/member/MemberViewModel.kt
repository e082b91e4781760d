/*
 * Holds the member page's state on top of VipViewModel: the launch type read from the bundle, the
 * fixed benefit list, and a good type chosen by distribution channel.
 */
package app.member

import android.app.Application
import android.os.Bundle
import sdk.SdkManager
import app.inject.LazyInject
import app.vip.VipViewModel
import com.bririvik.bsq.data.bean.EquityBean
import com.squareup.moshi.Moshi
import typetoken.TypeReference

class MemberViewModel(app: Application, bundle: Bundle) : VipViewModel(app) {
    var lookMemberType = 0
    private val equityProvider: EquityProvider = EquityProvider()
    val equities: List<EquityBean> = equityProvider.getEquities()
    init {
        // A missing key gives 0, which stops MemberFragment.onDestroy from posting
        // MemberCountDownEvent.
        lookMemberType = bundle.getInt("intent_look_member_type", 0)
    }

    override fun isLoginRequired(): Boolean {
        return false
    }

    /**
     * Parses the fixed channel-to-id JSON on every call and returns the id for the channel
     * SdkManager reports; a channel not in the map makes the !! throw.
     */
    override fun getGoodType(): String {

        // good type per distribution channel
        val map = LazyInject.injectLazy(Moshi::class.java).value.adapter<Map<String, String>>(object :
            TypeReference<Map<String, String>>() {}.type).fromJson(
            "{\"test\":\"1683299207814877185\", \"xiaomi\":\"1610462582790004737\", \"oppo\":\"1610462507653238785\", \"vivo\":\"1610461337073324033\", \"huawei\":\"1610462546647687169\", \"baidu\":\"1610462615262306306\", \"qq\":\"1610462470768529410\"}"
        )!!
        return map[SdkManager.getUmengChannel(getApplication())]!!

    }

}
