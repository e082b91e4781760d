/*
 * Confirms a WeChat payment with the backend after the SDK reports success. After a short delay it
 * asks MainApi whether the prepay id is paid under the configured pay type. Only then does it
 * report the order and refresh user info before signalling success.
 */
package ahzy

import android.app.Application
import com.ahzy.common.data.bean.SignMap
import com.ahzy.common.net.MainApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import app.log.Logger

internal class WePayCallback(
    private val callback: (Boolean, Int?, String?) -> Unit,
    private val api: MainApi,
    private val signMap: SignMap,
    private val price: Double,
    private val outTradeNo: String,
    private val timestamp: Long,
    private val app: Application
) : (Boolean, Int?, Throwable?) -> Unit {

    override fun invoke(success: Boolean, errCode: Int?, throwable: Throwable?) {
        Logger.logInfo("pay, success: $success, throwable: $throwable")

        if (success) {
            MainScope().launch {
                // Waits 500 ms before a single isPaid query, and there is no retry.
                try {
                    // 查询订单
                    delay(500)
                    val prepayid = signMap.prepayid
                    val payType = AhzyLib.getConfig().payType.name
                    val isPaid = api.isPaid(prepayid, payType)
                    // An unpaid order ends with code 10000 and no message, and skips every report.
                    if (!isPaid) {
                        callback(false, 10000, null)
                        return@launch
                    }
                    AhzyLib.instance.reportApiPay()
                    // Amount is in hundredths of price, rounded: 6.5 gives 650, 19.9 gives 1990.
                    AhzyLib.instance.reportPayOrder(
                        payAmount = (price * 100).roundToInt(),
                        orderId = outTradeNo,
                        payReason = timestamp.toString(),
                        payMethod = "微信"
                    )
                    // User info is refreshed before the success callback fires.
                    AhzyLib.instance.queryUserInfo(app)
                    callback(true, null, null)
                } catch (e: Exception) {
                    Logger.logInfo("order fail: ${e.message}")
                    AhzyLib.instance.reportError("wepay", e)
                    // Passes on the errCode given to invoke, not 10000, along with the exception
                    // message.
                    callback(false, errCode, e.message)
                }
            }
        } else {
            // On an SDK failure nothing is queried, and errCode and the message pass through
            // unchanged.
            AhzyLib.instance.reportError("wepay", throwable)
            callback(false, errCode, throwable?.message)
        }
    }
}
