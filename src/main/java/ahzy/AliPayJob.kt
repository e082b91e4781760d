/*
 * Runs an Alipay purchase: it creates a pay order on the server, pulls out_trade_no from the
 * returned order string, and runs the payment through the plugin on the main thread. It then asks
 * the server to confirm the payment before reporting the purchase and refreshing user info. Every
 * result goes to the callback as success, error code and message.
 */
package ahzy

import android.app.Activity
import android.app.Application
import com.ahzy.common.data.bean.PayOrderReq
import com.ahzy.common.data.bean.User
import com.ahzy.common.net.MainApi
import app.util2.DeviceIdUtil
import app.inject.LazyInject
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt
import app.log.Logger

suspend fun aliPayJob(
	app: Application,
	goodId: Long,
	user: User,
	payPrice: Double,
	callback: (Boolean, Int?, String?) -> Unit,
	activity: Activity
) {
	try {
		val api = LazyInject.injectLazy(MainApi::class.java).value
		val request = PayOrderReq(
			getUmengChannel2(app),
			DeviceIdUtil.getDeviceId(app),
			goodId,
			user.packetId,
			payPrice
		)
		val body1 = api.payOrder(request)
		// The order string holds URL-encoded JSON, so the pattern matches the encoded quote, colon
		// and comma around out_trade_no and lazily captures its value; for example,
		// out_trade_no%22%3A%22123%22%2C%22 gives 123.
		val regex = "out_trade_no%22%3A%22(.*?)%22%2C%22"
		val pattern = Pattern.compile(regex)
		val matcher = pattern.matcher(body1.body)
		val outTradeNo = if (matcher.find()) matcher.group(1) else throw Throwable("out_trade_no not find")
		// Without a plugin the payment counts as failed with code 10000
		val (status, error) = withContext(Dispatchers.Main) {
			getAliPayPlugin()?.pay(activity, body1.body)
		} ?: Pair(false, Pair(10000, ""))
		// When the plugin fails, its own code and message are reported and passed to the callback.
		if (status == false) {
			reportError("alipay", Throwable(error?.second))
			callback.invoke(false, error?.first, error?.second)
			return
		}
		// Waits half a second before asking the server about outTradeNo; an unconfirmed order
		// fails with code 10000.
		delay(500)
		if (!api.checkPayResult(
				user.packetId.toString(),
				outTradeNo
			)
		) {
			callback.invoke(false, 10000, null)
			return
		}
		reportApiPay()
		// The price is sent in cents, so 9.9 becomes 990.
		reportPayOrder(
			(payPrice * 100).roundToInt(),
			outTradeNo,
			goodId.toString(),
			"支付宝"
		)
		queryUserInfo(app)
		callback.invoke(true, null, null)
	} catch (e: Exception) {
		// Any exception is logged, reported and turned into a failed callback with code 10000 and
		// the exception message.
		Logger.debug("alipay error: ${e.message}")
		reportError("alipay", e)
		callback.invoke(false, 10000, e.message)
	}
}
