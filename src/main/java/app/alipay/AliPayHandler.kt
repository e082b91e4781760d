/*
 * Runs a payment through the Alipay SDK's PayTask away from the main thread. It turns the outcome
 * into a success flag and, on failure, a numeric code plus the SDK's memo text.
 */
package app.alipay

import android.app.Activity
import android.text.TextUtils
import app.log.Logger
import app.payresult.PayResult
import app.thirdparty.AliPayClient
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AliPayHandler : AliPayClient {

    override suspend fun pay(activity: Activity, orderInfo: String): Pair<Boolean, Pair<Int, String>?> {

        // payV2 blocks until the payment flow ends, so it runs on the IO dispatcher while the
        // caller suspends.
        val result = PayResult(withContext(Dispatchers.IO) { PayTask(activity).payV2(orderInfo, true) })

        return if (TextUtils.equals(result.resultStatus, "9000")) {

            true to null

        } else {

            Logger.d("aliPay error: $result, orderInfo: $orderInfo")

            // A status that isn't a number falls back to 10000, so an empty status gives (false,
            // (10000, memo)).
            false to (Pair(result.resultStatus.toIntOrNull() ?: 10000, result.memo))

        }

    }

}
