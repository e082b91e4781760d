/*
 * Loads the goods list for the subclass's good type and buy type, marks one good selected and
 * publishes it through selectedGood. isLoginRequired chooses between the token and token-free list
 * calls; loadingCallback gets true after success and false after an error.
 */
package app.vip

import android.app.Application
import androidx.lifecycle.MutableLiveData
import common.CommonLib
import com.ahzy.common.data.bean.GoodInfoWrap
import com.ahzy.common.data.bean.PayChannel
import com.ahzy.common.data.bean.User
import app.base.BaseViewModel

abstract class VipViewModel(app: Application) : BaseViewModel(app) {

    var loadingCallback: ((hide: Boolean) -> Unit)? = null

    var finishCallback: (() -> Unit)? = null

    var goodList: List<GoodInfoWrap>? = null

    val user: User? = CommonLib.instance.getUser(app)

    val selectedGood = MutableLiveData<GoodInfoWrap>()

    // 支付渠道
    val payChannel = MutableLiveData(PayChannel.WEPAY)

    abstract fun getGoodType(): String

    open fun getBuyType(): String {
        return "BUY_DURATION"
    }

    open fun isLoginRequired(): Boolean {
        return true
    }

    fun loadGoodList() {
        executeWithPageState {
            var selected: GoodInfoWrap? = null
            // Every good with selectedSwitch true gets select set, and selected keeps the last of
            // them.
            goodList = if (!isLoginRequired()) {
                CommonLib.instance.getGoodListWithoutToken(getGoodType(), getBuyType())
            } else {
                CommonLib.instance.getGoodList(getGoodType(), getBuyType())
            }.map { info ->
                GoodInfoWrap(info).apply {
                    // 默认选中的
                    if (info.selectedSwitch == true) {
                        select.set(true)
                        selected = this
                    }
                }
            }
            // Without a preset choice the first good is selected; an empty list makes the [0]
            // access throw.
            if (selected == null) {
                // 都没有的话，默认第一个
                selected = goodList!![0]
                goodList!![0].select.set(true)
            }
            // The block's result is passed to onSuccess as it.
            selected
        }.onSuccess {
            selectedGood.value = it
            loadingCallback?.invoke(true)
        }.onError {
            loadingCallback?.invoke(false)
        }
    }
}
